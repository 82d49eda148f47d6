/*
 * Shows the user's VIP member cards in a three-tab pager: all, valid and invalid. initView pairs
 * each tab title with a fragment type at the same index, builds one fragment per tab and binds the
 * pager to the tab strip. It also resets refreshStatus, a static map of per-tab flags keyed by the
 * localized tab title. initListener and initData are empty, so all setup happens in initView.
 */
package com.cynolor.app.member.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.member.contract.IMyVipMemberContract;
import com.cynolor.app.member.presenter.MyVipMemberPresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVipMemberActivity extends BaseMVPActivity<MyVipMemberPresenter> implements IMyVipMemberContract.View {
    @BindView(R2.id.vp_list)
    public ViewPager vp_list;
    @BindView(R2.id.smart_tab)
    public SmartTabLayout smart_tab;

    public List<BaseLayzyFragment> fragmentList;

    MyViewPagerAdapter adapter;

    /**
     * Static, so it is shared by every instance. It is replaced with a fresh map on each initView,
     * so opening the screen again resets every tab's flag to false.
     */
    public static Map<String, Boolean> refreshStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip_member;
    }

    @Override
    protected MyVipMemberPresenter createPresenter() {
        return new MyVipMemberPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("我的VIP会员卡");
        // The history button opens MemberCardHistoryActivity, then reports the click to the
        // analytics helper.
        setRightText(R.string.history_record, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startActivity(MemberCardHistoryActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Parallel to fregments: index i pairs title i with fragment type i, e.g. index 1 gives
        // the member_valid tab and type 1. The loop runs over titles.length, so fregments must be
        // at least as long.
        int[] titles = new int[]{R.string.all, R.string.member_valid, R.string.member_invaild};
        // fragment types: all, valid, invalid
        int[] fregments = new int[]{0, 1, 2};
        fragmentList = new ArrayList<>();
        refreshStatus = new HashMap<>();
        String[] stringtitles = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            stringtitles[i] = getString(titles[i]);
            fragmentList.add(BaseVipMemberFragment.newInstance(fregments[i]));
            refreshStatus.put(stringtitles[i], false);
        }
        // Pages are looked up by position from fragmentList, so the pager shows the fragments
        // built above in title order.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), stringtitles, position -> fragmentList.get(position));
        // A limit equal to the fragment count (3) keeps every tab's fragment alive once created,
        // instead of destroying it when the user moves two tabs away.
        vp_list.setOffscreenPageLimit(fragmentList.size());
        vp_list.setAdapter(adapter);
        // The tab strip is bound after the adapter is set so it can build its tabs from the
        // pager's titles.
        smart_tab.setViewPager(vp_list);
        vp_list.setCurrentItem(0, true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
