/*
 * Shows the user's commission withdrawal records as a paged list. initView registers a LoadSir
 * load service over the recycler view and attaches the adapter. initListener gives the refresh
 * layout a page callback that posts the cached user id, page number and page size as JSON to
 * getCommissionTakeList, and initData starts loading through loadFirst. Every response, whether
 * success or failure, ends in onResult, which switches the load service between content, empty and
 * error states and passes the page back to the refresh layout. A presenter is created, but the
 * request is made here directly.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.bhs.activity.contract.IBHSWithdrawDepositContract;
import com.cynolor.app.bhs.activity.presenter.BHSWithdrawDepositPresenter;
import com.cynolor.app.bhs.adapter.BHSWithdrawDeposiAdapter;
import com.cynolor.app.bhs.entity.BHSCommissionTakeRecord;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BHSWithdrawDepositActivity extends BaseMVPActivity<BHSWithdrawDepositPresenter> implements IBHSWithdrawDepositContract.View {

    /**
     * Created in initView. The page-one branch checks it for null, while onResult uses it
     * directly.
     */
    private BHSWithdrawDeposiAdapter withdrawDeposiAdapter;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_withdraw_deposit;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.bhs_withdrawal_deposit));
        // Tapping the placeholder shows the loading state and calls initData again.
        loadService = LoadSir.getDefault().register(recyclerview, view -> {
            loadService.showCallback(LoadingCallback.class);
            initData();
        }).setCallBack(EmptyCallback.class, (context, view) -> {
            EmptyCallback.setListEmpty2(context, view);
        });
        withdrawDeposiAdapter = new BHSWithdrawDeposiAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(withdrawDeposiAdapter);
    }

    @Override
    protected BHSWithdrawDepositPresenter createPresenter() {
        return new BHSWithdrawDepositPresenter();
    }

    @Override
    protected void initListener() {
        // The refresh layout supplies pageNo and pageSize. Page one means a fresh load, so the old
        // rows are cleared and the loading state is shown before the request.
        refreshLayout.setListener((pageNo, pageSize) -> {
            if (pageNo == 1) {
                if (withdrawDeposiAdapter != null) {
                    withdrawDeposiAdapter.getData().clear();
                    withdrawDeposiAdapter.notifyDataSetChanged();
                }
                loadService.showCallback(LoadingCallback.class);
            }
            Gson gson = new Gson();
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            // With pageNo 2 and pageSize 10, the JSON carries userId, pageNo 2 and pageSize 10.
            // HashMap gives the keys no fixed order.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(map));
            CommissionRetrofitUtils.getService().getCommissionTakeList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (result != null && result.isSuccessFul()) {
                            onResult(true, result.getData());
                        } else {
                            // The data of a failed response is still passed on, but with success
                            // false, so onResult shows the error state anyway.
                            onResult(false, result.getData());
                            showError(result.msg, false);
                        }
                    }, e -> {
                        // After a network error no record exists, so finisLoad receives an empty
                        // list.
                        onResult(false, null);
                        showError(e.getMessage(), true);
                    });
        });
    }

    @Override
    protected void initData() {
        // Also called from the load service's placeholder callback set in initView.
        refreshLayout.loadFirst();
    }

    @Override
    public void onResult(boolean success, BHSCommissionTakeRecord record) {
        // showSuccess runs first so the list is visible; the empty or error branch below replaces
        // it when needed.
        loadService.showSuccess();
        if (success) {
            // A successful response without data keeps the existing rows and only refreshes the
            // adapter.
            if (record == null) {
                withdrawDeposiAdapter.notifyDataSetChanged();
            } else if (refreshLayout.isFirst()) {
                withdrawDeposiAdapter.setNewData(record.list);
            } else {
                withdrawDeposiAdapter.addData(record.list);
            }
            // Emptiness is judged on the whole adapter list, not on this page, so an empty later
            // page does not hide rows already shown.
            if (CollectionUtil.isEmptyOrNull(withdrawDeposiAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // A null record becomes an empty list, so finisLoad always receives a list.
        refreshLayout.finisLoad(success, record == null ? new ArrayList<>() : record.list);
    }

    @Override
    protected void getIntent(Intent intent) {

    }
}
