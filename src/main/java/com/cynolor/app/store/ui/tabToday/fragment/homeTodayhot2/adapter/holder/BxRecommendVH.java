/*
 * Binds a recommendation row that hosts a tabbed ViewPager with up to two fragment pages. A 种草
 * list page and a ranking page are each added only when their model list is non-empty. convert
 * rebuilds the pager through initViewPage, which sizes the pager to the longer list, recreates the
 * page adapter, attaches the tabs and re-registers the page listener. onMyPageSelected restyles
 * the tab titles and hands the home adapter to the selected fragment. Tab clicks and the "more"
 * button report the current tab title and index to the home adapter's listener.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.tabToday.entity.BxRecommendModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.HomeTodayHotNewV5Adapter;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view.HomeRankingFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.view.HomeZhongcaoFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */
public class BxRecommendVH extends BaseNewViewHolder<BxRecommendModel> {

    @BindView(R.id.tabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager_recommend)
    ViewPager viewPager;

    /**
     * Parallel to mFragmentList: entry i of both lists is the same tab, and tab clicks and
     * onClickMore look titles up by that index.
     */
    List<String> listTitle = new ArrayList<>();
    private HomeTodayHotNewV5Adapter homeAdapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Identity of the model the pager was last built from, compared by reference in convert.
     */
    private BxRecommendModel builtModel;
    /**
     * Kept so the previous listener can be removed before a new one is added. Without this, each
     * rebuild would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public BxRecommendVH(ViewGroup parent) {
        super(parent, R.layout.item_bx_recommend);

    }

    @Override
    public void initView() {
        super.initView();
        if (getAdapter() instanceof HomeTodayHotNewV5Adapter) {
            // homeAdapter stays null for other adapter types. The pager id is then left alone and
            // all listener callbacks are skipped.
            homeAdapter = (HomeTodayHotNewV5Adapter) getAdapter();
        }

    }

    @Override
    protected void convert(BxRecommendModel model, int position) {

        if (homeAdapter != null) {
            // The pager's view id varies with the row position, offset by the adapter's getID
            // value.
            viewPager.setId(getCurPosition() + homeAdapter.getID());
        }
        try {
            itemView.setVisibility(View.VISIBLE);
            // The pager is rebuilt only when the model is flagged or this holder has not built it
            // yet. The flag is then cleared, so a rebind during scrolling keeps the existing
            // fragments. Any exception hides the whole row.
            if (model.isRefresh() || builtModel != model) {
                initViewPage(model);
                builtModel = model;
                model.setRefresh(false);
            }
        } catch (Exception e) {
            // Any failure during a rebuild, such as the FragmentActivity cast below, hides the row
            // instead of crashing.
            itemView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void initViewPage(BxRecommendModel model) {
        //计算viewpage高度
        int max = Math.max(model.zhongCaoRecommendList != null ? model.zhongCaoRecommendList.size() : 0, model.directSalesRankingDTOS != null ? model.directSalesRankingDTOS.size() : 0);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // max is the larger list size, counting null as 0. The height is max cards of 130dp plus
        // 10dp gaps, so 3 cards give 3*130 + 2*10 = 410dp.
        layoutParams.height = DensityUtil.dp2px(max * 130 + (max - 1) * 10);
        viewPager.setLayoutParams(layoutParams);
        //viewpage
        if (myViewPagerAdapter != null) {
            // Titles are reset only when an earlier adapter exists. On the first build the title
            // list is still empty.
            myViewPagerAdapter.clear(viewPager);
            myViewPagerAdapter.notifyDataSetChanged();
            listTitle.clear();
        }
        mFragmentList.clear();
        // Page order is fixed: the 种草 page first when present, then the ranking page. With one
        // list empty, the remaining page sits at index 0.
        if (!CollectionUtil.isEmptyOrNull(model.zhongCaoRecommendList)) {
            listTitle.add("种草推荐");
            mFragmentList.add(HomeZhongcaoFragment.newInstance(model.zhongCaoRecommendList));
        }
        if (!CollectionUtil.isEmptyOrNull(model.directSalesRankingDTOS)) {
            listTitle.add("风云人物");
            mFragmentList.add(HomeRankingFragment.newInstance(model.directSalesRankingDTOS));
        }

        // Uses the home adapter's fragment manager when it has one, else the activity's. The cast
        // assumes context is a FragmentActivity.
        if (homeAdapter != null && homeAdapter.getFragmentManager() != null) {
            myViewPagerAdapter = new MyViewPagerAdapter(homeAdapter.getFragmentManager(), listTitle.toArray(new String[listTitle.size()]), mFragmentList);
        } else {
            myViewPagerAdapter = new MyViewPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), listTitle.toArray(new String[listTitle.size()]), mFragmentList);
        }
        viewPager.setAdapter(myViewPagerAdapter);
        // With two pages the limit is 1, so both stay alive. With one or zero pages the value is
        // below 1, which ViewPager raises to its default of 1.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);

        mTabLayout.setViewPager(viewPager);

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
        // The tab position indexes listTitle, so it matches the page built at that index.
        mTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (homeAdapter != null && homeAdapter.listener != null) {
                    homeAdapter.listener.onRecommendTab(listTitle.get(position), position);
                }
            }
        });

        // The pager's current item is already 0 after setAdapter, so setCurrentItem(0) fires no
        // onPageSelected. The first tab is therefore styled by this direct call.
        onMyPageSelected(0);
        viewPager.setCurrentItem(0);
    }


    private void onMyPageSelected(int position) {
        // Requires myViewPagerAdapter to be set, and each tab view to contain a custom_text
        // TextView. The selected tab becomes black, bold and 17sp; the others become color_999,
        // normal and 14sp.
        for (int i = 0; i < myViewPagerAdapter.getCount(); i++) {
            TextView textView = (TextView) mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
            if (position == i) {//选中
                textView.setTextColor(context.getResources().getColor(R.color.black));//设置字体颜色
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//显示粗体
                textView.setTextSize(17f);//设置字体大小
            } else {//未选中
                textView.setTextColor(context.getResources().getColor(R.color.color_999));//设置字体颜色
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//不显示粗体
                textView.setTextSize(14f);//设置字体大小
            }
        }

        // The home adapter is passed to a fragment only when its page is selected, and the size
        // check skips positions with no fragment.
        if (mFragmentList != null && mFragmentList.size() > position) {
            if (mFragmentList.get(position) instanceof HomeZhongcaoFragment) {
                ((HomeZhongcaoFragment) mFragmentList.get(position)).setHomeAdapter(homeAdapter);
            } else if (mFragmentList.get(position) instanceof HomeRankingFragment) {
                ((HomeRankingFragment) mFragmentList.get(position)).setHomeAdapter(homeAdapter);
            }
        }
    }

    @OnClick(R.id.tv_recommend_more)
    public void onClickMore() {
        try {
            if (homeAdapter != null && homeAdapter.listener != null) {
                // Any exception, such as an empty title list, is swallowed, so the click then does
                // nothing.
                homeAdapter.listener.onRecommendMore(listTitle.get(viewPager.getCurrentItem()), viewPager.getCurrentItem());
            }
        } catch (Exception e) {
        }
    }
}
