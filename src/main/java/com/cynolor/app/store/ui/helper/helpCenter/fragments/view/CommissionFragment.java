/*
 * Shows a paged list of commission records with two summary totals, for a commission type taken
 * from the arguments or, failing that, from the hosting CommissionActivity. initData maps the type
 * to labels, a filter popup and a start/end window in seconds, then getData asks the presenter for
 * page mPage of 10 rows. onGetSuccess fills the totals and the adapter, advances mPage and
 * switches loadService between loading, empty, error and success views. Pull-to-refresh and both
 * time-pick callbacks reload from page 1, while load-more requests the next page. Title text goes
 * to the in-layout date label when fragment_type is 1, otherwise to the activity's title.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.FilterCommissionPopupWindow2;
import com.cynolor.app.base.widget.FilterEarningsPopupWindow;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.CommissionAdapter;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.entity.requ.CommissionRequestBody;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.ICommissionContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter.CommissionPresenter;
import com.cynolor.app.store.ui.helper.helpCenter.view.CommissionActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 收益page
 */
public class CommissionFragment extends BaseLayzyFragment<CommissionPresenter> implements ICommissionContract.View
        , FilterCommissionPopupWindow2.IPickLister, FilterEarningsPopupWindow.IPickLister {

    @BindView(R.id.tv_status_total_price)
    TextView mTvStatusTotalPrice;
    @BindView(R.id.tv_status_total)
    TextView mTvStatusTotal;
    @BindView(R.id.tv_status_price)
    TextView mTvStatusPrice;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.layout_filter)
    View layout_filter;
    @BindView(R.id.layout_price)
    View layout_price;
    @BindView(R.id.tv_price)
    TextView tv_price;

    private FilterCommissionPopupWindow2 mPopupWindow;
    private CommissionAdapter mCommissionAdapter;

    /**
     * Sentinel meaning no type came from arguments; initData then asks the activity. setArguments
     * falls back to 0, not to this value, so it survives only if setArguments is never called.
     */
    private int ACT_FRAGMENT = -100;
    private int mCommissionType = ACT_FRAGMENT;
    /**
     * One-based page to request next; reset to 1 by a first load and incremented only after a
     * response with rows.
     */
    private int mPage = 1;
    /**
     * Set only for type 2. While true, non-fragment_type-1 titles are not forwarded to the
     * activity; the first response replaces the date label with the month of the first row's
     * pay_time, or the current month if there are no rows, then clears it.
     */
    private boolean mIsFirst = false;
    /**
     * Read from "BSNL_type"; newInstance always stores 1, so setMyTitle then writes to the
     * in-layout date label.
     */
    int fragment_type;

    /**
     * Window bounds in seconds sent with every request; both 0 means no date limit, which the
     * time-pick callbacks show as "all".
     */
    private long start_time, end_time;

    private CommissionActivity activity;

    /**
     * Packs the type and API version into arguments; the overridden setArguments unpacks them into
     * fields immediately.
     */
    public static CommissionFragment newInstance(int type, int apiType) {
        CommissionFragment fragment = new CommissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_commission_type", type);
        bundle.putInt("BSNL_type", 1);
        bundle.putInt("BSNL_apitype", apiType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommissionPresenter createPresenter() {
        return new CommissionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        // Missing keys fall back to 0, so a bundle without a type behaves as type 0.
        mCommissionType = bundle.getInt("BSNL_commission_type", 0);
        fragment_type = bundle.getInt("BSNL_type", 0);
        apiVersion = bundle.getInt("BSNL_apitype", 0);
    }

    @Override
    protected void initListener() {
        // Refresh restarts at page 1 and clears the list; load-more keeps the rows and asks for
        // the current mPage.
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {

            @Override
            public void onRefreshing() {
                getData(true);
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                getData(false);
            }
        });
    }

    /**
     * Caches the host only when it is a CommissionActivity; otherwise returns null and callers
     * skip activity calls.
     */
    public CommissionActivity getAct() {
        if (activity == null && getActivity() instanceof CommissionActivity) {
            activity = (CommissionActivity) getActivity();
        }
        return activity;
    }

    /**
     * With fragment_type 1 the filter row replaces the price row and the text goes to the date
     * label; otherwise it goes to the activity title unless mIsFirst is holding it back.
     */
    public void setMyTitle(String title) {
        if (fragment_type == 1) {
            layout_price.setVisibility(View.GONE);
            layout_filter.setVisibility(View.VISIBLE);
            mTvDate.setText(title);
        } else {
            if (mIsFirst) return;
            if (getAct() != null) {
                getAct().setMyTitle(title);
            }
        }
    }

    /**
     * Resource-id overload; ids of 0 or below are ignored.
     */
    public void setMyTitle(int content) {
        if (content > 0) {
            setMyTitle(getString(content));
        }
    }

    @Override
    protected void initData() {
        // Resolves the sentinel before the switch so an activity-supplied type picks its labels
        // and window.
        if (mCommissionType == ACT_FRAGMENT && getAct() != null) {
            mCommissionType = getAct().getType();
        }

        mCommissionAdapter = new CommissionAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mCommissionAdapter);
        // Reload shows the loading view and refetches from page 1.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getData(true);
            }
        });

        mCommissionAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int i) -> {

        });

        // Types 0 to 3 create the filter popup and set summary labels; type 2 sets no window, so
        // both bounds stay 0 and mIsFirst defers the title. Types 4 and 5 use today's or
        // yesterday's window, hide both header rows and rewrite the type to 1, so the request and
        // price label treat them as estimates; they create no popup, so showFilterDialog does
        // nothing.
        switch (mCommissionType) {
            case 0:
                mPopupWindow = new FilterCommissionPopupWindow2(getContext(), this);
                setMyTitle(getString(R.string.all_earnings));
                mTvStatusTotal.setText(getString(R.string.current_year_earnings_tip));
                mTvStatus.setText(getString(R.string.total_earnings_tip));
                // Month offset passed to DataUtil for the initial window: -1 here, 0 for type 1.
                setMouth(-1);
                break;
            case 1:
                mPopupWindow = new FilterCommissionPopupWindow2(getContext(), this);
                mCommissionAdapter.setIsEstimate(true);
                setMyTitle(getString(R.string.estimate_earnings));
                mTvStatusTotal.setText(getString(R.string.current_year_earnings_tip));
                mTvStatus.setText(getString(R.string.total_earnings_tip));
                setMouth(0);
                break;
            case 2:
                layout_price.setVisibility(View.VISIBLE);
                mPopupWindow = new FilterCommissionPopupWindow2(getContext(), this);
                setMyTitle(getString(R.string.cash_ed));
                mTvStatusTotal.setText(getString(R.string.last_withdraw_tip));
                mTvStatus.setText(getString(R.string.accumulate_withdraw_tip));
                mIsFirst = true;
                break;
            case 3:
                layout_price.setVisibility(View.VISIBLE);
                mPopupWindow = new FilterCommissionPopupWindow2(getContext(), this);
                setMyTitle(getString(R.string.cash_un));
                mTvStatusTotal.setText(getString(R.string.last_month_no_withdraw_tip));
                mTvStatus.setText(getString(R.string.accumulate_month_no_withdraw_tip));
                setMouth(-1);
                break;

            case 4:
                mCommissionAdapter.setIsEstimate(true);
                layout_price.setVisibility(View.GONE);
                layout_filter.setVisibility(View.GONE);
                start_time = DataUtil.getTodaySecond(0, true);
                end_time = DataUtil.getTodaySecond(0, false);
                mCommissionType = 1;
                setMyTitle(R.string.today_draw);
                break;
            case 5:
                mCommissionAdapter.setIsEstimate(true);
                layout_price.setVisibility(View.GONE);
                layout_filter.setVisibility(View.GONE);
                start_time = DataUtil.getTodaySecond(1, true);
                end_time = DataUtil.getTodaySecond(1, false);
                mCommissionType = 1;
                setMyTitle(R.string.yest_draw);
                break;
        }
        // Initial load for whatever window the switch chose.
        getData(true);
    }

    /**
     * Converts the month boundaries to seconds for the request and shows that month as the date
     * label and title.
     */
    private void setMouth(int m) {
        start_time = DataUtil.getSecond(DataUtil.getMonthStart(m));
        end_time = DataUtil.getSecond(DataUtil.getMonthEnd(m));
        mTvDate.setText(DataUtil.getDateByCNYYMM(DataUtil.getMonthStart(m)));

        setMyTitle(mTvDate.getText().toString());
    }

    /**
     * A first load shows the loading view, resets to page 1 and empties the adapter before
     * requesting, so stale rows never mix with a new window.
     */
    private void getData(boolean isFirst) {
        if (isFirst) {
            loadService.showCallback(LoadingCallback.class);

            mPage = 1;
            mCommissionAdapter.getData().clear();
            mCommissionAdapter.notifyDataSetChanged();
        }

        // Page size 10 here must match the 10 in onGetSuccess's end-of-list check.
        mPresenter.getCommission(apiVersion, new CommissionRequestBody(10, mPage, mCommissionType, start_time, end_time));
    }

    /**
     * Taken from "BSNL_apitype" and passed to the presenter unchanged.
     */
    int apiVersion = 0;

    /**
     * 显示筛选dialog
     */
    public void showFilterDialog() {
        // Null for types 4, 5 and any unmatched type, so the call is then a no-op.
        if (mPopupWindow != null) {
            mPopupWindow.show(mRefreshLayout);
        }
    }

    @Override
    public void onGetSuccess(boolean success, Commission data, String msg) {
        if (success) {
            if (data == null) return;
            // current fills the first total and the price line, history the second.
            mTvStatusTotalPrice.setText(StringUtil.formatPrice(data.current));
            mTvStatusPrice.setText(StringUtil.formatPrice(data.history));
            if (mCommissionType == 1) {
                tv_price.setText("合计收益：" + StringUtil.formatPrice(data.current));
            } else {
                tv_price.setText("退款收益：" + StringUtil.formatPrice(data.current));
            }

            // An empty page changes neither mPage nor the no-more flag.
            if (!CollectionUtil.isEmptyOrNull(data.order_list)) {
                if (mPage == 1) {
                    mCommissionAdapter.setNewData(data.order_list);
                    if (mIsFirst) {
                        mTvDate.setText(DataUtil.getDateByCNYYMM(DataUtil.getMill(data.order_list.get(0).pay_time)));
                        setMyTitle(mTvDate.getText().toString());
                        mIsFirst = false;
                    }
                } else {
                    mCommissionAdapter.addData(data.order_list);
                }
                ++mPage;

                // A full page, such as 10 rows, keeps load-more enabled; 7 rows means the server
                // has run out and disables it.
                if (CollectionUtil.getSize(data.order_list) >= 10) {
                    mRefreshLayout.setEnableNoMoreData(false);
                } else {
                    mRefreshLayout.setEnableNoMoreData(true);
                }
            }

            // When the adapter holds no rows after this response, a pending mIsFirst falls back to
            // the current month for the label.
            if (CollectionUtil.isEmptyOrNull(mCommissionAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class);
                if (mIsFirst) {
                    mTvDate.setText(DataUtil.getDateByCNYYMM(System.currentTimeMillis()));
                    setMyTitle(mTvDate.getText().toString());
                    mIsFirst = false;
                }
            }

            // Tips show only for type 3; tapping the text hides it until the next response.
            if (data.showTips() && mCommissionType == 3) {
                tv_tips.setVisibility(View.VISIBLE);
                tv_tips.setText(data.tips);
                tv_tips.setOnClickListener(v -> tv_tips.setVisibility(View.GONE));
            } else {
                tv_tips.setVisibility(View.GONE);
            }

            // Final view choice by whether the adapter holds rows.
            if (mCommissionAdapter.getData() != null && mCommissionAdapter.getData().isEmpty()) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
        } else {
            // Failure shows the error view, whose reload listener retries from page 1.
            loadService.showCallback(ErrorCallback.class);
        }

        // Runs on every outcome, including null data being skipped by the early return, so refresh
        // and load-more spinners end.
        mRefreshLayout.finisLoad(true);
    }

    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onTimePick(long startMillis, long endMillis, String time) {
        start_time = DataUtil.getSecond(startMillis);
        end_time = DataUtil.getSecond(endMillis);

        if (!TextUtils.isEmpty(time)) {
            mTvDate.setText(time);
            setMyTitle(mTvDate.getText().toString());
        } else if (start_time == end_time && start_time == 0) {
            setMyTitle(R.string.all);
        } else if (DataUtil.getDateBy4(startMillis).equals(DataUtil.getDateBy4(endMillis))) {
            mTvDate.setText(DataUtil.getDateBy4(startMillis));
            setMyTitle(mTvDate.getText().toString());
        } else {
            mTvDate.setText(DataUtil.getDateBy4(startMillis) + " ~ " + DataUtil.getDateBy4(endMillis));
            setMyTitle(mTvDate.getText().toString());
        }

        getData(true);
    }

    @Override
    public void onTimePick(long startMillis, long endMillis) {
        start_time = DataUtil.getSecond(startMillis);
        end_time = DataUtil.getSecond(endMillis);

        if (start_time == end_time && start_time == 0) {
            setMyTitle(R.string.all);
        } else if (DataUtil.getDateByCNYYMM(startMillis).equals(DataUtil.getDateByCNYYMM(endMillis))) {
            mTvDate.setText(DataUtil.getDateByCNYYMM(startMillis));
            setMyTitle(mTvDate.getText().toString());
        } else {
            mTvDate.setText(DataUtil.getDateByCNYYMM(startMillis) + " ~ " + DataUtil.getDateByCNYYMM(endMillis));
            setMyTitle(mTvDate.getText().toString());
        }

        getData(true);
    }

    @Override
    public void onTimePickError(String message) {
        // Reports the picker's message without reloading.
        ToastUtils.showShort(message);
    }

}
