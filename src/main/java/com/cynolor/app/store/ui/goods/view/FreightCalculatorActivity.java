/*
 * Estimates shipping cost to a chosen province for the gift items of a bonus gift, whose id comes
 * from the launching intent. Startup loads the address list. Each address result or address pick
 * stores the province and requests goods details, whose gifts fill the adapter with any quantities
 * the user already chose restored. Each details result or quantity change then builds settlement
 * bodies for items with a positive count, serializes them with Gson and requests freight. The
 * freight result attaches per-goods calculations to the adapter items and shows the totals. The
 * province and the pack, source and goods types kept from the details are shared across these
 * steps.
 */
package com.cynolor.app.store.ui.goods.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.widget.dialog.AddressListDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.store.adapter.FreightCalculatorAdapter;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.FreightCalculateList;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.earning.PresentGoods;
import com.cynolor.app.store.ui.goods.contract.IFreightCalculatorContract;
import com.cynolor.app.store.ui.goods.presenter.FreightCalculatorPresenter;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreightCalculatorActivity extends BaseMVPActivity<FreightCalculatorPresenter> implements IFreightCalculatorContract.View,
        AddressListDialog.IAddressAction, FreightCalculatorAdapter.ListenerBoxChange {

    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;
    @BindView(R.id.rec_box_combo)
    RecyclerView recBoxCombo;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_freight)
    TextView tvTotalFreight;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    private FreightCalculatorAdapter freightCalculatorAdapter;
    /**
     * Read from the BSNL_id extra in getIntent. It is sent with every details request and set as
     * bonus_gift_id on each settlement body.
     */
    private String mBonusGiftId;
    private AddressListDialog addressListDialog;
    /**
     * Null until an address sets it. It is then passed unchanged to both the details request and
     * the freight request.
     */
    private String mProvince;

    @BindView(R.id.tv_receive_addr)
    TextView tv_to_receiver_add;

    /**
     * packType, fromType and goodType hold pack_type, from_type and type from the last goods
     * details, with zeros replaced by 2, 1 and 1. They are copied onto every settlement body.
     */
    private int packType;
    private String activityId;
    private int fromType;
    private int goodType;

    /**
     * Starts this screen with the id stored under the BSNL_id extra that getIntent reads back.
     */
    public static void self(Context context, String bonId) {
        Intent it = new Intent(context, FreightCalculatorActivity.class);
        it.putExtra("BSNL_id", bonId);
        context.startActivity(it);
    }

    @Override
    protected FreightCalculatorPresenter createPresenter() {
        return new FreightCalculatorPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        if (intent != null) {
            mBonusGiftId = intent.getStringExtra("BSNL_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freight_calculator;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("运费测算");
        freightCalculatorAdapter = new FreightCalculatorAdapter(this);
        recBoxCombo.setAdapter(freightCalculatorAdapter);

        // Retrying from the error or empty view shows loading and refetches details with the
        // current id and province. The empty view is prepared through setListEmpty.
        loadService = LoadSir.getDefault().register(findViewById(R.id.layout_root), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                mPresenter.getGoodsDetailsBoxFreight(mBonusGiftId, mProvince);
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty(context,view);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    // chosen quantity per gift goods id, kept across reloads
    private SimpleArrayMap<String, Integer> sparseArray = new SimpleArrayMap<>();

    @Override
    protected void initData() {
        //加载地址
        showAddressListDialog(false);
    }

    //展示地址列表
    public void showAddressListDialog(boolean show) {
        // The dialog is created and loaded only once. Later calls just show it when show is true.
        if (addressListDialog == null) {
            addressListDialog = new AddressListDialog(this);
            addressListDialog.setAddressAction(this);
            //调用加载接口
            addressListDialog.setList(null, true);
            addressListDialog.loadFirst();
        }
        if (null != addressListDialog && show)
            addressListDialog.show();
    }

    @OnClick(R.id.layout_receive_addr)
    public void onReceiveAddress() {
        showAddressListDialog(true);
    }

    @Override
    public void onDialogAddrSelect(Address address, int index) {
        // A null address keeps the previous province, and details are still refetched with it.
        if (address != null && tv_to_receiver_add != null) {
            //加载地址
            tv_to_receiver_add.setText(address.getFullAddress());
            mProvince = address.province;
        }
        mPresenter.getGoodsDetailsBoxFreight(mBonusGiftId, mProvince);
    }

    @Override
    public void onDialogOtherAddr(String addressDetail, String province, String city, int index) {
        // An empty province leaves the label and the stored province unchanged. Details are
        // requested either way.
        if (!TextUtils.isEmpty(province)) {
            tv_to_receiver_add.setText(addressDetail);
            mProvince = province;
        }
        mPresenter.getGoodsDetailsBoxFreight(mBonusGiftId, mProvince);
    }

    @Override
    public void onDialogLoadMore(int page, int size, int templateId) {
        // Further address pages are fetched through the presenter, and each result comes back in
        // getAddressList.
        mPresenter.getAddressList(page, size, templateId);
    }

    @Override
    public void getAddressList(boolean isSuccess, List<Address> list, int templateId, boolean refresh) {
        if (null != addressListDialog) {
            if (null == addressListDialog) {
                showAddressListDialog(false);
            }
            // On a refresh whose list has at least two entries, the first address is marked
            // checked and made the selected index before the list is handed to the dialog.
            if (refresh && null != list && list.size() > 1) {
                list.get(0).isCheck = true;
                addressListDialog.setSelectIndex(0);
            }
            addressListDialog.setList(list, refresh);
        }
        if (tv_to_receiver_add != null) {
            // The label is filled from the dialog's selected item only while it is still empty,
            // and that also sets the province. After that, later pages leave the earlier choice
            // alone. If no item is selected, a prompt text is shown instead.
            if (TextUtils.isEmpty(tv_to_receiver_add.getText().toString())) {
                    Address address = addressListDialog.getItemByIndex();
                    if (address != null) {
                        mProvince = address.province;
                        tv_to_receiver_add.setText(address.getFullAddress());
                    } else {
                        tv_to_receiver_add.setText("请选择收货地区");
                    }
            }
        }
        // Every address list result, later pages included, triggers another details request.
        mPresenter.getGoodsDetailsBoxFreight(mBonusGiftId, mProvince);
    }

    @Override
    public void getFreightCalcu(boolean isSuccess, FreightCalculatorMap freightCalculatorMap) {
        // A failure or a null map leaves the previous totals and item calculations on screen.
        if (isSuccess && freightCalculatorMap != null) {
            String total = freightCalculatorMap.getTotal();
            // The description block is hidden when total is empty, but tvRule is still set to the
            // same text.
            if (TextUtils.isEmpty(total)) {
                layoutDesc.setVisibility(View.GONE);
            } else {
                layoutDesc.setVisibility(View.VISIBLE);
            }
            tvRule.setText(total);
            tvTotalFreight.setText(freightCalculatorMap.getTotal_freight());
            // Each adapter item gets the entry for its goodsId, or null when the map is missing or
            // lacks that key. This clears calculations left from an earlier province.
            for (BoxGiftItem boxGiftItem : freightCalculatorAdapter.getData()) {
                if (boxGiftItem != null) {
                    FreightCalculateList freightCalculateList = null;
                    if(freightCalculatorMap.getFreight_calcu_map() != null&&freightCalculatorMap.getFreight_calcu_map().containsKey(boxGiftItem.goodsId)){
                        freightCalculateList = freightCalculatorMap.getFreight_calcu_map().get(boxGiftItem.goodsId);
                    }
                    boxGiftItem.setFreightCalculateList(freightCalculateList);
                }
            }
            freightCalculatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getGoodsDetails(GoodsDetails goodsDetails, boolean isSuccess) {
        // The content view is shown before success is checked. A failure then switches to the
        // error callback, which offers a reload.
        loadService.showSuccess();
        if (isSuccess) {
            if (goodsDetails != null && goodsDetails.goods != null) {
                // A zero value is replaced by a default that is written back into the goods and
                // kept for the settlement bodies: 2 for pack_type, 1 for from_type and 1 for type.
                if (goodsDetails.goods.pack_type == 0) {
                    goodsDetails.goods.pack_type = 2;
                }
                packType = goodsDetails.goods.pack_type;

                if (goodsDetails.goods.from_type == 0) {
                    goodsDetails.goods.from_type = 1;
                }
                fromType = goodsDetails.goods.from_type;
                if (goodsDetails.goods.type == 0) {
                    goodsDetails.goods.type = 1;
                }
                goodType = goodsDetails.goods.type;

                activityId = goodsDetails.goods.activity_id;
                if (!CollectionUtil.isEmptyOrNull(goodsDetails.gifts)) {
                    for (int i = 0; i < goodsDetails.gifts.size(); i++) {
                        BoxGiftItem boxGiftItem = goodsDetails.gifts.get(i);
                        // Counts the user set earlier for a goodsId override the num from the
                        // server, so reloading for another province keeps those choices. If gifts
                        // is empty, the adapter keeps its old items.
                        if(sparseArray.containsKey(boxGiftItem.goodsId)){
                            boxGiftItem.num = sparseArray.get(boxGiftItem.goodsId);
                        }
                    }
                    freightCalculatorAdapter.setNewData(goodsDetails.gifts);
                }
                // Freight is recalculated after every successful details load, even when gifts is
                // empty.
                getFreightCalcu();
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    private void getFreightCalcu(){
        // 计算运费
        List<SettlementRequestBody> settlementGoodsList = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(freightCalculatorAdapter.getData())) {
            for (BoxGiftItem boxGiftItem : freightCalculatorAdapter.getData()) {
                // Items with num of 0 or less are left out. If none remain, the request still goes
                // out with Gson's empty JSON array.
                if (boxGiftItem.num > 0) {
                    SettlementRequestBody body = new SettlementRequestBody();
                    body.num = boxGiftItem.num;
                    body.goods_id = boxGiftItem.goodsId;
                    body.sku_code = boxGiftItem.goodsSkuId;
                    if (!TextUtils.isEmpty(activityId)) {
                        body.activity_id = activityId;
                    }
                    body.bonus_gift_id = mBonusGiftId;
                    body.goods_type = goodType;
                    body.pack_type = packType;
                    body.from_type = fromType;
                    // A type 2 item switches goods_type to 2 and lists its package goods in
                    // pack_list, one map per goods with sku_code, num and the screen's fromType.
                    // For example, two package goods give two maps. With no package goods,
                    // pack_list stays unset.
                    if (boxGiftItem.type == 2) {
                        body.goods_type = boxGiftItem.type;
                        if (!CollectionUtil.isEmptyOrNull(boxGiftItem.packageGoodses)) {
                            List<Map<String, Object>> list = new ArrayList<>();
                            for (PresentGoods presentGoods : boxGiftItem.packageGoodses) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("sku_code", presentGoods.skuCode);
                                map.put("num", presentGoods.packageGoodsNumber);
                                map.put("from_type", fromType);
                                list.add(map);
                            }
                            body.pack_list = list;
                        }
                    }
                    settlementGoodsList.add(body);
                }
            }
        }
        // The second argument is always an empty string here.
        mPresenter.getFreightCalcu(mProvince, "", new Gson().toJson(settlementGoodsList));
    }

    @Override
    public void onNumChange(String goodsId, int num) {
        // The count is saved so that later details reloads restore it, and freight is then
        // recalculated from the adapter's items.
        sparseArray.put(goodsId,num);
        getFreightCalcu();
    }
}
