/*
 * Shows the after-sale log of one exchange request as a flat list. The refund number arrives in
 * the launching intent, the presenter fetches the log entries, and the result callback expands
 * each entry into typed rows for the adapter. The same fetch runs on first load, on
 * pull-to-refresh and on a LoadSir reload. A refresh empties both the local row list and the
 * adapter first, because the callback only appends. Load-more is switched off, so each fetch is
 * expected to return the whole log.
 */
package com.cynolor.app.store.ui.refunds.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.ExchangeRecordAdapter;
import com.cynolor.app.store.entity.LayoutWrapper;
import com.cynolor.app.store.entity.resp.refunds.RefundLog;
import com.cynolor.app.store.ui.refunds.contract.IExchangeRecordContract;
import com.cynolor.app.store.ui.refunds.presenter.ExchangeRecordPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 换货售后日志
 */

public class ExchangeRecordActivity extends BaseMVPActivity<ExchangeRecordPresenter> implements IExchangeRecordContract.View {
    @BindView(R.id.refreshLayout)
    BsnlRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;

    /**
     * Created with the activity and attached to the RecyclerView in initView, so it exists before
     * any fetch result arrives.
     */
    ExchangeRecordAdapter mAdapter = new ExchangeRecordAdapter();
    /**
     * Stays null if the intent lacks the extra, and is passed unchanged to every fetch.
     */
    private String refundsNo;
    /**
     * Row list that onGetRefundsLog appends to; it outlives a single fetch, so it must be emptied
     * before the next one or every row would appear twice.
     */
    List<LayoutWrapper> dataList = new ArrayList<>();

    /**
     * Puts the refund number under the same extra key that getIntent reads back.
     */
    public static void start(Context context, String refundsNo) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        intent.putExtra("BSNL_refunds_id", refundsNo);
        context.startActivity(intent);
    }

    @Override
    protected ExchangeRecordPresenter createPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent.hasExtra("BSNL_refunds_id")) {
            refundsNo = intent.getStringExtra("BSNL_refunds_id");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.exchange_record);
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvRecord.setAdapter(mAdapter);
        mRefreshLayout.setDisableLoadMore(true);
    }

    @Override
    protected void initListener() {
        // Wraps the refresh layout in a LoadSir load layout; its reload listener shows the loading
        // state and then refetches the same refund number.
        loadService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getRefundsLog(refundsNo);
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Both lists are cleared first, because the result callback appends to dataList
                // and hands the whole list to the adapter.
                dataList.clear();
                mAdapter.clearList();
                mPresenter.getRefundsLog(refundsNo);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getRefundsLog(refundsNo);
    }

    /**
     * Each log entry becomes rows in this order: a title; a tips row when record_content is not
     * blank; an apply-info row; a pictures row when its pics string is not blank; an express row
     * when present; and always a divider. For example, an entry with content, apply info with
     * pictures and no express gives five rows: TITLE, TIPS, APPLY_INFO, APPLY_PICS, DIVISION_LINE.
     */
    @Override
    public void onGetRefundsLog(boolean success, String msg, List<RefundLog> data) {
        if (success) {
            // A null or empty result leaves the adapter's current rows unchanged.
            if (!CollectionUtil.isEmptyOrNull(data)) {
                for (RefundLog datum : data) {
                    dataList.add(new LayoutWrapper(IType.RefundsInfoType.TITLE, datum));
                    if (!StringUtil.isBlank(datum.record_content)) {
                        dataList.add(new LayoutWrapper(IType.RefundsInfoType.TIPS, datum.record_content));
                    }
                    if (datum.refund_log_data.apply_info != null) {
                        dataList.add(new LayoutWrapper(IType.RefundsInfoType.APPLY_INFO, datum.refund_log_data.apply_info));
                    }
                    // apply_info is checked again so that the pics lookup never runs on a missing
                    // apply_info.
                    if (datum.refund_log_data.apply_info !=null && !StringUtil.isBlank(datum.refund_log_data.apply_info.pics)) {
                        dataList.add(new LayoutWrapper(IType.RefundsInfoType.APPLY_PICS, datum.refund_log_data.apply_info.pics));
                    }
                    if (datum.refund_log_data.express != null) {
                        dataList.add(new LayoutWrapper(IType.RefundsInfoType.EXPRESS_INFO, datum.refund_log_data.express));
                    }
                    dataList.add(new LayoutWrapper(IType.RefundsInfoType.DIVISION_LINE, null));
                }

                mAdapter.updateSource(dataList);
            }
        } else {
            // On failure the message is toasted and the existing rows are kept.
            ToastUtils.showShort(msg);
        }
        // These calls run on both outcomes, so the adapter can set the LoadSir state and the
        // refresh layout can stop with the result.
        mAdapter.onLoadSir(loadService);
        mRefreshLayout.finisLoad(success);
    }
}
