/*
 * Hosts cash history in a ViewPager with three fragments, one per filter: all, withdrawn and not
 * withdrawn. start packs a tab index and a title resource ID into the Intent, and getIntent reads
 * them back under the same keys. initData builds the pager and selects the requested tab. The tab
 * strip is hidden and paging by swipe is off, so the page changes only in code.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.entity.resp.helper.CashInfo;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashTabContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.view.BaseCashHistoryFragment;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HelperCashTabActivity extends BaseMVPActivity implements IHelperCashTabContract.View {

    private int index;
    private int thisTitleId;
    public String[] titleList;
    public int[] titleId;
    public List<BaseCashHistoryFragment> fragmentList;

    @BindView(R2.id.ty_title)
    SmartTabLayout ty_title;
    @BindView(R2.id.vp_list)
    NoScrollViewPager vp_spread;

    public static void start(Context context) {
        start(context, 0, null, 0);
    }

    /**
     * The model argument is accepted but not put into the Intent; only tab and title travel as
     * extras.
     */
    public static void start(Context context, int tab, CashInfo model, int title) {
        Intent intent = new Intent(context, HelperCashTabActivity.class);
        intent.putExtra("BSNL_tab", tab);
        intent.putExtra("BSNL_title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_cash_tab;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.cash_history);
        setRightText(R.string.realname_auth, view1 -> startActivity(RealNameAuthActivity.class));
        ty_title.setVisibility(View.GONE);
        vp_spread.setScroll(false);
        try {
            // Only a positive resource ID overrides the default title, with any "(元)" removed, so
            // "Cash(元)" becomes "Cash". A bad ID is caught below and leaves the default title.
            if (thisTitleId > 0) {
                String s = getString(thisTitleId);
                if (!TextUtils.isEmpty(s)) {
                    setMyTitle(s.replace("(元)", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void getIntent(Intent intent) {
        index = intent.getIntExtra("BSNL_tab", 0);
        if (intent.hasExtra("BSNL_title")) {
            thisTitleId = intent.getIntExtra("BSNL_title", 0);
        }
    }

    @Override
    protected void initData() {
        titleList = new String[]{getString(R.string.all_draw), getString(R.string.withdraw), getString(R.string.undraw)};
        // Paired by position with titleList: page 0 gets 3, page 1 gets 1, page 2 gets 2 as the
        // fragment's filter argument.
        titleId = new int[]{3, 1, 2};

        fragmentList = new ArrayList<>();
        // Creates fragments lazily and caches them in fragmentList. A position below the list size
        // returns the cached one. Otherwise a new fragment is appended, so the index matches the
        // page only while pages are first requested in the order 0, 1, 2.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titleList, position -> {
            if (position < fragmentList.size()) {
                return fragmentList.get(position);
            } else {
                BaseCashHistoryFragment fragment = BaseCashHistoryFragment.newInstance(titleId[position], 0f);
                fragmentList.add(fragment);
                return fragment;
            }
        });
        vp_spread.setAdapter(adapter);
        ty_title.setViewPager(vp_spread);
        // With three titles this keeps 2 off-screen pages, so all three fragments stay alive once
        // created.
        vp_spread.setOffscreenPageLimit(titleList.length - 1);
        // Selecting the page 200 ms after the adapter is attached lets the pager lay out first.
        // index defaults to 0 when no tab extra was sent.
        vp_spread.postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_spread.setCurrentItem(index);
            }
        }, 200);
    }

    @Override
    protected void destory() {
        super.destory();
        // Drops the cached fragments and titles when the activity is torn down.
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        titleList = null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {
    }
}
