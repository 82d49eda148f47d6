/*
 * Shows two praise tabs, GivePraiseFragment then GetPraiseFragment, in a ViewPager with a
 * SmartTabLayout, opening on the second. Callers use start to pass userId, and closing the screen
 * posts a MATERIAL_UPDATE_USER bus event.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

/**
 * 点赞
 */

public class PraiseActivity extends BaseMVPActivity {

    @BindView(2131494819)
    SmartTabLayout mTabLayout;
    @BindView(2131495828)
    ViewPager viewPager;
    /**
     * Titles match pages by position, so their order must follow mFragmentList.
     */
    private String[] TAB_TITLES = new String[]{"我的点赞", "收到的赞"};
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    String userId;

    /**
     * The "userId" extra key must match the one read in getIntent.
     */
    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, PraiseActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void getIntent(Intent intent) {
        userId = intent.getStringExtra("userId");
    }

    @Override
    protected void initView() {
        super.initView();

        mFragmentList.add(GivePraiseFragment.getInstance());
        mFragmentList.add(GetPraiseFragment.getInstance());
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), TAB_TITLES, mFragmentList);
        viewPager.setAdapter(myViewPagerAdapter);
        // With two pages the limit is 1, so both pages stay alive.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mTabLayout.setViewPager(viewPager);
        // Index 1 is GetPraiseFragment, so the screen opens on the second title's tab.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @OnClick(2131493036)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Posting from finish covers every way of leaving, including onClickBack, so subscribers to
     * MATERIAL_UPDATE_USER hear about each close after super.finish has run.
     */
    @Override
    public void finish() {
        super.finish();
        RxBus.getDefault().post(new BaseBus(IType.Bus.MATERIAL_UPDATE_USER));
    }
}
