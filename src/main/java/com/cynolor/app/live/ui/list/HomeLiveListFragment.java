/*
 * Lazily loaded page with a tab strip over a ViewPager holding a single LiveListFragment tab. All
 * view setup happens in onLazyLoad rather than initView: it applies the white light status bar,
 * builds the pager adapter, links the tab strip and a page listener, then marks isLazyLoad so that
 * onResume and setUserVisibleHint re-apply the status bar only after that setup. The selected page
 * decides whether the first tab title is bold and whether the search icon shows. changeTab lets
 * callers pick the outer page and then a page inside the LiveListFragment's own pager.
 */
package com.cynolor.app.live.ui.list;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.live.ui.search.LiveSearchActivity;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class HomeLiveListFragment extends BaseLayzyFragment {

    /**
     * Titles line up by index with mFragmentList; one title here matches the one fragment added in
     * onLazyLoad.
     */
    public static String[] TAB_TITLES = {
            "直播",
    };

    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.layout_title)
    View layout_title;

    @BindView(R.id.ico_search)
    View ico_search;

    /**
     * Stays false until onLazyLoad has built the pager, so status bar calls before that are
     * skipped.
     */
    public boolean isLazyLoad = false;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_home_live;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onLazyLoad() {
        setStatusBar();

        isLazyLoad = true;

        mFragmentList.add(new LiveListFragment());

        MyViewPagerAdapter mMyViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), TAB_TITLES, mFragmentList);

        viewpager.setAdapter(mMyViewPagerAdapter);
        // With one fragment this passes 0, which ViewPager raises to its minimum limit of 1.
        viewpager.setOffscreenPageLimit(mFragmentList.size() - 1);

        mTabLayout.setViewPager(viewpager);
        // Assumes the tab strip uses a custom tab view containing custom_text; tab1 is the only
        // tab styled by onPageSelected.
        tab1 = (TextView) mTabLayout.getTabAt(0).findViewById(com.cynolor.app.base.R.id.custom_text);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                HomeLiveListFragment.this.onPageSelected(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called directly because setCurrentItem(0) on a pager already at page 0 does not fire
        // onPageSelected.
        onPageSelected(0);
        viewpager.setCurrentItem(0);
    }

    TextView tab1;

    /**
     * Page 0 gets a bold first tab title, any other page a normal one; the search icon is shown
     * only while the selected page is a LiveListFragment.
     */
    private void onPageSelected(int pos) {
        if (pos == 0) {
            tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (mFragmentList.get(pos) instanceof LiveListFragment) {
            ico_search.setVisibility(View.VISIBLE);
        } else {
            ico_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the status bar only when HomeV5Activity is showing this kind of fragment; the
        // currIndex check keeps get from going out of range.
        if (isLazyLoad && HomeV5Activity.instance != null
                && HomeV5Activity.instance.mFragmentList != null
                && HomeV5Activity.instance.currIndex < HomeV5Activity.instance.mFragmentList.size()
                && HomeV5Activity.instance.mFragmentList.get(HomeV5Activity.instance.currIndex) instanceof HomeLiveListFragment) {
            setStatusBar();
        }
    }

    private void setStatusBar() {
        BsnlStatusBarUtil.setColor(getActivity(), getResources().getColor(com.cynolor.app.base.R.color.white), 0);
        BsnlStatusBarUtil.setLightMode(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onLazyLoad, so isLazyLoad keeps setStatusBar from
        // running early.
        if (isVisibleToUser && isLazyLoad) {
            setStatusBar();
        }
    }

    @OnClick(R.id.ic_back)
    public void onClickOrderRevenue() {
        getActivity().finish();
    }

    @OnClick(R.id.ico_search)
    public void onClickSearch() {
        LiveSearchActivity.start(getContext());
    }

    /**
     * A negative position does nothing; a negative position2 stops after the outer page is chosen.
     */
    public void changeTab(int position, int position2) {
        if (position < 0) return;

        // Compares against the pager's attached child views, not the adapter count; e.g. with one
        // attached page only position 0 is applied.
        if (viewpager != null && viewpager.getChildCount() > position) {
            viewpager.setCurrentItem(position);
        }

        if (position2 < 0) return;

        if (position >= mFragmentList.size()) return;

        ViewPager hotPager = null;

        Fragment hotFragment = mFragmentList.get(position);
        // Only a LiveListFragment exposes an inner pager; any other fragment leaves hotPager null
        // and ends here.
        if (hotFragment instanceof LiveListFragment) {
            hotPager = ((LiveListFragment) hotFragment).viewPager;
        }

        if (hotPager == null) return;

        hotPager.setCurrentItem(position2);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this page.
        return null;
    }
}
