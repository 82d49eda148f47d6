package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeTabV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.message.view.MessageActivity;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.HomeBoxFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.view.TodayHotV5Fragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.view.HomeTodayHotSubFragment;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.contract.IHomeTodayHotContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.presenter.HomeTodayHotPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * V5 today page: search bar, message badge and one tab per entry of the home tabList. The first
 * tab (碧选) shows TodayHotV5Fragment, the 箱起 tab (type 9) the box page, and the others the goods
 * of their category (type_val).
 */
public class HomeTodayHotTabV5Fragment extends BaseLayzyFragment<HomeTodayHotPresenter> implements IHomeTodayHotContract.View {

    /**
     * The page on screen, so that home jumps and TodayHotV5Fragment can switch its tabs.
     */
    public static HomeTodayHotTabV5Fragment instance;

    @BindView(R.id.tab)
    public SmartTabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout layout_refresh;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_search_tip)
    TextView tvSearch;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.layout_message)
    View layout_message;
    @BindView(R.id.layout_head)
    Toolbar layout_head;
    @BindView(R.id.layout_sign)
    View layout_sign;
    @BindView(R.id.iv_second_head)
    ImageView iv_second_head;
    @BindView(R.id.iv_second_big)
    ImageView iv_second_big;
    @BindView(R.id.layout_second)
    View layout_second;
    @BindView(R.id.second_close)
    View second_close;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.header)
    TwoLevelHeader header;

    /**
     * The last home data, whose tabList matches the tabs one to one.
     */
    public HomeInfoV5 cacheInfoV5;

    public static HomeTodayHotTabV5Fragment newInstance() {
        return new HomeTodayHotTabV5Fragment();
    }

    public void changeTab(int position) {
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_today_hot_tab_v5;
    }

    @Override
    protected HomeTodayHotPresenter createPresenter() {
        return new HomeTodayHotPresenter();
    }

    @Override
    protected void initView() {
        instance = this;
        layout_sign.setVisibility(View.GONE);
        layout_second.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        layout_message.setOnClickListener(v -> {
            if (isLogin()) {
                MessageActivity.start(getContext());
            } else {
                ArouterUtils.goToLogin(getActivity());
            }
        });
        layout_sign.setOnClickListener(v -> {
            if (cacheInfoV5 != null && !TextUtils.isEmpty(cacheInfoV5.jumpSignUrl)) {
                ArouterUtils.goToWebView(getContext(), "签到", cacheInfoV5.jumpSignUrl, true, false, "home", true);
            }
        });
        second_close.setOnClickListener(v -> layout_second.setVisibility(View.GONE));
    }

    @Override
    protected void initData() {
        mPresenter.getHomeListInfoV5();
        mPresenter.getSearchSuggest();
        if (isLogin()) {
            mPresenter.getMessageStatistics();
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onGetHomeV5(boolean isSuccess, HomeInfoV5 homeinfo) {
        if (!isSuccess || homeinfo == null) {
            return;
        }
        cacheInfoV5 = homeinfo;
        if (homeinfo.tabList == null) {
            homeinfo.tabList = new ArrayList<>();
        }
        if (homeinfo.tabList.isEmpty() || homeinfo.tabList.get(0).type != -1) {
            homeinfo.tabList.add(0, HomeTabV5.HOME());
        }
        layout_sign.setVisibility(TextUtils.isEmpty(homeinfo.jumpSignUrl) ? View.GONE : View.VISIBLE);

        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[homeinfo.tabList.size()];
        for (int i = 0; i < homeinfo.tabList.size(); i++) {
            HomeTabV5 tab = homeinfo.tabList.get(i);
            titles[i] = tab.title;
            if (tab.type == -1) {
                fragments.add(TodayHotV5Fragment.newInstance(homeinfo));
            } else if (tab.type == 9) {
                fragments.add(HomeBoxFragment.newInstance("home", tab.title));
            } else {
                fragments.add(HomeTodayHotSubFragment.newInstance(tab.type_val, tab.title, "home", tab.title, i));
            }
        }
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), titles, fragments));
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onGetHomeList(HomeInfo homeInfo, boolean isSuccess, String msg) {
    }

    @Override
    public void onGetMessageStatistics(boolean isSuccess, List<MessageStatistics> list, String msg) {
        if (isSuccess && !CollectionUtil.isEmptyOrNull(list)) {
            int unreadMsg = 0;
            for (MessageStatistics messageStatic : list) {
                unreadMsg += messageStatic.unread;
            }
            tvUnread.setVisibility(unreadMsg > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSearchSuggest(boolean isSuccess, SearchRecommend searchRecommend, String msg) {
        if (isSuccess && searchRecommend != null && !TextUtils.isEmpty(searchRecommend.getSearch_backgroud())) {
            tvSearch.setText(searchRecommend.getSearch_backgroud());
        }
    }

    @OnClick(R.id.layout_search)
    void toSearch() {
        ArouterUtils.goToSearch(getActivity(), tvSearch.getText().toString());
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
