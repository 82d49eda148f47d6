/*
 * Shows a home-feed row with a SmartTabLayout tab strip over a ViewPager, one
 * HomeGoodsListFragment per category, built from a BxCategoryModel. convert rebuilds only for a
 * model flagged for refresh, sizing the pager to the model's goods-view height minus the tab
 * strip. After that it builds pages, tab subtitles, divider lines and minimum tab sizes. On each
 * page change onMyPageSelected bolds the current tab and scrolls the previous page's list back to
 * the top. It also links the new page's ChildRecyclerView into the ParentRecyclerView and
 * ScrollUtils so the inner and outer lists scroll together.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseListFragment;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ScrollUtils;
import com.cynolor.app.base.widget.nestedrecyclerview.ChildRecyclerView;
import com.cynolor.app.base.widget.nestedrecyclerview.ParentRecyclerView;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;
import com.cynolor.app.store.ui.tabToday.entity.BxCategoryModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view.HomeGoodsListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BxGoodsCategoryVH extends BaseNewViewHolder<BxCategoryModel> {

    @BindView(R.id.mTabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private MyViewPagerAdapter myViewPagerAdapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Present only when the owning adapter is a HomeTodayHotNewV5Adapter; used for view ids, the
     * fragment manager, tab-click forwarding and passing to pages.
     */
    private HomeTodayHotNewV5Adapter homeAdapter;
    /**
     * Page shown before the current selection; onMyPageSelected reads it to scroll that page back
     * to the top before overwriting it.
     */
    private int previousPosition;
    /**
     * Kept so the listener from an earlier initViewPage can be removed before a new one is added.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Supplied from outside through setScrollUtils and pointed at the selected page's list on
     * every page change.
     */
    private ScrollUtils scrollUtils;
    //RecyclerView
    private ParentRecyclerView parentRecyclerView;

    public BxGoodsCategoryVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_goods_category);
    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof HomeTodayHotNewV5Adapter) {
            homeAdapter = (HomeTodayHotNewV5Adapter) getAdapter();
        }
        // Nested scrolling is wired only when the adapter's RecyclerView is a ParentRecyclerView;
        // otherwise parentRecyclerView stays null and linking is skipped.
        if (getAdapter().getRecyclerView() != null && getAdapter().getRecyclerView() instanceof ParentRecyclerView) {
            parentRecyclerView = (ParentRecyclerView) getAdapter().getRecyclerView();
        }
    }

    @Override
    protected void convert(BxCategoryModel bean, int position) {
        if (homeAdapter != null) {
            // The pager id follows the item position plus the adapter's base id, so pagers in
            // different rows get different ids.
            viewPager.setId(getCurPosition() + homeAdapter.getID());
        }
        try {
            itemView.setVisibility(View.VISIBLE);
            // The flag is cleared first, so rebinding the same model while scrolling does not
            // rebuild the pages.
            if (bean.isRefresh()) {
                bean.setRefresh(false);
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                // First guess at the height: goods-view height 1800 and a tab strip already
                // measured at 120 give 1680; before the strip is measured this uses 0 for it.
                params.height = bean.getGoodsViewHeight() - mTabLayout.getMeasuredHeight();
                viewPager.setLayoutParams(params);
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        initViewPage(bean.data);
                        // Posted again after the tabs exist so the strip's real measured height
                        // can be subtracted.
                        mTabLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                                int viewPagerHeight = bean.getGoodsViewHeight() - mTabLayout.getMeasuredHeight();
                                // The layout is only changed when the height actually differs,
                                // which avoids an extra layout pass.
                                if(viewPagerHeight != viewPager.getHeight()) {
                                    params.height = viewPagerHeight;
                                    viewPager.setLayoutParams(params);
                                }
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while building hides the whole row.
            itemView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void initViewPage(final List<BxCategory> categoryList) {
        // A null or empty list returns early, leaving whatever pages were there before.
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        // Old pages are detached from the pager before the new set is built.
        if (myViewPagerAdapter != null) {
            myViewPagerAdapter.clear(viewPager);
            myViewPagerAdapter.notifyDataSetChanged();
        }
        String[] title = new String[categoryList.size()];
        // Each category gives one tab title and one page, which loads goods by the category id.
        for (int i = 0; i < (categoryList.size()); i++) {
            BxCategory categoryListBean = categoryList.get(i);
            title[i] = categoryListBean.getTitle();
            HomeGoodsListFragment homeGoodsListFragment = HomeGoodsListFragment.newInstance(categoryListBean.getId());
            mFragmentList.add(homeGoodsListFragment);
        }
        //适配多层listview
        if (homeAdapter != null && homeAdapter.getFragmentManager() != null) {
            myViewPagerAdapter = new MyViewPagerAdapter(homeAdapter.getFragmentManager(), title, mFragmentList);
        } else {
            myViewPagerAdapter = new MyViewPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), title, mFragmentList);
        }

        viewPager.setAdapter(myViewPagerAdapter);
        // Keeps every category page alive once created, so switching back does not rebuild its
        // list.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);

        // Tab views come from the pager's adapter, so subtitles, lines and widths can only be set
        // after this call.
        mTabLayout.setViewPager(viewPager);
        setTabSubtitle(categoryList);
        setTabLine(categoryList);
        //设置每个tab的最小宽度和高度
        setTabWidth();
        // Removes the previous build's listener so one page change fires onMyPageSelected only
        // once.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onMyPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A tab tap forwards the matching BxCategory to the adapter's listener when one is set.
        mTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (homeAdapter != null && homeAdapter.listener != null) {
                    homeAdapter.listener.onClickTabTab(categoryList.get(position));
                }
            }
        });
        // The first selection is posted so it runs after the tabs and pages have been attached.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                onMyPageSelected(0);
            }
        });
        viewPager.setCurrentItem(0);
    }

    private void onMyPageSelected(int position) {
        // Only the selected tab's custom_text is bold; all other tabs are set back to normal
        // weight.
        for (int i = 0; i < (myViewPagerAdapter.getCount()); i++) {
            TextView textView = mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
            if (position == i) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
        //切换时把上一页滚回顶部,并关联新页的列表
        if (mFragmentList.get(position) instanceof HomeGoodsListFragment) {
            try {
                ((HomeGoodsListFragment) mFragmentList.get(previousPosition)).recyclerview.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The selected page's inner list becomes the one the outer list and ScrollUtils hand
            // scrolling to.
            ChildRecyclerView childRecyclerView = ((HomeGoodsListFragment) mFragmentList.get(position)).getChildRecyclerView();

            if (parentRecyclerView != null) {
                parentRecyclerView.setChildRecyclerView(childRecyclerView);
            }
            if (scrollUtils != null) {
                scrollUtils.setRecyclerView(childRecyclerView);
            }
        }
        if (mFragmentList != null && mFragmentList.size() > position) {
            if (mFragmentList.get(position) instanceof HomeGoodsListFragment) {
                //把adapter传给当前页
                ((HomeGoodsListFragment) mFragmentList.get(position)).setHomeAdapter(homeAdapter);
            }
        }

        // Saved last, so the next change knows which page to scroll back to the top.
        previousPosition = position;

    }

    /**
     * 设置tab下面字体
     *
     * @param categoryList
     */
    private void setTabSubtitle(List<BxCategory> categoryList) {
        // Skipped when the categories and pages differ in count, since index i must name the same
        // category in both.
        if (categoryList == null || categoryList.size() != viewPager.getAdapter().getCount()) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView subtitle = mTabLayout.getTabAt(i).findViewById(R.id.custom_text2);
            TextView custom_text = mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
            if (subtitle != null) {
                ViewGroup.LayoutParams layoutParams = subtitle.getLayoutParams();
                // Without a subtitle the view is squeezed to a 3dp full-width strip; with one it
                // wraps its text.
                if (TextUtils.isEmpty(categoryList.get(i).getSubTitle())) {
                    layoutParams.height = DensityUtil.dp2px(3);
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    subtitle.setText(categoryList.get(i).getSubTitle());
                }
                subtitle.setLayoutParams(layoutParams);
                // Only the tab of the current page gets a selected subtitle.
                if (i == viewPager.getCurrentItem()) {
                    subtitle.setSelected(true);
                }
            } else {
                // Every tab layout must contain custom_text2; a tab without it stops the build,
                // and convert then hides the row.
                throw new IllegalStateException("textView is null.");
            }
        }
    }

    /**
     * 设置tab左边竖线
     *
     * @param categoryList
     */
    private void setTabLine(List<BxCategory> categoryList) {
        if (categoryList == null || categoryList.size() != viewPager.getAdapter().getCount()) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View line = mTabLayout.getTabAt(i).findViewById(R.id.v_line);
            if (line != null) {
                // The divider line is hidden on the first tab and shown on every later one.
                if (i == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            } else {
                throw new IllegalStateException("v_line is null.");
            }
        }
    }

    /**
     * Each tab gets a one-shot layout listener, because tab sizes are only known after layout.
     */
    private void setTabWidth() {
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View view = mTabLayout.getTabAt(i);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists from API 16; older versions use the
                    // earlier method name.
                    if (Build.VERSION.SDK_INT >= 16) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Minimum width is a sixth of the strip: a 1080 px strip makes narrower tabs
                    // 180 px wide, and shorter tabs are stretched to the strip's height.
                    if (view.getWidth() < mTabLayout.getWidth() / 6) {
                        params.width = mTabLayout.getWidth() / 6;
                    }
                    if (view.getHeight() < mTabLayout.getHeight()) {
                        params.height = mTabLayout.getHeight();
                    }
                    view.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Can be called before or after the pages exist; later page changes keep it pointed at the
     * selected list through onMyPageSelected.
     */
    public void setScrollUtils(ScrollUtils scrollUtils) {
        this.scrollUtils = scrollUtils;
        if (scrollUtils != null) {
            try {
                scrollUtils.setRecyclerView(((BaseListFragment) mFragmentList.get(viewPager.getCurrentItem())).recyclerview);
            } catch (Exception e) {
                //还没有页面时忽略
            }
        }
    }
}
