/*
 * Shows the zone codes as a single page and returns the tapped one to the caller. The refresh
 * layout's listener asks the presenter for up to 100 codes, and the presenter's reply reaches
 * showZoneCodesList, which fills the adapter and lets it set the loading state. Tapping an item
 * posts that ZoneCode on RxBus and closes the screen.
 */
package com.cynolor.app.store.ui.address.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.ZoneCodesRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.ZoneCode;
import com.cynolor.app.store.ui.address.contract.IZoneCodeContract;
import com.cynolor.app.store.ui.address.presenter.ZoneCodePresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class ZoneCodeActivity extends BaseMVPActivity<ZoneCodePresenter> implements IZoneCodeContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    ZoneCodesRecycleViewAdapter adapter;

    @Override
    protected ZoneCodePresenter createPresenter() {
        return new ZoneCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_code;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.select_zone);
        recyclerView.addItemDecoration(RecycleViewUtil.driver(this));
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(this));

        // Creates the adapter with an empty list, so each later load goes through updateToSource.
        setAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        // Load-more is off, so only the first request is ever made.
        refreshLayout.setDisableLoadMore(true);
        refreshLayout.setListener((page, pageSize) -> {
            if (refreshLayout.isFirst() && adapter != null) {
                adapter.clearList();
            }
            if (mPresenter != null) {
                // The page size offered by the layout is ignored; each request asks for a fixed
                // 100 codes, which caps the list at that number.
                mPresenter.getZoneCodesList(page, 100);
            }
        });
        // LoadSir wraps the refresh layout, and its retry runs initData again to reload page one.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            refreshLayout.loadFirst();
        }
    }

    /**
     * The first call creates the adapter and its tap handler; each later call only swaps the data.
     */
    public void setAdapter(List<ZoneCode> list) {
        if (adapter == null) {
            adapter = new ZoneCodesRecycleViewAdapter();
            adapter.addSourceLists(list);
            recyclerView.setAdapter(adapter);
            adapter.setiItemClickListener((position, item) -> {
                if (item != null) {
                    // A tap on a null item is ignored; otherwise the chosen code goes to whichever
                    // screen listens for ZoneCode events.
                    RxBus.getDefault().post(item);
                    finish();
                }
            });
        } else {
            adapter.updateToSource(list);
        }
    }

    @Override
    public void showZoneCodesList(boolean isOk, List<ZoneCode> list) {
        // On failure the current rows stay, and the adapter still updates the loading state from
        // whatever it holds.
        if (isOk) {
            setAdapter(list);
        }
        refreshLayout.finisLoad(isOk);
        if (adapter != null) {
            adapter.onLoadSir(loadService);
        }

    }
}
