/*
 * Hosts a tabbed pager of CloudChildFragment instances, one per status filter, for either the
 * order list or the subscription-application list, as chosen by an intent extra. start packs the
 * first tab index and the mode into the intent. initViewPager builds the tab titles and fragments
 * from a fixed table of pairs and selects the requested tab. The activity has no presenter, and it
 * forwards activity results to UnionPayImpl so that a wap payment can report back.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.pay.sdk.UnionPayImpl;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CloudSubscriptionActivity extends BaseMVPActivity {

    @BindView(R2.id.tab)
    SmartTabLayout tabLayout;
    @BindView(R2.id.viewpager)
    ViewPager viewPager;
    /**
     * Overwritten in initViewPager from the intent extra, which defaults to false.
     */
    boolean isOrder = false;  //默认是订阅单

    public static void start(Context context, int currentItem, boolean is_order) {
        Intent intent = new Intent(context, CloudSubscriptionActivity.class);
        intent.putExtra("BSNL_cloud_current_item", currentItem);
        intent.putExtra("BSNL_is_order", is_order);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_subscription;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.title_cloud_subscription);
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    private void initViewPager() {
        Intent intent = getIntent();
        int currentItem = intent.getIntExtra("BSNL_cloud_current_item", 0);

        isOrder = intent.getBooleanExtra("BSNL_is_order", false);

        // Each pair holds a title string id and the status code that its fragment receives as
        // type; the all tab uses Integer.MAX_VALUE. Order mode has 4 tabs, and subscription mode
        // has 5.
        Pair<Integer, Integer>[] titles;
        if (isOrder) {
            titles = new Pair[]{
                    new Pair<>(R.string.str_all, Integer.MAX_VALUE),
                    new Pair<>(R.string.str_wait_pay, 1),//待支付
                    new Pair<>(R.string.str_cancel_pay, 7),//取消支付
                    new Pair<>(R.string.str_success_pay, 4)//支付成功

            };
        } else {
            titles = new Pair[]{
                    new Pair<>(R.string.str_all, Integer.MAX_VALUE),
                    new Pair<>(R.string.subscription_wait, 1),//待处理
                    new Pair<>(R.string.subscription_success, 2),//审核通过

                    new Pair<>(R.string.subscription_reject, 3),//审核不通过
                    new Pair<>(R.string.subscription_cancel, 4), //取消订阅

            };
        }


        List<Fragment> fragmentList = new ArrayList<>();
        String[] titleList = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            Pair<Integer, Integer> pair = titles[i];
            titleList[i] = getString(pair.first);
            fragmentList.add(CloudChildFragment.newInstance(pair.second, isOrder));
        }

        // All fragments are built up front, and the adapter returns them by position from
        // fragmentList.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titleList, position -> fragmentList.get(position));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // An out-of-range index leaves the pager on tab 0; for example, index 5 with the 4 order
        // tabs is ignored.
        if (currentItem >= 0 && currentItem <= titles.length - 1) {
            viewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * The result is passed on to UnionPayImpl together with the inherited context, after the base
     * handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //---------------------银联wap支付------------------
        UnionPayImpl.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }
}
