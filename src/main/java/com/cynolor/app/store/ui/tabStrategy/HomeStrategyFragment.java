/*
 * Shows the strategy tab as pages under a SmartTabLayout, with one page for each channel the
 * presenter returns. On lazy load it colours the status bar and, 300 ms later, calls
 * refreshData(). The presenter then answers with setData or onError. setData turns known channel
 * ids into child fragments and attaches a new adapter to the ViewPager. loadService, registered on
 * the pager in initListener(), switches between the success, empty, error and loading states, and
 * its reload action fetches again. The status bar is reapplied when this tab becomes visible.
 */
package com.cynolor.app.store.ui.tabStrategy;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.tabFind.view.MaterialFragment;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.app.store.ui.tabStrategy.contract.IHomeStrategyContract;
import com.cynolor.app.store.ui.tabStrategy.model.Channel;
import com.cynolor.app.store.ui.tabStrategy.presenter.HomeStrategyPresenter;
import com.cynolor.app.store.ui.tabStrategy.view.BusinessCollege2Fragment;
import com.cynolor.app.store.ui.tabStrategy.view.NewHandsFragment;
import com.cynolor.app.store.ui.tabStrategy.view.PosterFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeStrategyFragment extends BaseLayzyFragment<HomeStrategyPresenter> implements IHomeStrategyContract.View {
    /**
     * Channel ids that match none of these four constants are skipped in setData and get neither a
     * page nor a title.
     */
    public static final String CHANNEL_ID_NEW_HANDS = "0";
    public static final String CHANNEL_ID_MATERIAL = "1";
    public static final String CHANNEL_ID_STUDY = "3";
    public static final String CHANNEL_ID_POSTER = "4";

    @BindView(R.id.layout_title)
    View layout_title;
    @BindView(R.id.tab_layout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles are kept index-aligned with mFragmentList, so the adapter pairs each tab label with
     * its page.
     */
    public List<String> listTitle = new ArrayList<>();
    public boolean isLazyLoad = false;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * isLazyLoad gates the status-bar work in onResume and setUserVisibleHint, so neither changes
     * the bar before this fragment has loaded for the first time.
     */
    @Override
    public void onLazyLoad() {
        setStatusBar();
        isLazyLoad = true;
        // The fetch is posted on a view, so it runs on the main thread after a 300 ms delay rather
        // than inside the lazy-load call.
        layout_title.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 300);
    }

    private void setStatusBar() {
        BsnlStatusBarUtil.setColor(getActivity(), getResources().getColor(com.cynolor.app.base.R.color.white), 0);
        BsnlStatusBarUtil.setLightMode(getActivity());
    }

    /**
     * Resuming the host activity resumes every tab, so the bar is reset only if the host's current
     * index points at this fragment; the bounds check stops a stale index from causing an
     * IndexOutOfBoundsException.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad) {
            if (HomeV5Activity.instance != null && HomeV5Activity.instance.mFragmentList != null) {
                if (HomeV5Activity.instance.currIndex < HomeV5Activity.instance.mFragmentList.size() && HomeV5Activity.instance.mFragmentList.get(HomeV5Activity.instance.currIndex) instanceof HomeStrategyFragment) {
                    setStatusBar();
                }
            }
        }
    }

    /**
     * This can arrive before views are bound, and the list check protects the pager: mFragmentList
     * is filled only in setData, after the views exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only a NewHandsFragment on the current page is told the visibility change; other page
        // types receive nothing from here.
        if (mFragmentList != null && !mFragmentList.isEmpty() && mFragmentList.get(viewpager.getCurrentItem()) instanceof NewHandsFragment) {
            ((NewHandsFragment) mFragmentList.get(viewpager.getCurrentItem())).setUserVisibleHint(isVisibleToUser);
        }
        // Visibility alone is not enough; before the first lazy load the status bar is left
        // untouched.
        if (isVisibleToUser && isLazyLoad) {
            setStatusBar();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_home_strategy;
    }


    @Override
    protected HomeStrategyPresenter createPresenter() {
        return new HomeStrategyPresenter();
    }

    @Override
    protected void initView() {
         BsnlStatusBarUtil.addBarHeigh(getActivity(), layout_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Reloading shows the loading state before the fetch, and the presenter's later setData or
        // onError replaces it.
        loadService = LoadSir.getDefault().register(viewpager, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshData();
            }
        });
    }

    public void refreshData() {
        mPresenter.getChannel();
    }

    /**
     * Both lists are cleared first, so a repeated fetch rebuilds the pages instead of appending to
     * the old ones.
     */
    @Override
    public void setData(List<Channel> data) {
        // showSuccess runs first, and the empty branches below then override it with the empty
        // state.
        loadService.showSuccess();
        listTitle.clear();
        mFragmentList.clear();
        if (data == null || data.isEmpty()) {
            mTabLayout.setVisibility(View.GONE);
            loadService.showCallback(EmptyCallback.class);
        } else {
            for (Channel channel : data) {
                // The new-hands page is built from the channel's value, while the other pages are
                // built from its id.
                if (CHANNEL_ID_NEW_HANDS.equals(channel.getChannelId())) {
                    mFragmentList.add(NewHandsFragment.newInstance(channel.getValue()));
                } else if (CHANNEL_ID_STUDY.equals(channel.getChannelId())) {
                    mFragmentList.add(BusinessCollege2Fragment.newInstance(channel.getChannelId()));
                } else if (CHANNEL_ID_MATERIAL.equals(channel.getChannelId())) {
                    mFragmentList.add(MaterialFragment.newInstance(channel.getChannelId()));
                } else if (CHANNEL_ID_POSTER.equals(channel.getChannelId())) {
                    mFragmentList.add(PosterFragment.newInstance(channel.getChannelId()));
                }
                // A title is added only when this channel just added a fragment. For example, ids
                // "0", "2", "3" give two pages and the titles of "0" and "3".
                if (mFragmentList.size() > listTitle.size()) {
                    listTitle.add(channel.getTitle());
                }
            }
            // If every channel id was unknown, the empty state is shown, but the tab layout keeps
            // whatever visibility it had before.
            if (mFragmentList.isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                mTabLayout.setVisibility(View.VISIBLE);
                MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(), listTitle.toArray(new String[listTitle.size()]), mFragmentList);
                viewpager.setAdapter(adapter);
                // A limit of size minus one keeps every page alive off screen. With a single page
                // this gives 0, which ViewPager raises to its minimum of 1.
                viewpager.setOffscreenPageLimit(mFragmentList.size() - 1);
                mTabLayout.setViewPager(viewpager);
            }
        }

    }


    /**
     * The tabs are hidden so a stale tab strip does not sit above the error state, which replaces
     * the success state shown just before.
     */
    @Override
    public void onError(String errMsg) {
        mTabLayout.setVisibility(View.GONE);
        loadService.showSuccess();
        loadService.showCallback(ErrorCallback.class);
    }


}
