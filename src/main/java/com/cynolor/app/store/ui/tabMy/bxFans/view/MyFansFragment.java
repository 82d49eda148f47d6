/*
 * Shows one tab's paged list of fans, chosen by a type argument that maps to a pair of role codes.
 * The first request is started when the fragment is lazily loaded. The refresh layout hands page
 * number and size to the listener, which clears old rows on a first page and asks the presenter
 * for data. onResult then fills or extends the adapter and switches the load-state view between
 * list, empty and error, and a retry from either state reloads the first page.
 */
package com.cynolor.app.store.ui.tabMy.bxFans.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.BxFansAdapter;
import com.cynolor.app.store.entity.resp.BxFans;
import com.cynolor.app.store.ui.tabMy.bxFans.contract.IBxFansContract;
import com.cynolor.app.store.ui.tabMy.bxFans.presenter.BxFansPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

public class MyFansFragment extends BaseLayzyFragment<BxFansPresenter> implements IBxFansContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    private BxFansAdapter bxFansAdapter;
    private int type;
    public static final int USER = 0;//潜在用户
    public static final int VIP = 1;//VIP会员
    /**
     * Filled in initView from the type and sent unchanged with every page request.
     */
    List<String> roles = new ArrayList<>();

    @Override
    public void onLazyLoad() {
        refreshLayout.loadFirst();
    }

    /**
     * The type is stored in the arguments under BSNL_type, which Android keeps across fragment
     * recreation; pass USER or VIP.
     */
    public static MyFansFragment newInstance(int type) {
        MyFansFragment myFansFragment = new MyFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BSNL_type", type);
        myFansFragment.setArguments(bundle);
        return myFansFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_page_refresh;
    }

    @Override
    protected BxFansPresenter createPresenter() {
        return new BxFansPresenter();
    }

    @Override
    protected void initView() {
        bxFansAdapter = new BxFansAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(bxFansAdapter);
        // The reload listener and the empty-page click do the same thing: show the loading view
        // and restart from the first page.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.loadFirst();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {//添加回调
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setBxFansEmpty(context, view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        refreshLayout.loadFirst();
                    }
                });
            }
        });

        // Without arguments, type keeps its default of 0, so the fragment acts as the USER tab.
        if (getArguments() != null) {
            type = getArguments().getInt("BSNL_type");
        }
        // role codes requested for each tab
        if (type == USER) {
            roles.add("0");
            roles.add("1");
        } else if (type == VIP) {
            roles.add("2");
            roles.add("3");
        }

    }

    @Override
    protected void initListener() {
        refreshLayout.setListener((pageNo, pageSize) -> {
            // On a first page, old rows are cleared and the loading view is shown before the
            // request, so a refresh never mixes with stale rows; later pages keep the rows already
            // shown.
            if (refreshLayout.isFirst()) {
                if (bxFansAdapter != null) {
                    bxFansAdapter.getData().clear();
                    bxFansAdapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            if (mPresenter != null)
                mPresenter.getBxfansList(roles, pageSize, pageNo);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResult(boolean isSuccess, BxFans data) {
        // The loading view is dismissed first, and the empty or error view is then laid over it
        // only when needed.
        loadService.showSuccess();
        if (isSuccess && data != null) {
            if (!CollectionUtil.isEmptyOrNull(data.list)) {
                // A first page replaces the list and later pages append. An empty later page
                // leaves the shown rows alone: if page 2 returns nothing after 20 rows were shown,
                // the 20 rows stay and no empty view appears.
                if (refreshLayout.isFirst()) {
                    bxFansAdapter.setNewData(data.list);
                } else {
                    bxFansAdapter.addData(data.list);
                }
            }
            if (CollectionUtil.isEmptyOrNull(bxFansAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // The success flag goes back with the list, or with null when there was no data, to close
        // the current load.
        refreshLayout.finisLoad(isSuccess, data != null ? data.list : null);
    }
}
