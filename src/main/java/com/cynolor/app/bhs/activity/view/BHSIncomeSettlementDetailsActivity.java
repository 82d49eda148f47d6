/*
 * Shows a paged list of commission trade records for the cached user, filtered by a settlement
 * status chosen with two tabs and by an optional date range chosen in a popup. Every trigger calls
 * refreshLayout.loadFirst(): first load, reload from the error view, tab click and time pick. Its
 * page listener builds a JSON request from the shared fields settleStatus, start_time and
 * end_time, and posts it on the IO scheduler. The response returns on the main thread to onResult.
 * It sets the total-commission label, replaces or appends adapter rows, and reports the page to
 * the refresh layout.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.FilterCommissionPopupWindow2;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.bhs.activity.contract.IBHSIncomeSettlementDetailsContract;
import com.cynolor.app.bhs.activity.presenter.BHSIncomeSettlementDetailsPresenter;
import com.cynolor.app.bhs.adapter.BHSIncomeSettlementDetailsAdapter;
import com.cynolor.app.bhs.entity.BHSTrade;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.MyViewPagerAdapter;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BHSIncomeSettlementDetailsActivity extends BaseMVPActivity<BHSIncomeSettlementDetailsPresenter> implements IBHSIncomeSettlementDetailsContract.View, FilterCommissionPopupWindow2.IPickLister {
    @BindView(R.id.smartlayout)
    SmartTabLayout smartlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;

    //收入明细(默认是待入账)
    private String settleStatus = "TRADE_WAIT_PREPARE_SETTLE";
    private BHSIncomeSettlementDetailsAdapter incomeSettlementDetailsAdapter;
    private FilterCommissionPopupWindow2 popupWindow;
    /**
     * Epoch values of the date filter, set only in onTimePick. Null or 0 means no bound on that
     * side, and the request then leaves the key out.
     */
    private Long start_time;
    private Long end_time;

    /**
     * Tab labels in tab order. Index 0 maps to TRADE_WAIT_PREPARE_SETTLE and index 1 to
     * TRADE_INVALID in the tab click listener, so this order must match that switch and the
     * adapter's setType values.
     */
    private int[] tabTitles = {R.string.bhs_tab_commission_subsidiary, R.string.bhs_tab_after_deducting};

    @Override
    protected BHSIncomeSettlementDetailsPresenter createPresenter() {
        return new BHSIncomeSettlementDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_settlement_details;
    }

    @Override
    protected void getIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.bhs_income_settlement_details));
        popupWindow = new FilterCommissionPopupWindow2(this, this);
        // LoadSir wraps the recycler view so that loading, empty and error views replace the list.
        // Tapping one of those views shows loading again and calls initData, which restarts from
        // page 1. The empty view is filled by EmptyCallback.setListEmpty2.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context, view);
            }
        });
        incomeSettlementDetailsAdapter = new BHSIncomeSettlementDetailsAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(incomeSettlementDetailsAdapter);

        // The blank fragments and the ViewPager give SmartTabLayout its two titles. The pager is
        // not attached to any layout here, so switching tabs changes the list through the click
        // listener below, not through page changes.
        List<Fragment> fragments = new ArrayList<>();
        String[] title = new String[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            title[i] = getString(tabTitles[i]);
            fragments.add(new Fragment());
        }
        MyViewPagerAdapter viewpagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), title, position -> fragments.get(position));
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(viewpagerAdapter);
        smartlayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        // Runs for each page the refresh layout asks for, with a 1-based page number. Page 1
        // clears the adapter and shows loading, so rows from an old status or time filter never
        // mix with the new ones.
        refreshLayout.setListener((pageNo, pageSize) -> {
            if (pageNo == 1) {
                if (incomeSettlementDetailsAdapter != null) {
                    incomeSettlementDetailsAdapter.getData().clear();
                    incomeSettlementDetailsAdapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            Gson gson = new Gson();
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
            map.put("settleStatus", settleStatus);
            // A value of 0 counts as no bound, like null. So onTimePick(0, 0) removes both keys
            // and clears the filter.
            if (start_time != null && start_time != 0) {
                map.put("startTime", DataUtil.getDateByCN3(start_time));
            }
            if (end_time != null && end_time != 0) {
                map.put("endTime", DataUtil.getDateByCN3(end_time));
            }
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
            // The request runs on Schedulers.io and the result is handled on the main thread
            // because onResult updates views. A thrown error reports failure with null data, which
            // shows the error view and gives finisLoad an empty list.
            CommissionRetrofitUtils.getService().getCommissionRecordList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseHttpResult -> {
                        if (baseHttpResult != null && baseHttpResult.isSuccessFul()) {
                            onResult(true, baseHttpResult.getData());
                        } else {
                            onResult(false, baseHttpResult.getData());
                            showError(baseHttpResult.msg, false);
                        }
                    }, throwable -> {
                        onResult(false, null);
                    });
        });
        //收入明细切换
        smartlayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Blanks the previous status' total so it is not shown while the first page of the
                // new status loads.
                tvTotalFee.setText("");
                switch (position) {
                    case 0:
                        //待入账
                        settleStatus = "TRADE_WAIT_PREPARE_SETTLE";
                        break;
                    case 1:
                        //扣减后
                        settleStatus = "TRADE_INVALID";
                        break;
                    default:
                        break;
                }
                // The adapter's type follows the tab position (0 or 1). loadFirst then requests
                // page 1 with the settleStatus just set.
                incomeSettlementDetailsAdapter.setType(position);
                refreshLayout.loadFirst();
            }
        });
        findViewById(R.id.iv_filter).setOnClickListener(view -> showFilterDialog());
    }

    @Override
    protected void initData() {
        // Uses the same entry point as a tab switch or filter change, so the first load reads the
        // current settleStatus and time fields.
        refreshLayout.loadFirst();
    }

    public void showFilterDialog() {
        if (popupWindow != null) {
            popupWindow.show(layoutTime);
        }
    }

    @Override
    public void onTimePick(long startTime, long endTime) {
        start_time = startTime;
        end_time = endTime;
        if (startTime == 0 && endTime == 0) {
            tvTime.setText("开始时间-结束时间");
        } else {
            tvTime.setText(DataUtil.getDateBy4(startTime) + "-" + DataUtil.getDateBy4(endTime));
        }
        refreshLayout.loadFirst();
    }

    @Override
    public void onTimePickError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onResult(boolean success, BHSTrade data) {
        loadService.showSuccess();
        if (success && data != null && data.pageInfo != null) {
            if (settleStatus.equals("TRADE_INVALID")) {
                if (data.totalCommission > 0) {
                    tvTotalFee.setText(getString(R.string.bhs_mins_total_estimated_commission, "" + data.totalCommission));
                } else {
                    tvTotalFee.setText(getString(R.string.bhs_total_trade_invalid_estimated_commission, "" + data.totalCommission));
                }
            } else {
                tvTotalFee.setText(getString(R.string.bhs_total_estimated_commission, "" + data.totalCommission));
            }

            // The first page replaces the adapter data and later pages append to it.
            if (refreshLayout.isFirst()) {
                incomeSettlementDetailsAdapter.setNewData(data.pageInfo.list);
            } else {
                incomeSettlementDetailsAdapter.addData(data.pageInfo.list);
            }

            // Checks the adapter's whole data after merging, so an empty later page after full
            // earlier pages keeps the list visible. Only an empty result overall shows the empty
            // view.
            if (CollectionUtil.isEmptyOrNull(incomeSettlementDetailsAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // Called on every path, including failure. It always receives a non-null list, which is
        // empty when data, pageInfo or list is null.
        refreshLayout.finisLoad(success, data == null || data.pageInfo == null || data.pageInfo.list == null ? new ArrayList<>() : data.pageInfo.list);
    }

}
