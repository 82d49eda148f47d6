/*
 * Shows a paged income list filtered by a status and a start and end time, with an optional remark
 * line above it. The launcher passes the times in milliseconds. getIntent reads them and converts
 * them with DataUtil.getSecond, and it keeps the title as the remark that initView then shows or
 * hides. Each page request from the refresh layout goes to HelperCashHistoryByMonthPresenter with
 * these filters. showOrderList appends each page and switches the load-state wrapper between empty
 * and content.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.IncomeAdapter;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashHistoryByMonthContract;
import com.cynolor.app.store.ui.helper.helpCenter.presenter.HelperCashHistoryByMonthPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

//按状态和起止时间查询的收益列表
public class HelperCashHistoryByMonthActivity extends BaseMVPActivity<HelperCashHistoryByMonthPresenter> implements IHelperCashHistoryByMonthContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    IncomeAdapter adapter;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * These filters are sent unchanged with every page request. start and end hold the values
     * produced in getIntent.
     */
    private int status;
    private long start;
    private long end;
    private String remark;


    /**
     * title ends up only as the remark text, because initView always sets the screen title to
     * R.string.order_withdraw.
     */
    public static void start(Context context, String title, int status, long start/*毫秒*/, long end/*毫秒*/) {
        Intent intent = new Intent(context, HelperCashHistoryByMonthActivity.class);
        intent.putExtra("BSNL_status", status);
        intent.putExtra("BSNL_start_time", start);
        intent.putExtra("BSNL_end_time", end);
        intent.putExtra("BSNL_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int size) {

                // A first-page load empties the adapter first, so the new first page replaces the
                // old rows instead of being appended by addData.
                if (refreshLayout.isFirst() && adapter != null) {
                    adapter.setNewData(new ArrayList<>());
                }
                // No null check is needed here because createPresenter always returns a new
                // presenter.
                mPresenter.getOrderList(
                        status,
                        start,
                        end,
                        page,
                        size
                );
            }
        });
    }


    @Override
    protected HelperCashHistoryByMonthPresenter createPresenter() {
        return new HelperCashHistoryByMonthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_cash_by_month;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.order_withdraw);
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(context));
        recyclerView.addItemDecoration(RecycleViewUtil.driver10(context));
        // A retry shows the loading state at once and then reloads page one. showOrderList later
        // switches the wrapper to empty or success.
        loadService = LoadSir.getDefault().register(refreshLayout,
                v -> {
                    loadService.showCallback(LoadingCallback.class);
                    refreshLayout.loadFirst();
                });

        // Depends on getIntent having already set remark. A null or empty title hides the line.
        if (!TextUtils.isEmpty(remark)) {
            tv_remark.setText(remark);
            tv_remark.setVisibility(View.VISIBLE);
        } else {
            tv_remark.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    @Override
    protected void getIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("BSNL_title")) {
                status = intent.getIntExtra("BSNL_status", 0);
            }

            if (intent.hasExtra("BSNL_start_time")) {
                start = intent.getLongExtra("BSNL_start_time", 0);
                // A missing or zero start stays 0 and is sent unconverted.
                if (start > 0) {
                    //转换成服务器需要的秒数
                    start = DataUtil.getSecond(start);
                }
            }

            if (intent.hasExtra("BSNL_end_time")) {
                end = intent.getLongExtra("BSNL_end_time", 0);
                // The threshold differs from start's: an end of 1000 stays 1000, while 1500 goes
                // through getSecond.
                if (end > 1000L) {
                    //转换成服务器需要的秒数
                    end = DataUtil.getSecond(end);
                }

            }

            if (intent.hasExtra("BSNL_title")) {
                remark = intent.getStringExtra("BSNL_title");
            }

        }
    }

    /**
     * The first call creates the adapter with the page as its data, and later calls append with
     * addData. Together with the first-page clearing in the listener, a refresh rebuilds the list
     * from page one.
     */
    private void initAdapter(List list) {
        if (adapter == null) {
            adapter = new IncomeAdapter(context);
            adapter.setNewData(list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void showOrderList(boolean has, List<IncomeItem> list) {
        if (has) {
            initAdapter(list);
        }
        // The empty state is judged on all rows the adapter holds, not on the latest page. A later
        // page with no rows still shows content if earlier pages had some.
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
        // The refresh layout is told the result whether or not rows were added.
        if (refreshLayout != null) refreshLayout.finisLoad(has, list);
    }
}
