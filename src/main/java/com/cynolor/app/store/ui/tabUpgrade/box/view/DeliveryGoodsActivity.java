/*
 * Screen where the user picks delivery quantities for the gifts in a box and, optionally, one
 * markup item, then submits them as an order. It starts either with a GoodsDetails and a map of
 * stock ids, or with only the map, in which case initData asks the presenter for the box list by
 * series id and showGoodsDetailBoxList supplies it. initBoxCombo fills the gift and markup lists
 * and then asks the presenter for stock, which showResult stores in quantityStock. A change in
 * gift count recomputes every markup item's cap. goConfirm turns the chosen gifts and markup into
 * settlement bodies, serialises them with Gson and opens DeliveryPageActivity only if the total
 * fits the stock.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.adapter.CloudBoxComboAdapter;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.MarkupGoods;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.SkuAttribute;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.earning.PresentGoods;
import com.cynolor.app.store.ui.goods.view.FreightCalculatorActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.adapter.MarkupAdapter;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IDeliveryGoodsContract;
import com.cynolor.app.store.ui.tabUpgrade.box.presenter.DeliveryGoodsPresenter;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryGoodsActivity extends BaseMVPActivity<DeliveryGoodsPresenter> implements IDeliveryGoodsContract.View {

    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.rec_box_combo) RecyclerView recBoxCombo;
    @BindView(R.id.root_markup) ConstraintLayout rootMarkup;
    @BindView(R.id.recyclerview_markup) RecyclerView recyclerviewMarkup;
    @BindView(R.id.loading_view) View loadingView;
    private CloudBoxComboAdapter boxComboAdapter;
    private GoodsDetails goodsDetails;
    /**
     * Raw map passed in the extras; its values are read as Strings under the "BSNL_" keys in
     * getIntent.
     */
    private HashMap hashMap;

    /**
     * Set only by a successful stock query; while it is still 0, goConfirm rejects any positive
     * gift total as exceeding stock.
     */
    private int quantityStock;
    private MarkupAdapter markupAdapter;
    /**
     * These ids stay null if the map or the matching key is missing; they are sent with the stock
     * query and copied into each settlement body.
     */
    private String stockId;
    private String stockSkuCode;
    private String stockGoodsId;
    private String seriesId;

    /**
     * Opens the screen with goods details already known; the map is added only when non-null.
     */
    public static void startSelf(Context context, GoodsDetails goodsDetails, HashMap mData) {
        Intent intent = new Intent(context, DeliveryGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BSNL_goods", goodsDetails);
        if (mData != null) {
            bundle.putSerializable("BSNL_map", mData);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without goods details, initData later loads them by the series id carried in the map.
     */
    public static void startSelf(Context context, HashMap mData) {
        Intent intent = new Intent(context, DeliveryGoodsActivity.class);
        Bundle bundle = new Bundle();
        if (mData != null) {
            bundle.putSerializable("BSNL_map", mData);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected DeliveryGoodsPresenter createPresenter() {
        return new DeliveryGoodsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.activity_delivery_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(com.cynolor.app.base.R.string.title_delivery_goods));
        // The empty callback is set up now but the content is shown first; it stays visible until
        // a load or initBoxCombo switches to the empty state.
        loadService = LoadSir.getDefault().register(loadingView).setCallBack(EmptyCallback.class, EmptyCallback::setListEmpty2);
        loadService.showSuccess();

        boxComboAdapter = new CloudBoxComboAdapter();
        recBoxCombo.setLayoutManager(new LinearLayoutManager(this));
        recBoxCombo.setAdapter(boxComboAdapter);

        RecycleViewUtil.closeDefaultAnimator(recyclerviewMarkup);
        markupAdapter = new MarkupAdapter();
        recyclerviewMarkup.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewMarkup.setAdapter(markupAdapter);
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        if (intent == null || intent.getExtras() == null){
            return;
        }
        Bundle bundle = intent.getExtras();
        goodsDetails = (GoodsDetails) bundle.getSerializable("BSNL_goods");
        // A missing map key yields null, but a value of a type other than String would make these
        // casts throw.
        hashMap = (HashMap) bundle.getSerializable("BSNL_map");
        if (hashMap!=null){
            stockId = (String) hashMap.get("BSNL_stock_id");
            stockGoodsId =  (String) hashMap.get("BSNL_goods_id");
            stockSkuCode = (String) hashMap.get("BSNL_sku_code");
            seriesId = (String) hashMap.get("BSNL_series_id");
        }
    }

    @Override
    protected void initListener() {
        boxComboAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BoxGiftItem item = (BoxGiftItem) adapter.getData().get(position);
            ArouterUtils.goToGoodsDetail2(context, item.boxId, true, "home_upgrade", "首页", firstSeat);
        });

        boxComboAdapter.setAction1(this::handleGoodsNumChange);

        markupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MarkupGoods item = markupAdapter.getData().get(position);
            // Items whose status is not 3 ignore both the spec and the checkbox click.
            if (item.status != 3) {
                return;
            }
            if (view.getId() == com.cynolor.app.base.R.id.tv_util) {
                // 点击更换规格
                markupAdapter.handleSkuClick(position);
            } else if (view.getId() == com.cynolor.app.base.R.id.iv_select) {
                markupAdapter.handleCbClick(position);
            }
        });
    }

    /**
     * Recomputes each markup item's maxNum from the new gift count num: full multiples of buy_num
     * earn additional_num each. Example: num 5, buy_num 2, additional_num 1 gives maxBuyNum
     * (5/2)*2 = 4 and maxNum 4*1/2 = 2. If buy_num is 0 or num is below buy_num, the cap is 0.
     */
    private void handleGoodsNumChange(Integer num) {
        int select = markupAdapter.getSelectPosition();
        markupAdapter.setGoodsNum(num);

        int maxNum2 = 0;
        List<MarkupGoods> list = markupAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            MarkupGoods item = list.get(i);
            int maxNum = 0;
            if (item.buy_num > 0 && num >= item.buy_num) {
                int maxBuyNum = (num / item.buy_num) * item.buy_num;
                maxNum = maxBuyNum * item.additional_num / item.buy_num;
            }
            if (select == i) {
                maxNum2 = maxNum;
            }
            item.maxNum = maxNum;
        }

        // A negative index means no markup item is selected, so only the caps change. If the
        // selected item's cap drops below 1, the selection is cleared; if its bought count exceeds
        // the cap, it is lowered to the cap. Either case shows a toast.
        if (select >= 0) {
            if (maxNum2 < 1) {
                markupAdapter.clear();
                ToastUtils.showShort(com.cynolor.app.base.R.string.toast_markup_clear);
            } else if (markupAdapter.getBuyNumber() > maxNum2) {
                ToastUtils.showShort(com.cynolor.app.base.R.string.toast_markup_num_change);
                list.get(select).num = maxNum2;
            }
        }
        // Resets the adapter's list so the new caps and counts are redrawn.
        markupAdapter.setNewData(list);
    }

    @Override
    protected void initData() {
        // The fetched list comes back through showGoodsDetailBoxList, which then runs initBoxCombo
        // itself.
        if (goodsDetails == null){
            mPresenter.getGoodsDetailBoxList(seriesId);
        }else {
            initBoxCombo();
        }
    }

    @OnClick(R.id.layout_freight_calculator)
    public void goFreightCalculator() {
        // Without a bonus gift there is no id to pass, so the tap does nothing.
        if (goodsDetails.box_bonus_gift == null) {
            return;
        }
        FreightCalculatorActivity.self(this, goodsDetails.box_bonus_gift.bonus_gift_id);
    }

    @OnClick(R.id.tv_confirm)
    public void goConfirm() {
        // num adds up only gift quantities; markup goods are appended but never counted against
        // stock.
        List<SettlementRequestBody> settlingList = new ArrayList<>();
        int num = 0;
        if (!CollectionUtil.isEmptyOrNull(goodsDetails.gifts)) {
            for (BoxGiftItem boxGiftItem : goodsDetails.gifts) {
                if (boxGiftItem.num > 0) {
                    num += boxGiftItem.num;
                    SettlementRequestBody builder = new SettlementRequestBody();
                    builder.num = boxGiftItem.num;
                    builder.stock_goods_id = stockGoodsId;
                    builder.stock_sku_code = stockSkuCode;
                    builder.goods_id = boxGiftItem.goodsId;
                    builder.sku_code = boxGiftItem.goodsSkuId;
                    // activity_id and bonus_gift_id are set only when present, so the body leaves
                    // them at their defaults otherwise.
                    if (!TextUtils.isEmpty(goodsDetails.goods.activity_id)) {
                        builder.activity_id = goodsDetails.goods.activity_id;
                    }
                    if (goodsDetails.box_bonus_gift != null){
                        builder.bonus_gift_id = goodsDetails.box_bonus_gift.bonus_gift_id;
                    }
                    builder.goods_type = boxGiftItem.type;
                    builder.pack_type = boxGiftItem.packType;
                    builder.from_type = goodsDetails.goods.from_type;
                    // Each package good becomes a map of sku_code, num and from_type, with
                    // from_type taken from the parent goods rather than the package item.
                    if (!CollectionUtil.isEmptyOrNull(boxGiftItem.packageGoodses)) {
                        List<Map<String, Object>> packList = new ArrayList<>();
                        for (PresentGoods goods : boxGiftItem.packageGoodses) {
                            Map<String, Object> packItem = new HashMap<>();
                            packItem.put("sku_code", goods.skuCode);
                            packItem.put("num", goods.packageGoodsNumber);
                            packItem.put("from_type", goodsDetails.goods.from_type);
                            packList.add(packItem);
                        }
                        builder.pack_list = packList;
                    }
                    settlingList.add(builder);
                }
            }
        }

        // getSettlement returning null means no markup item was chosen.
        if (markupAdapter.getSettlement() != null){
            settlingList.add(markupAdapter.getSettlement());
        }
        // Zero gifts shows a tip; a total above quantityStock shows the out-of-stock toast;
        // otherwise the JSON list and the goods go to the order page.
        if (num>0){
            if (num <= quantityStock) {
                DeliveryPageActivity.startOrder(DeliveryGoodsActivity.this, new Gson().toJson(settlingList), "", "", fromPage, goodsDetails.goods, firstSeat, 2);
            }else{
                ToastUtils.showShort("当前库存不足，请发起申购补齐库存再进行提货。");
            }
        }else {
            ToastUtils.showShort(com.cynolor.app.base.R.string.tip_box_gift);
        }
    }

    @Override
    public void showResult(boolean success, List<BoxGiftItem> datas) {
        if (success && !CollectionUtil.isEmptyOrNull(datas)){
            // Only the first result's stock_number is used; a failed or empty result leaves the
            // previous value.
            quantityStock = datas.get(0).stock_number;
        }
    }

    @Override
    public void showGoodsDetailBoxList(boolean success, List<GoodsDetails> datas) {
        // The response counts as usable only if its first entry has gifts; otherwise the empty
        // view is shown.
        if (success && !CollectionUtil.isEmptyOrNull(datas) && !CollectionUtil.isEmptyOrNull(datas.get(0).gifts)){
            loadService.showSuccess();
            goodsDetails = datas.get(0);
            initBoxCombo();
        }else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    private void initBoxCombo() {
        // With no gifts the empty view is shown and the stock query is skipped.
        if (CollectionUtil.isEmptyOrNull(goodsDetails.gifts)) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        if (!CollectionUtil.isEmptyOrNull(goodsDetails.markup_goodses)) {
            rootMarkup.setVisibility(View.VISIBLE);

            // Each SKU's properties_name is split on ";" into "key:value" pairs.
            // "color:red;size:L" gives two attributes, and a part without ":" is skipped. Null
            // goods and goods without SKUs are skipped.
            for (MarkupGoods goods : goodsDetails.markup_goodses) {
                if (goods == null || CollectionUtil.isEmptyOrNull(goods.sku_list)) {
                    continue;
                }
                for (Sku sku : goods.sku_list) {
                    List<String> pNames = Arrays.asList(sku.properties_name.split(";"));
                    List<SkuAttribute> skuAttributes = new ArrayList<>();
                    for (String pName : pNames) {
                        List<String> kv = Arrays.asList(pName.split(":"));
                        SkuAttribute attribute = new SkuAttribute();
                        if (kv.size() > 1) {
                            attribute.key = kv.get(0);
                            attribute.value = kv.get(1);
                            skuAttributes.add(attribute);
                        }
                    }
                    sku.attributes = skuAttributes;
                }
                // A goods item with one SKU shows that SKU's full properties text as its
                // description.
                if (goods.sku_list.size() == 1) {
                    goods.sku_desc = goods.sku_list.get(0).properties_name;
                }
            }
            markupAdapter.setNewData(goodsDetails.markup_goodses);
        }

        tvName.setText(goodsDetails.goods.title);
        boxComboAdapter.setNewData(goodsDetails.gifts);
        // Stock is queried last, after both lists are filled; the answer arrives in showResult.
        mPresenter.getStockQuery(stockGoodsId,stockSkuCode,stockId);
    }
}
