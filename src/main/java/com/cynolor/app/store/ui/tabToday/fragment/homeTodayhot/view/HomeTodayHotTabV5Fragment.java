package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot.view;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

/**
 * V5 today page with one tab per entry of the home tabList. Home jumps and TodayHotV5Fragment
 * switch its tabs through instance; no screen here creates it.
 */
public class HomeTodayHotTabV5Fragment extends Fragment {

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

    public void changeTab(int position) {
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    @OnClick(R.id.layout_search)
    void toSearch() {
        ArouterUtils.goToSearch(getActivity(), tvSearch.getText().toString());
    }
}
