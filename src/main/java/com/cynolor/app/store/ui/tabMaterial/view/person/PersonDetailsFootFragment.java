/*
 * Hosts the tabbed lower part of a person's profile. init builds the child pages (material, live
 * and, for the owner, browse) in a ViewPager under a SmartTabLayout. Whenever a page becomes
 * current, it is wired into the shared parent: its child RecyclerView goes to the
 * ParentRecyclerView, it receives the refresh-layout proxy and, for two page types, the publish
 * view, and a PublishBtnShowBus event is posted. The host calls setUserId, setOwn and the parent
 * setters before init, then feeds loaded data back through getTabDataSuc or getTabDataFail, which
 * target the page currently shown.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.proxy.RefreshLayoutProxy;
import com.cynolor.app.base.widget.nestedrecyclerview.ParentRecyclerView;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.tabMaterial.bus.PublishBtnShowBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonDetailsFootFragment extends BaseLayzyFragment {

    @BindView(2131494819)
    SmartTabLayout mTabLayout;
    @BindView(2131495828)
    ViewPager viewPager;

    /**
     * Filled by init in the same order as mFragmentList, so each title lines up with its page.
     */
    private String[] TAB_TITLES;
    /**
     * Pages in tab order; an index here is the ViewPager position that onMyPageSelected, getType
     * and the data callbacks look up.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * parentRecyclerView, parentRefreshLayoutProxy and iv_publish are read only when a page is
     * selected, so they should be set before init; a later change reaches a page only the next
     * time it becomes current.
     */
    private ParentRecyclerView parentRecyclerView;

    private RefreshLayoutProxy parentRefreshLayoutProxy;

    private View iv_publish;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_details_foot;
    }

    @Override
    protected void initView() {
    }

    private String userId;

    private boolean isOwn;

    /**
     * Needs userId and isOwn already set, the views bound and an attached context. With isOwn true
     * the pages are material (0), live (1) and browse (2); otherwise only the first two, so titles
     * and pages always have the same count.
     */
    public void init() {
        if (isOwn) {
            mFragmentList.add(MyMaterialFragment.getInstance(userId, 0));
            mFragmentList.add(MyLiveFragment.getInstance(userId, 1));
            mFragmentList.add(MyBrowseFragment.getInstance(userId, 2));
            TAB_TITLES = new String[]{getContext().getResources().getString(R.string.tab_my_zhongcao), getContext().getResources().getString(R.string.tab_my_live), getContext().getResources().getString(R.string.tab_my_browse)};
        } else {
            mFragmentList.add(MyMaterialFragment.getInstance(userId, 0));
            mFragmentList.add(MyLiveFragment.getInstance(userId, 1));
            TAB_TITLES = new String[]{getContext().getResources().getString(R.string.tab_my_zhongcao), getContext().getResources().getString(R.string.tab_my_live)};
        }
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), TAB_TITLES, mFragmentList);
        viewPager.setAdapter(myViewPagerAdapter);
        // Keeps every page alive: with three pages the limit is 2, with two pages it is 1, so
        // switching tabs does not destroy a page's list.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mTabLayout.setViewPager(viewPager);


        // Runs after the tab layout's pending work. Selecting position 0 while the pager is
        // already on 0 does not fire onPageSelected, so the first page is wired by calling
        // onMyPageSelected directly.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
                onMyPageSelected(true, 0);
            }
        });
    }

    @Override
    protected void initListener() {
        // Only selection matters; each newly selected position is wired into the parent the same
        // way as the first page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onMyPageSelected(false, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 将当前页的子列表接入父列表和刷新控件，并通知发布按钮的显示状态
     */
    private void onMyPageSelected(boolean isSelect, int postion) {
        // postion must be a valid index into mFragmentList; the page's type, not its index,
        // decides the wiring.
        Fragment fragment = mFragmentList.get(postion);
        if (fragment instanceof MyMaterialFragment) {
            MyMaterialFragment contain = (MyMaterialFragment) fragment;
            contain.setPublish(iv_publish);
            contain.setParentRefreshLayout(parentRefreshLayoutProxy);
            // Without a parent list the page still gets its refresh proxy and the bus event is
            // still posted.
            if (getParentRecyclerView() != null) {
                getParentRecyclerView().setChildRecyclerView(contain.childRecyclerView);
            }
            // Material passes index 0 and live passes 1 with a true flag; the browse branch posts
            // false and never hands over the publish view.
            RxBus.getDefault().post(new PublishBtnShowBus(true, 0));
        } else if (fragment instanceof MyLiveFragment) {
            MyLiveFragment contain = (MyLiveFragment) fragment;
            contain.setPublish(iv_publish);
            contain.setParentRefreshLayout(parentRefreshLayoutProxy);
            if (getParentRecyclerView() != null) {
                getParentRecyclerView().setChildRecyclerView(contain.childRecyclerView);
            }
            RxBus.getDefault().post(new PublishBtnShowBus(true, 1));
        } else if (fragment instanceof MyBrowseFragment) {
            MyBrowseFragment contain = (MyBrowseFragment) fragment;
            contain.setParentRefreshLayout(parentRefreshLayoutProxy);
            if (getParentRecyclerView() != null) {
                getParentRecyclerView().setChildRecyclerView(contain.childRecyclerView);
            }
            RxBus.getDefault().post(new PublishBtnShowBus(false));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyLoad() {
    }

    /**
     * Delivers a refreshed first page to whichever tab is current. A null list becomes empty, the
     * adapter's paging restarts, and the last flag is true when the batch is shorter than
     * page_size: with page_size 10, 4 items give true and 10 give false. A current page that is
     * not a BaseListFragment ignores the data.
     */
    public void getTabDataSuc(List data) {
        Fragment fragment = mFragmentList.get(viewPager.getCurrentItem());
        if (data == null) {
            data = new ArrayList();
        }
        if (fragment instanceof BaseListFragment) {
            BaseListFragment listFragment = (BaseListFragment) fragment;
            listFragment.getAdapter().resetPage();
            listFragment.setListData(true, data, data.size() < listFragment.getAdapter().page_size);
        }
    }

    /**
     * Passes only msg on to the current page's onListError; nothing happens for a page that is not
     * a BaseListFragment.
     */
    public void getTabDataFail(String msg, boolean isRefresh) {
        Fragment fragment = mFragmentList.get(viewPager.getCurrentItem());
        if (fragment instanceof BaseListFragment) {
            BaseListFragment listFragment = (BaseListFragment) fragment;
            listFragment.onListError(msg);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOwn(boolean own) {
        isOwn = own;
    }

    public ParentRecyclerView getParentRecyclerView() {
        return parentRecyclerView;
    }

    public void setParentRecyclerView(ParentRecyclerView parentRecyclerView) {
        this.parentRecyclerView = parentRecyclerView;
    }

    public void setParentRefreshLayout(RefreshLayoutProxy parentRefreshLayout) {
        this.parentRefreshLayoutProxy = parentRefreshLayout;
    }

    /**
     * Maps the current page to 1 (material), 2 (live) or 3 (browse). Any exception, such as
     * reading index 0 of the empty list before init, yields 1.
     */
    public int getType() {
        try {
            int type = 1;
            Fragment fragment = mFragmentList.get(viewPager.getCurrentItem());
            if (fragment instanceof MyMaterialFragment) {
                type = 1;
            } else if (fragment instanceof MyLiveFragment) {
                type = 2;
            } else if (fragment instanceof MyBrowseFragment) {
                type = 3;
            }
            return type;
        } catch (Exception e) {
        }

        return 1;
    }

    /**
     * Returns the page currently shown, or null when the lookup throws, for instance before init
     * has filled the list.
     */
    public Fragment getSelectFragment() {
        try {
            return mFragmentList.get(viewPager.getCurrentItem());
        } catch (Exception e) {
        }
        return null;
    }

    public void setPublish(View publish) {
        iv_publish = publish;
    }
}
