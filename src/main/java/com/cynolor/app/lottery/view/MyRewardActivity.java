/*
 * Shows two swipeable tabs, rewards and draw details, for the activity id taken from the launching
 * intent. getIntent stores the id and initView hands it to both fragments, so the id is null in
 * the fragments if initView runs before getIntent. The pager, its adapter and the tab strip are
 * connected in initView in that order.
 */
package com.cynolor.app.lottery.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.lottery.contract.IMyRewardContract;
import com.cynolor.app.lottery.fragment.view.LotteryDetailFragment;
import com.cynolor.app.lottery.fragment.view.MyRewardFragment;
import com.cynolor.app.lottery.presenter.MyRewardPresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyRewardActivity extends BaseMVPActivity<MyRewardPresenter> implements IMyRewardContract.View {

    /**
     * Null when the intent has no "BSNL_activity_id" extra; it is passed to the fragments
     * unchanged.
     */
    String mActivityId;

    @BindView(R.id.vp_list)
    public ViewPager vp_list;
    @BindView(R.id.smart_tab)
    public SmartTabLayout smart_tab;
    public List<BaseLayzyFragment> fragmentList;
    MyViewPagerAdapter adapter;

    @Override
    protected MyRewardPresenter createPresenter() {
        return new MyRewardPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        mActivityId = intent.getStringExtra("BSNL_activity_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reward;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("我的奖励");

        // Titles are matched to fragmentList by index, so both lists must keep the same order and
        // length.
        String[] titles = new String[]{"我的奖励", "抽奖明细"};
        fragmentList = new ArrayList<>();

        MyRewardFragment myRewardFragment = MyRewardFragment.newInstance(mActivityId);
        LotteryDetailFragment lotteryDetailFragment = LotteryDetailFragment.newInstance(mActivityId);

        fragmentList.add(myRewardFragment);
        fragmentList.add(lotteryDetailFragment);
        // The lambda reads fragmentList on each request, so the adapter serves the same two
        // fragment instances by position.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, position -> fragmentList.get(position));
        // The limit equals the page count of two, so neither fragment is destroyed while the other
        // tab is shown.
        vp_list.setOffscreenPageLimit(fragmentList.size());
        vp_list.setAdapter(adapter);
        // The tab strip reads the titles from the pager's adapter, so it is attached only after
        // setAdapter.
        smart_tab.setViewPager(vp_list);
        vp_list.setCurrentItem(0, true);
    }

    @Override
    protected void initData() {

    }
}
