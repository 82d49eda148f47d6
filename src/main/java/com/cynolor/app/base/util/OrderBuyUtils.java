/*
 * Turns one goods item into an order without asking the user for choices. startOrder fetches the
 * item's details from the store service, and the success callback hands them to
 * showSpecificationDialog. That method marks every pack and present item as selected and takes the
 * first SKU of each, or the first SKU of a plain item. goBuyCombo or goBuy then builds a
 * one-element list of SettlementRequestBody, serializes it with Gson, and opens
 * OrderDetailActivity on whatever activity AppManager reports as current. Nothing is kept between
 * calls; each order rebuilds its data from the fetched details.
 */
package com.cynolor.app.base.util;

import android.app.Activity;
import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBuyUtils {

    public static void startOrder(IView view, Goods goods) {
        // The body only gathers the request parameters; the five fields read from it below become
        // the arguments of getGoodsDetails.
        GoodsDetailsRequestBody body = new GoodsDetailsRequestBody(goods.goods_id, goods.activity_id, goods.type, goods.from_type, goods.pack_type, 0);
        RetrofitUtils.getStoreService()
                .getGoodsDetails(body.goods_id, body.activity_id, body.goods_type, body.from_type, body.pack_type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider(view)))
                .subscribe(new MyBaseObserver<GoodsDetails>(view, true) {
                    @Override
                    public void onSuccess(BaseHttpResult<GoodsDetails> data) {
                        // An empty response or a null payload ends the flow silently, with no
                        // toast and no navigation.
                        if (data != null && data.getData() != null) {
                            // initSku is applied to the payload first, so the selection step below
                            // reads its result.
                            GoodsDetails.initSku(data.getData());
                            showSpecificationDialog(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Network and server failures alike are shown as a short toast of the
                        // message.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * 根据商品类型选中默认规格并直接下单
     */
    private static void showSpecificationDialog(final GoodsDetails goodsDetails) {
        if (goodsDetails == null || goodsDetails.goods == null) return;

        // Type 2 takes the combo path. Otherwise only goods_type 1 with a non-empty sku_list is
        // bought, as its first SKU with quantity 1. Any other item does nothing and shows no
        // message.
        if (goodsDetails.goods.type == 2) {
            if (goodsDetails.goods.goods_pack == null) return;
            List<Goods> pack = goodsDetails.goods.goods_pack.pack;
            List<Goods> present = goodsDetails.goods.goods_pack.present;
            // Null lists become empty ones so that the loops here and in goBuyCombo can iterate
            // without further checks.
            if (pack == null) pack = new ArrayList<>();
            if (present == null) present = new ArrayList<>();
            for (Goods packEntity : pack) {
                // Items are marked selected before the SKU check, so an item with an empty
                // sku_list is still sent, carrying whatever sku_code and package_goods_number it
                // already had.
                packEntity.isSelect = true;
                if (CollectionUtil.isEmptyOrNull(packEntity.sku_list)) continue;
                packEntity.sku_code = packEntity.sku_list.get(0).sku_code;
                packEntity.package_goods_number = packEntity.sku_list.get(0).package_goods_number;
            }
            for (Goods presentEntity : present) {
                presentEntity.isSelect = true;
                if (CollectionUtil.isEmptyOrNull(presentEntity.sku_list)) continue;
                presentEntity.sku_code = presentEntity.sku_list.get(0).sku_code;
                presentEntity.package_goods_number = presentEntity.sku_list.get(0).package_goods_number;
            }
            // A combo is always ordered as a single set, quantity 1.
            goBuyCombo(pack, present, goodsDetails.goods, 1);
        } else if (goodsDetails.goods.goods_type == 1 && !CollectionUtil.isEmptyOrNull(goodsDetails.goods.sku_list)) {
            goBuy(goodsDetails, goodsDetails.goods.sku_list.get(0).sku_code, 1);
        }
    }

    /**
     * 套餐购买
     */
    private static void goBuyCombo(List<Goods> pack, List<Goods> present, Goods goods, int num) {
        if (goods == null || goods.goods_pack == null) return;
        Pack packGoods = goods.goods_pack;

        //筛选配套，相关
        String activity_id = goods.activity_id;
        // Each selected item becomes a map with keys sku_code, from_type, activity_id and num.
        // Here num is the item's per-package quantity, not the order quantity: an item with
        // package_goods_number 2 gets num 2 while requestBody.num stays 1.
        List<Map<String, Object>> pack_list = new ArrayList<>();
        for (Goods entity : pack) {
            // On the path from showSpecificationDialog, every item arrives with isSelect set, so
            // all of them are included.
            if (entity.isSelect) {
                Map<String, Object> map = new HashMap<>();
                map.put("sku_code", entity.sku_code);
                map.put("from_type", entity.from_type);
                map.put("activity_id", activity_id);
                map.put("num", entity.package_goods_number);
                pack_list.add(map);
            }
        }
        List<Map<String, Object>> present_list = new ArrayList<>();
        for (Goods entity : present) {
            if (entity.isSelect) {
                Map<String, Object> map = new HashMap<>();
                map.put("sku_code", entity.sku_code);
                map.put("from_type", entity.from_type);
                map.put("activity_id", activity_id);
                map.put("num", entity.package_goods_number);
                present_list.add(map);
            }
        }

        List<SettlementRequestBody> settlementInfoList = new ArrayList<>();
        SettlementRequestBody requestBody = new SettlementRequestBody();
        requestBody.num = num;
        requestBody.goods_id = goods.goods_id;
        requestBody.goods_type = goods.type;
        requestBody.pack_list = pack_list;
        requestBody.present_list = present_list;
        // sku_code and pack_type come from the pack object rather than from the goods itself.
        requestBody.sku_code = packGoods.sku_code;
        requestBody.pack_type = packGoods.pack_type;
        requestBody.activity_id = activity_id;
        requestBody.from_type = goods.from_type;
        settlementInfoList.add(requestBody);

        //统计信息
        Goods statisticsInfo = new Goods();
        statisticsInfo.goods_id = goods.goods_id;
        statisticsInfo.type = goods.type;
        statisticsInfo.pack_type = packGoods.pack_type;
        statisticsInfo.activity_id = activity_id;
        statisticsInfo.from_type = goods.from_type;

        // The source page is fixed to "goods_detail" here, unlike goBuy, which reads it from the
        // current activity.
        OrderDetailActivity.startOrder(AppManager.getInstance().getCurrentActivity(), new Gson().toJson(settlementInfoList), "", "", "goods_detail", statisticsInfo, "", "商品详情");
    }

    /**
     * 普通商品购买
     */
    private static void goBuy(GoodsDetails goodsDetails, String skuCode, int num) {
        List<SettlementRequestBody> settlementInfoList = new ArrayList<>();
        SettlementRequestBody requestBody = new SettlementRequestBody();
        requestBody.sku_code = skuCode;
        requestBody.num = num;
        // activity_id is set only when it is non-empty; otherwise the request keeps the field's
        // default.
        if (!TextUtils.isEmpty(goodsDetails.goods.activity_id)) {
            requestBody.activity_id = goodsDetails.goods.activity_id;
        }
        requestBody.goods_id = goodsDetails.goods.goods_id;
        requestBody.goods_type = goodsDetails.goods.type;
        requestBody.from_type = goodsDetails.goods.from_type;
        requestBody.pack_type = goodsDetails.goods.pack_type;

        settlementInfoList.add(requestBody);

        Activity activity = AppManager.getInstance().getCurrentActivity();
        String fromPage = "";
        // fromPage stays "" unless the current activity is a BaseMVPActivity.
        if (activity instanceof BaseMVPActivity) {
            fromPage = ((BaseMVPActivity) activity).fromPage;
        }
        OrderDetailActivity.startOrder(activity, new Gson().toJson(settlementInfoList), "", "", fromPage, goodsDetails.goods, "", "商品详情");
    }

    /**
     * Returns the view cast to a LifecycleProvider, with T inferred by the caller, or null when
     * the view does not implement it.
     */
    private static <T> LifecycleProvider<T> getLifecycleProvider(IView mView) {
        if (mView != null && mView instanceof LifecycleProvider) {
            return (LifecycleProvider<T>) mView;
        }
        return null;
    }
}
