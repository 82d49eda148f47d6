/*
 * Shows two spread pages, by amount and by count, in a ViewPager with a SmartTabLayout tab strip,
 * plus a filter button in the title bar. initData builds the titles and an adapter whose factory
 * lambda creates each BaseSpreadFragment lazily from titleId and caches it in fragmentList. The
 * filter button opens the filter dialog of the fragment on the page that is showing. destory
 * clears the cache and the arrays.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperGoodsSpreadContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.view.BaseSpreadFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HelperGoodsSpreadActivity extends BaseMVPActivity implements IHelperGoodsSpreadContract.View {


    @BindView(R.id.ty_spread) SmartTabLayout ty_title;
    @BindView(R.id.vp_spread) ViewPager vp_spread;

    /**
     * titleList and titleId are parallel arrays: index i gives page i its tab title and the type
     * value that newInstance receives.
     */
    public String[] titleList;
    public int[] titleId;
    public List<BaseSpreadFragment> fragmentList;
    @BindView(R.id.layout_title) View layout_title;

    /**
     * Sends no extras, which is why getIntent reads nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HelperGoodsSpreadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_goods_spread;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.goods_spread);
        // The filter button acts on the fragment of the page that is showing. A fragment not in
        // fragmentList (restored by the manager) is looked up through the adapter.
        setRightText(R.string.filter, v -> {
            // For example, on page 1 with only one cached fragment, 1 < 1 fails and the fragment
            // comes from the adapter.
            int position = vp_spread.getCurrentItem();
            BaseSpreadFragment fragment = position < fragmentList.size() ? fragmentList.get(position)
                    : (BaseSpreadFragment) vp_spread.getAdapter().instantiateItem(vp_spread, position);
            fragment.showFilterDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Page 0 (spread_amount) gets newInstance(1), and page 1 (spread_count) gets
        // newInstance(2).
        titleList = new String[]{getString(R.string.spread_amount), getString(R.string.spread_count)};
        titleId=new int[]{1,2};
        fragmentList = new ArrayList<>();
        // The factory appends each new fragment, so list entry i is page i only when pages are
        // first requested in index order.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titleList, i -> {
            if (i < fragmentList.size()) {
                return fragmentList.get(i);
            } else {
                BaseSpreadFragment fragment = BaseSpreadFragment.newInstance(titleId[i]);
                fragmentList.add(fragment);
                return fragment;
            }
        });
        vp_spread.setAdapter(adapter);
        // The tab strip takes its titles and page count from the pager's adapter, so it must be
        // attached after setAdapter.
        ty_title.setViewPager(vp_spread);
    }

    @Override
    protected void destory() {
        super.destory();
        // The null check covers a destroy that runs before initData or a second time.
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
        titleList=null;
        titleId=null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

}
