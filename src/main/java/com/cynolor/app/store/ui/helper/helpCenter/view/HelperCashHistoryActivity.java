/*
 * Shows a paged withdrawal history list fed by HelperCashHistoryPresenter, with a title-bar
 * shortcut to real-name authentication. initListener registers a load-state wrapper and links
 * refresh-layout page requests to the presenter, and initData starts the first load. Each reply
 * arrives in showCashHistory, which builds or updates the adapter and passes the result to the
 * refresh layout.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.store.adapter.CashHistoryRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.helper.WithDraw;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashHistoryContract;
import com.cynolor.app.store.ui.helper.helpCenter.presenter.HelperCashHistoryPresenter;
import com.cynolor.app.store.ui.tabMy.realnameAuth.view.RealNameAuthActivity;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

public class HelperCashHistoryActivity extends BaseMVPActivity<HelperCashHistoryPresenter> implements IHelperCashHistoryContract.View {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    public PageSmartRefreshLayout2 refreshLayout;
    CashHistoryRecycleViewAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelperCashHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected HelperCashHistoryPresenter createPresenter() {
        return new HelperCashHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_cash_history;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.cash_history);
        setRightText(R.string.realname_auth, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RealNameAuthActivity.class);
            }
        });
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(this));
    }

    @Override
    protected void initListener() {
        // Wraps the refresh layout's view. Tapping the load-state page reloads from page one.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout),
                v -> refreshLayout.loadFirst());
        if (refreshLayout != null) {
            refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
                @Override
                public void onLoadPage(int page, int size) {
                    // A first-page load drops the old rows before the request, so a refresh does
                    // not stack the new first page on top of earlier rows.
                    if (refreshLayout.isFirst() && adapter != null) {
                        adapter.clearList();
                    }

                    // The request is skipped when no presenter exists.
                    if (mPresenter != null) mPresenter.getCashHistory(page, size);
                }
            });
        }
    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * The first page that arrives creates and attaches the adapter, and later pages go through
     * updateToSource. loadService, set in initListener, is handed to the adapter on every call.
     */
    private void initAdapter(List list) {
        if (adapter == null) {
            adapter = new CashHistoryRecycleViewAdapter();
            adapter.addSourceLists(list);
            recyclerview.setAdapter(adapter);
        } else {
            adapter.updateToSource(list);
        }
        adapter.onLoadSir(loadService);
    }

    @Override
    public void showCashHistory(boolean has, List<WithDraw> list) {
        // When has is false the adapter is left unchanged, but the refresh layout is still
        // notified.
        if (has) {
            initAdapter(list);
        }
        refreshLayout.finisLoad(has, list);
    }
}
