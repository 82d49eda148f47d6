/*
 * Shows the goods of one box series for delivery and opens DeliveryGoodsActivity for the tapped
 * item. The launching screen passes a serializable HashMap. getIntent reads the series id from
 * that map, and initData asks the presenter for the goods list with it. showGoodsDetailBoxList
 * either fills the adapter or shows the empty state. The whole map is forwarded unchanged with the
 * chosen GoodsDetails.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.store.adapter.BoxDeliverySecondAdapter;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IDeliveryGoodsContract;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.DeliveryGoodsPresenter;
import com.kingja.loadsir.core.LoadSir;

import java.util.HashMap;
import java.util.List;

public class BoxDeliverySecondActivity extends BaseMVPActivity<DeliveryGoodsPresenter> implements IDeliveryGoodsContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.loading_view)
    View loadingView;

    private BoxDeliverySecondAdapter boxDeliverySecondAdapter;
    /**
     * Kept whole so it can be forwarded to DeliveryGoodsActivity; its BSNL_series_id entry
     * supplies seriesId.
     */
    private HashMap hashMap;
    private String seriesId;

    @Override
    protected DeliveryGoodsPresenter createPresenter() {
        return new DeliveryGoodsPresenter();
    }

    /**
     * With a null map the bundle carries no BSNL_map entry, so getIntent leaves hashMap and
     * seriesId null.
     */
    public static void startSelf(Context context, HashMap hashMap) {
        Intent intent = new Intent(context, BoxDeliverySecondActivity.class);
        Bundle bundle = new Bundle();
        if (hashMap != null) {
            bundle.putSerializable("BSNL_map", hashMap);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_delivery_second;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.title_box_delivery);

        // The load service covers loadingView only, and its empty state is customised through
        // EmptyCallback.setListEmpty2.
        loadService = LoadSir.getDefault().register(loadingView).setCallBack(EmptyCallback.class, EmptyCallback::setListEmpty2);
        // The list is shown straight away rather than a loading state; only an empty or failed
        // result switches the view.
        loadService.showSuccess();

        boxDeliverySecondAdapter = new BoxDeliverySecondAdapter();
        recyclerview.setAdapter(boxDeliverySecondAdapter);
    }

    @Override
    protected void initListener() {
        // Uses the adapter created in initView, which must already have run or this throws
        // NullPointerException; the row at position is cast to GoodsDetails.
        boxDeliverySecondAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeliveryGoodsActivity.startSelf(BoxDeliverySecondActivity.this, (GoodsDetails) adapter.getData().get(position), hashMap);
        });
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                hashMap = (HashMap) bundle.getSerializable("BSNL_map");
                if (hashMap != null) {
                    // The map value must be a String, or this cast throws ClassCastException.
                    seriesId = (String) hashMap.get("BSNL_series_id");
                }
            }
        }
    }

    @Override
    protected void initData() {
        // seriesId is null when no map or no BSNL_series_id entry was passed in.
        mPresenter.getGoodsDetailBoxList(seriesId);
    }

    @Override
    public void showResult(boolean success, List<BoxGiftItem> list) {

    }

    @Override
    public void showGoodsDetailBoxList(boolean success, List<GoodsDetails> list) {
        // A failed call and an empty or null list both end in the same empty state.
        if (success && !CollectionUtil.isEmptyOrNull(list)) {
            loadService.showSuccess();
            boxDeliverySecondAdapter.setNewData(list);
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }
}
