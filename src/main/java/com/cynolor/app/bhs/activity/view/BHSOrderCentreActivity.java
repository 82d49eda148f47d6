/*
 * Shows Taobao rebate orders in four tabs, each a BHSOrderTabListFragment for one trade status,
 * with a title-bar action that opens the order recovery screen. initView builds the fragments from
 * two parallel arrays and hands them with the titles to the pager, then links the tab strip.
 * initListener wires the action.
 */
package com.cynolor.app.bhs.activity.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.bhs.activity.contract.IBHSOrderCentreContract;
import com.cynolor.app.bhs.activity.presenter.BHSOrderCentrePresenter;
import com.cynolor.app.bhs.fragment.view.BHSOrderTabListFragment;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利订单: the user's Taobao rebate orders in tabs by trade status, with a link to recover a
 * lost order.
 */
public class BHSOrderCentreActivity extends BaseMVPActivity<BHSOrderCentrePresenter> implements IBHSOrderCentreContract.View {

    private static final String PLATFORM = "taobao";
    /**
     * Index-matched with STATUS: tab i shows the orders with status STATUS[i], so both arrays must
     * keep the same length and order.
     */
    private static final String[] TITLES = {"全部", "已付款", "已结算", "已失效"};
    /**
     * The empty status belongs to the 全部 tab and is passed to the fragment as it is.
     */
    private static final String[] STATUS = {"", "TRADE_PAID", "TRADE_FINISHED", "TRADE_CLOSED"};

    SmartTabLayout smartlayout;
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_order_centre;
    }

    @Override
    protected BHSOrderCentrePresenter createPresenter() {
        return new BHSOrderCentrePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("我的订单");
        smartlayout = findViewById(R.id.smartlayout);
        viewPager = findViewById(R.id.viewpager);
        // tv_right_1 comes from the base activity's title bar and may be absent from a layout,
        // hence the null check here and in initListener.
        if (tv_right_1 != null) {
            tv_right_1.setText("找回订单");
            tv_right_1.setVisibility(android.view.View.VISIBLE);
        }
        List<Fragment> fragments = new ArrayList<>();
        for (String status : STATUS) {
            fragments.add(BHSOrderTabListFragment.newInstance(PLATFORM, status));
        }
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
        // Four fragments give a limit of 3, so every tab stays alive and swiping back does not
        // rebuild a list.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Must follow setAdapter, because the tab strip builds its tabs from the pager adapter's
        // titles.
        smartlayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        if (tv_right_1 != null) {
            tv_right_1.setOnClickListener(v -> startActivity(BHSFindOrdersActivity.class));
        }
    }

    @Override
    protected void initData() {
    }
}
