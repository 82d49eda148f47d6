/*
 * Lists income records page by page for one income type, which the caller passes with the title in
 * the launch intent. PageSmartRefreshLayout2 asks for each page through onLoadPage, which picks a
 * presenter query by type; results come back in getIncomeListResult, which appends them and
 * decides whether more pages can load. LoadSir wraps the refresh layout to show an empty state
 * when nothing was loaded.
 */
package com.cynolor.app.box.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.box.adapter.IncomeDetailAdapter;
import com.cynolor.app.box.bean.BoxIncome;
import com.cynolor.app.box.contract.IIncomeDetailContract;
import com.cynolor.app.box.presenter.IncomeDetailPresenter;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.List;

/**
 * 收益明细
 */
public class IncomeDetailActivity extends BaseMVPActivity<IncomeDetailPresenter> implements IIncomeDetailContract.View {

    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 mRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;

    IncomeDetailAdapter mAdapter;

    String title;
    /**
     * The income type decides the query in onLoadPage: 1 is the current month, 2 is all records, 3
     * is the verify list. With the default 0, or any other value, no request is made.
     */
    int incomeType;

    @Override
    protected IncomeDetailPresenter createPresenter() {
        return new IncomeDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        title = intent.getStringExtra("BSNL_title");
        incomeType = intent.getIntExtra("BSNL_type", 0); // 根据收益类型查询列表
    }

    @Override
    protected void initView() {
        super.initView();
        // With no title extra, the title set by the base class stays.
        if (!TextUtils.isEmpty(title)) {
            setMyTitle(title);
        }
        mAdapter = new IncomeDetailAdapter();
        mRecycleView.setLayoutManager(RecycleViewUtil.getLinear(this));
        RecyclerView.ItemAnimator itemAnimator = mRecycleView.getItemAnimator();
        // A zero change duration removes the cross-fade animation when an item changes.
        itemAnimator.setChangeDuration(0);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // LoadSir wraps the refresh layout; a tap on the reload view starts over from the first
        // page.
        loadService = LoadSir.getDefault()
                .register(mRefresh, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        mRefresh.loadFirst();
                    }
                })
                .setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        EmptyCallback.setCommonEmpty(context, view);
                    }
                });

        mRefresh.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int pageNum, int pageSize) {
                if (pageNum == 1) {
                    // Loading page 1 clears the rows first, so a refresh replaces the list instead
                    // of adding to it.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (incomeType == 1) {
                    // Type 1 is limited to the current month, using the bounds from DataUtil.
                    mPresenter.getIncomeList(pageNum, DataUtil.getMonthStart(), DataUtil.getMonthEnd());
                } else if (incomeType == 2) {
                    // Type 2 passes 0L for both start and end, with no month range.
                    mPresenter.getIncomeList(pageNum, 0L, 0L);
                } else if (incomeType == 3) {
                    // Type 3 uses a separate query with a fixed second argument of 2.
                    mPresenter.getVerifyList(pageNum,2);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mRefresh.loadFirst();
    }

    @Override
    public void getIncomeListResult(List<BoxIncome> data) {
        if (loadService != null) loadService.showSuccess();
        if (!CollectionUtil.isEmptyOrNull(data)) {
            // A page of 10 or more rows means more may follow. For example, 10 rows keep loading
            // open, while 7 rows or an empty page mark the end.
            if (data.size() >= 10) {
                mRefresh.setEnableNoMoreData(false);
            } else {
                mRefresh.setEnableNoMoreData(true);
            }
            mAdapter.addData(data);
        } else {
            mRefresh.setEnableNoMoreData(true);
        }
        // Checks the whole adapter rather than this page, so the empty view shows only when
        // nothing has been loaded at all.
        if (mAdapter.getData().size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        }
        if (mRefresh != null) mRefresh.finisLoad(true, data);
    }

}
