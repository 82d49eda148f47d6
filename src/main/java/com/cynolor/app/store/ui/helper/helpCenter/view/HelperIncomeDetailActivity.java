/*
 * Shows an income detail list in a NoScrollViewPager with its tab strip hidden and swiping turned
 * off. The launching intent carries a start and end time in seconds and a title string id.
 * getIntent stores them, initView chooses the title and the filter mode, and initData creates
 * fragments lazily from those values. The time pair (0,0) turns on an "all" mode in which every
 * fragment gets type -1. Both (0,0) and (-1,-1) add a filter button, and any other pair adds none.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.widget.FilterPopupWindow;
import com.cynolor.app.base.widget.NoScrollViewPager;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperIncomeDetailContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.view.BaseIncomeDetailFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HelperIncomeDetailActivity extends BaseMVPActivity implements IHelperIncomeDetailContract.View {


    @BindView(R.id.ty_title) SmartTabLayout ty_title;
    @BindView(R.id.vp_list) NoScrollViewPager vp_spread;
    /**
     * Page types: page 0 gets 1 and page 1 gets 0, unless isAllModel replaces them with -1.
     */
    int[] titleId;
    String[] titleList;
    @BindView(R.id.layout_title) View layout_title;
    List<BaseIncomeDetailFragment> list;
    /**
     * Both times stay 0 when the intent has no matching extra, and that counts as the "all" mode.
     */
    long startSecond;
    long endSecond;
    int mtitleId;
    /**
     * Set in initView and read by the factory in initData, so initView must run before the adapter
     * creates a fragment, or the fragment gets its titleId value instead of -1.
     */
    private boolean isAllModel=false;

    public static void start(Context context) {
        // Passing 0, 0, 0 selects the "all" mode with the default title_draw title.
        start(context, 0, 0, 0);
    }

    public static void startV1(Context context) {
        // Passing -1, -1 shows a filter button but keeps the per-page types, under the
        // unable_order title.
        start(context, -1, -1, R.string.unable_order);
    }


    public static void start(Context context, long startSecond, long endSecond, int title) {
        Intent intent = new Intent(context, HelperIncomeDetailActivity.class);
        // These extra keys must match the ones getIntent reads.
        intent.putExtra("BSNL_start_time", startSecond);
        intent.putExtra("BSNL_end_time", endSecond);
        intent.putExtra("BSNL_title", title);
        context.startActivity(intent);
    }

    FilterPopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_income_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // A title of 0 means none was given, so start(context) shows title_draw.
        if (mtitleId == 0) mtitleId = R.string.title_draw;
        setMyTitle(mtitleId);
        // For example, start(context) gives (0,0), which sets isAllModel and adds the filter
        // button.
        if (startSecond == 0&&endSecond==0){
            isAllModel=true;
            setRightText(R.string.filter, v -> {
                // A page's fragment not in the list (restored by the manager) is looked up
                // through the adapter.
                if (list != null)
                    filterFragment().showFilterDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }else if (startSecond == -1&&endSecond==-1){
            setRightText(R.string.filter, v -> {
                // The null check skips the dialog if the list was never built or was already
                // cleared by destory.
                if (list != null)
                    filterFragment().showFilterDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // The hidden tab strip and disabled swiping leave the current page under the control of
        // code.
        ty_title.setVisibility(View.GONE);
        vp_spread.setScroll(false);
    }

    private BaseIncomeDetailFragment filterFragment() {
        // A page index at or beyond the list size falls back to the adapter's instantiateItem for
        // that position.
        int position = vp_spread.getCurrentItem();
        return position < list.size() ? list.get(position)
                : (BaseIncomeDetailFragment) vp_spread.getAdapter().instantiateItem(vp_spread, position);
    }

    @Override
    protected void getIntent(Intent intent) {
        // Each field is assigned only when its extra exists, so a missing extra keeps the default
        // 0.
        if (intent.hasExtra("BSNL_start_time")) {
            startSecond = intent.getLongExtra("BSNL_start_time", 0);
        }
        if (intent.hasExtra("BSNL_end_time")) {
            endSecond = intent.getLongExtra("BSNL_end_time", 0);
        }
        if (intent.hasExtra("BSNL_title")) {
            mtitleId = intent.getIntExtra("BSNL_title", 0);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        titleList = new String[]{getString(R.string.able_order), getString(R.string.unable_order)};
        // In the (-1,-1) mode, page 0 is built as newInstance(1, -1, -1).
        titleId = new int[]{1, 0};
        list = new ArrayList<>();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), titleList, i -> {
            if (i < list.size())
                return list.get(i);
            else {
                // In the "all" mode every page is built as newInstance(-1, 0, 0), whatever its
                // titleId is.
                BaseIncomeDetailFragment fragment = BaseIncomeDetailFragment.newInstance(isAllModel?-1:titleId[i], startSecond, endSecond);
                list.add(fragment);
                return fragment;
            }
        });
        vp_spread.setAdapter(adapter);
        ty_title.setViewPager(vp_spread);
    }

    @Override
    protected void destory() {
        super.destory();
        // Clearing the list drops the cached fragments, and the filter click's null check relies
        // on the null set here.
        if (list != null) {
            list.clear();
            list = null;
        }
        titleId = null;
        titleList = null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
