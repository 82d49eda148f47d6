/*
 * Shows city-partner task information and lets the user submit a "no task" request for it. Loading
 * starts in onCreate with refreshLayout.loadFirst(), which reaches the listener set in
 * initListener; that listener clears old rows and asks the presenter for the task info. Results
 * come back through the contract's View methods. showTaskInfo fills the texts, sets isCanApply and
 * feeds the task list to initAdapter. The submit button checks isCanApply and isSubmitSuccess
 * before asking the presenter to submit, and submitNoTaskStatus records the outcome.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.CityPartnerTaskRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.earning.CityPartnerTask;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerNoTaskContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter.CityPartnerNoTaskPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

public class CityPartnerNoTaskActivity extends BaseMVPActivity<CityPartnerNoTaskPresenter> implements ICityPartnerNoTaskContract.View {

    @BindView(R2.id.btn_submit)
    Button btn_submit;
    @BindView(R2.id.tv_title2)
    TextView tv_title2;
    @BindView(R2.id.tv_count)
    TextView tv_count;
    @BindView(R2.id.tv_second)
    TextView tv_second;

    /**
     * Stays null until the first initAdapter call, which is why onLoadPage checks it before
     * clearing.
     */
    CityPartnerTaskRecycleViewAdapter adapter;

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Mirrors the last loaded entity.canApply(); while true, the submit button refuses to send a
     * request.
     */
    public boolean isCanApply = false;
    /**
     * Set only by submitNoTaskStatus and false by default; once true, further taps on submit are
     * rejected with a toast.
     */
    public boolean isSubmitSuccess;

    @Override
    protected CityPartnerNoTaskPresenter createPresenter() {
        return new CityPartnerNoTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_partner_notask;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(com.cynolor.app.base.R.string.no_task_time);
        refreshLayout.setMaxMoveRatioOfHeader(0.2f);
        refreshLayout.setRatioToRefresh(0.12f);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each load makes a single getTaskInfo call that returns the whole list, so only
        // pull-to-refresh is enabled.
        refreshLayout.setDisableLoadMore(true);
        recyclerView.addItemDecoration(RecycleViewUtil.driver(context));
        // Tapping the LoadSir status view retries with loadFirst; the same loadService is later
        // handed to the adapter in initAdapter.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> refreshLayout.loadFirst());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadFirst leads to onLoadPage through the listener registered in initListener, which
        // starts the first fetch.
        if (mPresenter != null) {
            refreshLayout.loadFirst();
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int isRefresh, int page) {
                // On a first-page load, the old rows are dropped before new data is requested.
                if (refreshLayout.isFirst() && adapter != null) {
                    adapter.clearList();
                }
                if (mPresenter != null) {
                    mPresenter.getTaskInfo();
                }
            }
        });
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * The first call creates the adapter, adds the rows, attaches it and reports the load as a
     * first page. Later calls replace the rows with updateToSource and report a non-first load.
     * Every call passes loadService to the adapter again.
     */
    public void initAdapter(List list) {
        if (adapter == null) {
            adapter = new CityPartnerTaskRecycleViewAdapter();
            adapter.addSourceLists(list);
            recyclerView.setAdapter(adapter);
            refreshLayout.finisLoad(true, list);
        } else {
            adapter.updateToSource(list);
            refreshLayout.finisLoad(false, list);
        }
        adapter.onLoadSir(loadService);
    }

    /**
     * 阐述城市合伙人信息
     *
     * @param entity
     */
    @Override
    public void showTaskInfo(CityPartnerTask entity) {
        // A null entity leaves the views and isCanApply unchanged, but the refresh is still ended
        // at the bottom.
        if (entity != null) {
            if (tv_title != null)
                tv_title2.setText(entity.title);
            if (tv_second != null)
                tv_second.setText(entity.content);
            if (entity.canApply()) {
                isCanApply = true;
            } else {
                isCanApply = false;
            }
            // For example, apply_num 3 formats notask_count with "3", while 0 or a negative value
            // shows the fixed notask_count_0 text.
            if (entity.apply_num > 0) {
                tv_count.setText(getString(com.cynolor.app.base.R.string.notask_count, "" + entity.apply_num));
            } else {
                tv_count.setText(com.cynolor.app.base.R.string.notask_count_0);
            }
            initAdapter(entity.avoid_task_list);
        }
        // Runs for null and non-null entities alike, so the refresh indicator never stays spinning
        // after a response.
        refreshLayout.finisLoad(true);
    }

    /**
     * 提交任务状态
     *
     * @param isSucc
     */
    @Override
    public void submitNoTaskStatus(boolean isSucc) {
        // A false result leaves isSubmitSuccess false, so the user can tap submit again. Only
        // success shows a toast.
        isSubmitSuccess = isSucc;
        if (isSucc) {
            ToastUtils.showShort(R.string.submit_succ);
        }
    }

    @OnClick(R2.id.btn_submit)
    public void submitNoTask() {
        // The checks run in order: first a user who can still apply is refused, then a repeat of a
        // successful submit, and only then the presenter request.
        if (isCanApply) {
            ToastUtils.showShort(R.string.submit_no_apply);
            return;
        }
        if (isSubmitSuccess) {
            ToastUtils.showShort(R.string.submit_is_succ);
            return;
        }
        if (mPresenter != null) {
            mPresenter.submitNoTask();
        }
    }
}
