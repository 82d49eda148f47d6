/*
 * Hosts two MyFansFragment pages, one per tab title, in a ViewPager bound to a SmartTabLayout, and
 * offers a filter button in the title bar that opens a time-range popup. The activity has no
 * presenter of its own; each fragment requests its own list. Picked times arrive through
 * onTimePick and are stored in seconds in start_time and end_time, while picker errors are shown
 * as a short toast.
 */
package com.cynolor.app.store.ui.tabMy.bxFans.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.FilterPopupWindow;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class BxFansActivity extends BaseMVPActivity implements FilterPopupWindow.IPickLister {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Order matches the fragments list: the first title labels the USER page and the second labels
     * the VIP page.
     */
    public static String[] TAB_TITLES = {"我的潜在用户", "我的VIP会员"};

    @BindView(R.id.mTabLayout)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    FilterPopupWindow popupWindow;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BxFansActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bx_fans;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.my_invite);
        setRightText(R.string.filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from showing the popup is printed and swallowed, so a failed
                    // show leaves the screen as it was.
                    popupWindow.show(tv_right_1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fragments.add(MyFansFragment.newInstance(MyFansFragment.USER));
        fragments.add(MyFansFragment.newInstance(MyFansFragment.VIP));
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), TAB_TITLES, fragments);
        viewPager.setAdapter(myViewPagerAdapter);
        // With two fragments the limit is 2 - 1 = 1, which keeps both pages in memory so switching
        // tabs does not rebuild the other list.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.setViewPager(viewPager);
        ((TextView) mTabLayout.getTabAt(0).findViewById(R.id.custom_text)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) mTabLayout.getTabAt(1).findViewById(R.id.custom_text)).setTextColor(getResources().getColor(R.color.black));
        // The activity serves as both the popup's context and its pick listener, so time results
        // come back to onTimePick and onTimePickError here.
        popupWindow = new FilterPopupWindow(this, this);
        // The listener is attached only when the popup has built its inner window; its hide
        // callback closes the filter popup, and the two pay callbacks do nothing on this screen.
        if (popupWindow.commonPopupWindow != null) {
            popupWindow.commonPopupWindow.setListener(new CommonPopupWindow.DialogStatusListener() {
                @Override
                public void hide(boolean hide) {
                    popupWindow.hide();
                }

                @Override
                public void preClickMicPay() {
                }

                @Override
                public void clickMicPay() {

                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    public long start_time;//筛选开始时间
    public long end_time;//筛选结束时间

    @Override
    public void onTimePick(long start_time, long end_time) {
        // Both picked times are converted with DataUtil.getSecond before they are stored.
        this.start_time = DataUtil.getSecond(start_time);
        this.end_time = DataUtil.getSecond(end_time);

    }

    @Override
    public void onTimePickError(String error_message) {
        ToastUtils.showShort(error_message);
    }

}
