/*
 * Lists cloud inventory entries in a single list without load-more, and sends each row's buttons
 * to the allocation, detail, exchange or allocated screens. initData starts the first load through
 * the refresh layout. Its listener clears the rows, shows the loading view and asks the presenter
 * for the stock list, and showResult then fills the rows or shows the empty or error view. A
 * CLOUD_INVENTORY event on RxBus fetches the list again without showing the loading view.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.store.adapter.CloudInventoryAdapter;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ICloudInventoryContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.BoxStockGoods;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.CloudInventory;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.CloudInventoryPresenter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CloudInventoryActivity extends BaseMVPActivity<CloudInventoryPresenter> implements ICloudInventoryContract.View{

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    private CloudInventoryAdapter cloudInventoryAdapter;

    @Override
    protected CloudInventoryPresenter createPresenter() {
        return new CloudInventoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_inventory;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.title_cloud_inventory);
        cloudInventoryAdapter = new CloudInventoryAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(cloudInventoryAdapter);
        // LoadSir wraps the RecyclerView. Tapping the error or empty view shows the loading view
        // and restarts from page one, and the empty view is drawn by setListEmpty2.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refreshLayout.loadFirst();
            }

        }).setCallBack(EmptyCallback.class, new Transport() {

            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty2(context,view);
            }
        });
        // The stock list is fetched whole, so a pull always means a fresh first page and load-more
        // is turned off.
        refreshLayout.setDisableLoadMore(true);
    }

    @Override
    protected void initListener() {
        // On a first-page refresh the old rows are cleared and the adapter is notified, so stale
        // entries do not show under the loading view.
        refreshLayout.setListener((page, pageSize) -> {
            if(refreshLayout.isFirst()){
                loadService.showCallback(LoadingCallback.class);
                if (cloudInventoryAdapter != null){
                    cloudInventoryAdapter.getData().clear();
                    cloudInventoryAdapter.notifyDataSetChanged();
                }
            }
            if(mPresenter != null){
                mPresenter.getStockList();
            }
        });

        // All four buttons work from the row's first stock-goods entry and its box series, and
        // each button checks for the parts it needs.
        cloudInventoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CloudInventory bean = (CloudInventory) adapter.getData().get(position);
            //确认分配
            if (view.getId() == R.id.tv_confirm) {
                // Allocation needs both a non-empty goods list and a series; without either, the
                // tap does nothing.
                if (CollectionUtil.isEmptyOrNull(bean.box_stock_goods_v_o_s)) {
                    return;
                }
                if (bean.box_series == null) {
                    return;
                }

                // Only the first goods entry's stock, goods and sku ids, plus the series id, are
                // passed on to the next screen.
                HashMap map = new HashMap<>();
                map.put("BSNL_stock_id", bean.box_stock_goods_v_o_s.get(0).stock_id);
                map.put("BSNL_goods_id", bean.box_stock_goods_v_o_s.get(0).goods_id);
                map.put("BSNL_sku_code", bean.box_stock_goods_v_o_s.get(0).sku_code);
                map.put("BSNL_series_id", bean.box_series.series_id);

                CloudInventory cloudInventory = cloudInventoryAdapter.getData().get(position);
                //单独点赠单点跳转
                if(cloudInventory.bouns_number == 1){
                    DeliveryGoodsActivity.startSelf(this, map);
                }else{
                    BoxDeliverySecondActivity.startSelf(this, map);
                }

            } else if (view.getId() == R.id.tv_details) {
                // The detail screen always opens. Without goods, stock_id stays "-1", and without
                // a series, series_id stays "".
                String stock_id = "-1";
                if (!CollectionUtil.isEmptyOrNull(bean.box_stock_goods_v_o_s)) {
                    BoxStockGoods boxStockGoods = bean.box_stock_goods_v_o_s.get(0);
                    stock_id = boxStockGoods.stock_id;
                }

                String series_id = "";
                if (bean.box_series != null) {
                    series_id = bean.box_series.series_id;
                }
                //库存明细
                ARouter.getInstance()
                        .build("/bixuan/inventoryDetail")
                        .withString("BSNL_stock_id", stock_id)
                        .withString("BSNL_series_id", series_id)
                        .navigation();
            } else if (view.getId() == R.id.tv_conversion) {
                //兑换标签
                if (bean.box_series == null || TextUtils.isEmpty(bean.box_series.series_id)) {
                    return;
                }

                // This point is reached only with a non-empty series id, because a missing series
                // or an empty id returns first.
                ARouter.getInstance().build("/bixuan/exchange").withString("BSNL_series_id", bean.box_series.series_id).navigation();

            } else if (view.getId() == R.id.tv_allocated) {
                //分配跳到列表
                if (CollectionUtil.isEmptyOrNull(bean.box_stock_goods_v_o_s) || bean.box_stock_goods_v_o_s.get(0) == null) {
                    return;
                }

                // Here a missing or empty series id becomes "-1", not the "" used by the detail
                // button, while a missing first goods entry stops the tap above.
                String series_id = "-1";
                if (bean.box_series != null && !TextUtils.isEmpty(bean.box_series.series_id)) {
                    series_id = bean.box_series.series_id;
                }

                //库存id + 系列id + 商品id + sku
                BoxStockGoods goods = bean.box_stock_goods_v_o_s.get(0);

                // Passes the stock, series, goods and sku ids under the same keys that the
                // allocation screen receives.
                ARouter.getInstance()
                        .build("/bixuan/inventory_allocated")
                        .withString("BSNL_stock_id", goods.stock_id)
                        .withString("BSNL_series_id", series_id)
                        .withString("BSNL_goods_id", goods.goods_id)
                        .withString("BSNL_sku_code", goods.sku_code)
                        .navigation();
            }
        });
        //刷新云库存
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(base -> {
                    // Fetches the list again without clearing the rows or showing the loading
                    // view, and showResult then replaces or keeps them.
                    if (base.type == IType.Bus.CLOUD_INVENTORY){
                        if (mPresenter != null){
                            mPresenter.getStockList();
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        // Going through loadFirst sends the first fetch down the same listener path as a
        // pull-to-refresh.
        refreshLayout.loadFirst();
    }

    /**
     * The overlay is reset and the refresh animation ended first. A successful non-empty result
     * replaces the rows. A successful empty or null result leaves the adapter as it is and shows
     * the empty view, and a failure shows the error view.
     */
    @Override
    public void showResult(boolean isSuccess, List<CloudInventory> result) {
        loadService.showSuccess();
        refreshLayout.refreshComplete();
        if (isSuccess){
            if (!CollectionUtil.isEmptyOrNull(result)){
                cloudInventoryAdapter.setNewData(result);
            }else {
                loadService.showCallback(EmptyCallback.class);
            }
        }else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Required by the view contract; this screen does nothing with goods detail results.
     */
    @Override
    public void showGoodsDetailBoxList(boolean isSuccess, List<GoodsDetails> result, HashMap hashMap) {

    }
}
