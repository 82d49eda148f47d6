/*
 * Shows a list of BoxCommission entries fetched through MyBoxDataPresenter, with pull-to-refresh,
 * a LoadSir state overlay and a tip the user can close. Each load shows the loading state and asks
 * the presenter for the list. The presenter answers through showList, which fills the adapter on
 * success or shows the error state, and then ends the refresh either way.
 */
package com.cynolor.app.store.ui.helper.helpCenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.MyBoxDataAdapter;
import com.cynolor.app.store.entity.resp.helper.BoxCommission;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IMyBoxDataContract;
import com.cynolor.app.store.ui.helper.helpCenter.presenter.MyBoxDataPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

public class MyBoxDataActivity extends BaseMVPActivity<MyBoxDataPresenter> implements IMyBoxDataContract.View {
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBoxDataActivity.class));
    }

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    MyBoxDataAdapter adapter;

    @Override
    protected MyBoxDataPresenter createPresenter() {
        return new MyBoxDataPresenter();
    }

    @Override
    protected void getIntent(Intent mIntent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_box_data;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.my_box_title);
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(context));
        // Only pull-to-refresh is enabled; getBoxList takes no page arguments, so no further pages
        // are requested.
        refreshLayout.setDisableLoadMore(true);
        // Registering wraps refreshLayout so the loading, error and success states replace its
        // content, and tapping a state page runs onReload.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getBoxList();
                getData();
            }
        });
        refreshLayout.setListener(new PageSmartRefreshLayout2.IRefreshPage() {
            @Override
            public void onLoadPage(int page, int pageSize) {
                // On a refresh of the first page the old rows are cleared before reloading; page
                // and pageSize are not passed on to the request.
                if (refreshLayout.isFirst() && adapter != null) {
                    adapter.setNewData(null);
                }
                getData();
            }
        });
    }

    private void getData() {
        loadService.showCallback(LoadingCallback.class);
        mPresenter.getBoxList();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_tip_close).setOnClickListener(v -> findViewById(R.id.rl_tip).setVisibility(View.GONE));
    }

    private void setList(List<BoxCommission> list) {
        // The adapter is created on the first successful result and then reused, with its data
        // replaced on each later result.
        if (adapter == null) {
            adapter = new MyBoxDataAdapter();
            recyclerview.setAdapter(adapter);
        }
        adapter.setNewData(list);
    }

    @Override
    public void showList(boolean isSuccess, List<BoxCommission> info) {
        if (isSuccess) {
            setList(info);
            loadService.showSuccess();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // Runs for both outcomes so the refresh indicator stops even when the request failed.
        refreshLayout.finisLoad(isSuccess);
    }
}
