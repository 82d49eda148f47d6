/*
 * Lets the user pick goods and presents from a combo pack, then either add it to the cart or go
 * straight to order settlement. `getIntent` receives the Pack, the combo price, image and title
 * from `startSelf`. `initData` sets the quantity stepper bounds and marks required items as
 * selected. Two `PackageAdapter` lists, pack goods and presents, report selection changes through
 * `onClick`. The quantity stepper triggers `isACT` as well, which recomputes the total and saving.
 * `tv_buy` checks that every selected item has a SKU and that the selected counts match the pack's
 * rules. With go type 0 the presenter adds the pack to the cart and replies through
 * `addShoppingCart`. Any other go type builds a settlement body and opens the order screen.
 */
package com.cynolor.app.store.ui.goods.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.PackageAdapter;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.ui.goods.contract.IPackageContract;
import com.cynolor.app.store.ui.goods.presenter.PackagePresenter;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageActivity extends BaseMVPActivity<PackagePresenter> implements IPackageContract.View,
        PackageAdapter.ACTListener {

    @BindView(R.id.tv_purchase_limitation)
    TextView mTvPurchaseLimitation;
    @BindView(R.id.nsl_pack)
    NestedScrollView mNslPack;
    @BindView(R.id.rec_pack)
    RecyclerView mRecPack;
    @BindView(R.id.iv_combo)
    ImageView mIvCombo;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.add_sub)
    AddSubUtils mAddSub;
    @BindView(R.id.tv_save_price)
    TextView mTvSavePrice;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_pack_price)
    TextView mTvPackagePrice;
    @BindView(R.id.tv_pack_num)
    TextView mTvPackNum;
    @BindView(R.id.rec_present)
    RecyclerView mRecPresent;
    @BindView(R.id.tv_present_num)
    TextView mTvPresentNum;
    private Pack mGoodsPack;

    private PackageAdapter mPackageAdapter;
    /**
     * Same adapter class as the pack list; the second argument of `setMaxNum` is 0 for the pack
     * list and 1 for this present list.
     */
    private PackageAdapter mPresentAdapter;
    private String mComboImg;
    private String mComboTitle;
    private String mGoodsId;
    private String mActivityId;
    private int mFromType;
    private float mComboPrice;
    private Goods mGoods;
    private int mGoType;
    private int mGoodsType;
    /**
     * Pack and Goods travel as Serializable extras, and `getIntent` casts them back with
     * `getSerializableExtra`.
     */
    public static void startSelf(Context context, Pack goodsPack, String goodsId,
                                 int goType, int goodsType, int fromType, String activityId,
                                 float comboPrice, String comboImg, String comboTitle, Goods goods, String scFromPage, String btnName) {
        Intent intent = new Intent(context, PackageActivity.class);
        intent.putExtra("BSNL_goods_pack", goodsPack);
        intent.putExtra("BSNL_goods_id", goodsId);
        intent.putExtra("BSNL_go_type", goType);
        intent.putExtra("BSNL_goods_type", goodsType);
        intent.putExtra("BSNL_from_type", fromType);
        intent.putExtra("BSNL_activity_id", activityId);
        intent.putExtra("BSNL_combo_price", comboPrice);
        intent.putExtra("BSNL_combo_img", comboImg);
        intent.putExtra("BSNL_combo_title", comboTitle);
        intent.putExtra("BSNL_goods", goods);
        intent.putExtra("BSNL_scfrom_page", scFromPage);
        intent.putExtra("BSNL_firstseat", btnName);
        context.startActivity(intent);
    }

    @Override
    protected PackagePresenter createPresenter() {
        return new PackagePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_package;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Missing extras fall back to 0; a go type of 0 sends `tv_buy` down the add-to-cart path.
        mGoType = intent.getIntExtra("BSNL_go_type", 0);
        mGoodsType = intent.getIntExtra("BSNL_goods_type", 0);
        mFromType = intent.getIntExtra("BSNL_from_type", 0);
        mGoodsId = intent.getStringExtra("BSNL_goods_id");
        mActivityId = intent.getStringExtra("BSNL_activity_id");
        mComboPrice = intent.getFloatExtra("BSNL_combo_price", 0);
        mComboImg = intent.getStringExtra("BSNL_combo_img");
        mComboTitle = intent.getStringExtra("BSNL_combo_title");
        mGoodsPack = (Pack) intent.getSerializableExtra("BSNL_goods_pack");
        mGoods = (Goods) intent.getSerializableExtra("BSNL_goods");
        // `scFromPage` is an inherited field; `addShoppingCart` later passes it to the tracking
        // event.
        scFromPage = intent.getStringExtra("BSNL_scfrom_page");
    }

    @Override
    protected void initView() {
        super.initView();
        btn_back.setImageResource(R.mipmap.nav_return_gray);
        setMyTitle(getString(R.string.combo_buy));
        mRecPack.setLayoutManager(new LinearLayoutManager(this));
        mPackageAdapter = new PackageAdapter();
        mRecPack.setAdapter(mPackageAdapter);
        mRecPresent.setLayoutManager(new LinearLayoutManager(this));
        mPresentAdapter = new PackageAdapter();
        mRecPresent.setAdapter(mPresentAdapter);
    }

    @Override
    protected void initListener() {
        mPackageAdapter.setACTListener(this);
        mPresentAdapter.setACTListener(this);
        // Each quantity change recomputes the pack price and saving, since both scale with the
        // quantity.
        mAddSub.setOnChangeValueListener((view, value, type) -> {
            isACT();
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(mComboImg))
            GlideUtils.loadImage(this,mIvCombo,mComboImg,R.mipmap.default_logo);
        if (!TextUtils.isEmpty(mComboTitle))
            mTvGoodsName.setText(mComboTitle);
        mTvGoodsPrice.setText(StringUtil.formatPrice(mComboPrice));
        mTvPackagePrice.setText(StringUtil.formatPrice(mComboPrice));
        if (mGoodsPack != null) {
            // A positive minimum becomes both the starting quantity and the lower bound of the
            // stepper.
            if (mGoodsPack.min_num > 0) {
                mAddSub.setCurrentNumber(mGoodsPack.min_num);
                mAddSub.setBuyMin(mGoodsPack.min_num);
            }

            // The upper bound is the smaller of the purchase limit and the stock `num`. For
            // example, limit 5 with stock 3 gives 3, and limit 2 with stock 3 gives 2. A limit of
            // 0 or less means only stock caps the quantity, and the limit label is not set.
            if (mGoodsPack.limit_num > 0) {
                if (mGoodsPack.limit_num > mGoodsPack.num) {
                    mAddSub.setBuyMax(mGoodsPack.num);
                } else {
                    mAddSub.setBuyMax(mGoodsPack.limit_num);
                }
                mTvPurchaseLimitation.setText(getString(R.string.purchase_limitation, mGoodsPack.limit_num));
            } else {
                mAddSub.setBuyMax(mGoodsPack.num);
            }

            // Zero is treated as "choose one", so the validation in `tv_buy` and `isACT` always
            // expects at least one pack item.
            if (mGoodsPack.pack_selected_num == 0)
                mGoodsPack.pack_selected_num = 1;
            mTvPackNum.setText(getString(R.string.choose_products, mGoodsPack.pack_selected_num));
            mPackageAdapter.setMaxNum(mGoodsPack.pack_selected_num,0);
            // With pack_type 1, all pack goods and presents are forced and preselected. Otherwise,
            // only pack goods whose id appears in the comma-separated `pack_selected_goods` are
            // forced, and presents start unselected.
            if (mGoodsPack.pack_type == 1) {
                for (Goods goods : mGoodsPack.pack) {
                    goods.isRequired = true;
                    goods.isSelect = true;
                }
                for (Goods goods : mGoodsPack.present) {
                    goods.isRequired = true;
                    goods.isSelect = true;
                }
            } else {
                List<String> list = Arrays.asList(mGoodsPack.pack_selected_goods.split(","));
                if (!CollectionUtil.isEmptyOrNull(list)) {
                    for (String s : list) {
                        // Stops at the first goods with a matching id, so a duplicated goods_id in
                        // the pack marks only its first entry.
                        for (Goods g : mGoodsPack.pack) {
                            if (s.equals(g.goods_id)) {
                                g.isRequired = true;
                                g.isSelect = true;
                                break;
                            }
                        }
                    }
                }
            }
            // Defaulted to 1 and then capped at the number of presents. For example, 3 required
            // with 2 presents gives 2, and 0 presents gives 0, so no present has to be chosen.
            if (mGoodsPack.present_selected_num == 0)
                mGoodsPack.present_selected_num = 1;
            if(mGoodsPack.present.size() < mGoodsPack.present_selected_num)
                mGoodsPack.present_selected_num = mGoodsPack.present.size();
            mPackageAdapter.setNewData(mGoodsPack.pack);
            // The present section is hidden entirely when there are no presents, and its adapter
            // is then left without data.
            if (CollectionUtil.isEmptyOrNull(mGoodsPack.present)) {
                findViewById(R.id.layout_present).setVisibility(View.GONE);
                mRecPresent.setVisibility(View.GONE);
            } else {
                mTvPresentNum.setText(getString(R.string.choose_present, mGoodsPack.present.size(), mGoodsPack.present_selected_num));
                mPresentAdapter.setNewData(mGoodsPack.present);
                mPresentAdapter.setMaxNum(mGoodsPack.present_selected_num,1);
            }
        }
        // Computes the initial total 300 ms later on a Handler bound to the current thread's
        // looper, after both lists have their data.
        new Handler().postDelayed(this::isACT, 300);
    }

    /**
     * Validates the selection, then joins the SKU codes and per-item numbers into comma-separated
     * strings and submits them. Any selected item without a sku_code stops the purchase with a
     * toast; required items name their title and optional sku_tip.
     */
    @OnClick(R.id.tv_buy)
    public void tv_buy() {
        StringBuffer packSkuCode = new StringBuffer();
        StringBuffer packNumber = new StringBuffer();
        int packNum = 0;

        for (int i = 0; i < mPackageAdapter.getData().size(); i++) {
            Goods goods = mPackageAdapter.getData().get(i);
            if (goods.isSelect) {
                if (TextUtils.isEmpty(goods.sku_code)) {
                    if(goods.isRequired)
                    {
                      if (TextUtils.isEmpty(goods.sku_tip))
                          ToastUtils.showShort(getString(R.string.pack_required_tip,goods.getTitle(),""));
                      else
                          ToastUtils.showShort(getString(R.string.pack_required_tip,goods.getTitle(),goods.sku_tip));
                    }else{
                        ToastUtils.showShort(getString(R.string.present_tip,mGoodsPack.present_selected_num));
                    }
                    return;
                }
                // Each value gets a trailing comma; the extra comma is stripped once both loops
                // finish.
                packNumber.append(goods.package_goods_number);
                packNumber.append(",");
                packSkuCode.append(goods.sku_code);
                packSkuCode.append(",");
                packNum++;
            }
        }

        StringBuffer presentSkuCode = new StringBuffer();
        StringBuffer presentNumber = new StringBuffer();
        int i = 0;
        for (Goods goods : mPresentAdapter.getData()) {
            if (goods.isSelect) {
                if (TextUtils.isEmpty(goods.sku_code)) {
                    if(goods.isRequired)
                    {
                        if (TextUtils.isEmpty(goods.sku_tip))
                            ToastUtils.showShort(getString(R.string.pack_required_tip,goods.getTitle(),""));
                        else
                            ToastUtils.showShort(getString(R.string.pack_required_tip,goods.getTitle(),goods.sku_tip));
                    }else{
                        ToastUtils.showShort(getString(R.string.pack_goods_tip,mGoodsPack.pack_selected_num));
                    }
                    return;
                }
                presentNumber.append(goods.package_goods_number);
                presentNumber.append(",");
                presentSkuCode.append(goods.sku_code);
                presentSkuCode.append(",");
                i++;
            }
        }

        // The selected counts must match exactly. For example, with pack_selected_num 2, both 1
        // and 3 selected items are rejected.
        if (packNum != mGoodsPack.pack_selected_num) {
            ToastUtils.showShort(getString(R.string.pack_goods_tip,mGoodsPack.pack_selected_num));
            return;
        }
        if (i != mGoodsPack.present_selected_num) {
            ToastUtils.showShort(getString(R.string.present_tip,mGoodsPack.present_selected_num));
            return;
        }

        // Drops the final comma, so "a,b," becomes "a,b"; when nothing was appended, the empty
        // buffer is used as is.
        String packSku = !TextUtils.isEmpty(packSkuCode) ? packSkuCode.substring(0, packSkuCode.length() - 1) : packSkuCode.toString();
        String packNumbers = !TextUtils.isEmpty(packNumber) ? packNumber.substring(0, packNumber.length() - 1) : packNumber.toString();
        String present = !TextUtils.isEmpty(presentSkuCode) ? presentSkuCode.substring(0, presentSkuCode.length() - 1) : presentSkuCode.toString();
        String presentNumbers = !TextUtils.isEmpty(presentNumber) ? presentNumber.substring(0, presentNumber.length() - 1) : presentNumber.toString();
        // Go type 0 adds to the cart through the presenter, and the result comes back in
        // `addShoppingCart`. Any other value skips the cart and opens settlement directly.
        if (mGoType == 0) {
            mPresenter.addShoppingCart(new ShoppingCartAddRequestBody(null, mGoodsPack.sku_code,
                    packSku, present, mAddSub.getNumber(),
                    mActivityId, mGoodsId, mGoodsPack.pack_type,mFromType, packNumbers, presentNumbers));
        } else {
            // Each selected item becomes a map holding its sku_code, its own from_type, the shared
            // activity id and its per-item number.
            List<Map<String, Object>> pack = new ArrayList<>();
            for (Goods goods : mPackageAdapter.getData()) {
                if (goods.isSelect) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sku_code", goods.sku_code);
                    map.put("from_type", goods.from_type);
                    map.put("activity_id", mActivityId);
                    map.put("num", goods.package_goods_number);
                    pack.add(map);
                }
            }
            List<Map<String, Object>> presents = new ArrayList<>();
            for (Goods goods : mPresentAdapter.getData()) {
                if (goods.isSelect) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sku_code", goods.sku_code);
                    map.put("from_type", goods.from_type);
                    map.put("activity_id", mActivityId);
                    map.put("num", goods.package_goods_number);
                    presents.add(map);
                }
            }
            // A single settlement entry describes the whole pack at the stepper quantity; it is
            // sent to the order screen as a Gson JSON array.
            List<SettlementRequestBody> list = new ArrayList<>();
            SettlementRequestBody sm = new SettlementRequestBody();
            sm.num = mAddSub.getNumber();
            sm.goods_id = mGoodsId;
            sm.goods_type = mGoodsType;
            sm.pack_list = pack;
            sm.present_list = presents;
            sm.sku_code = mGoodsPack.sku_code;
            sm.pack_type = mGoodsPack.pack_type;
            sm.activity_id = mActivityId;
            sm.from_type = mFromType;
            list.add(sm);
            // A minimal Goods carrying only the identifying fields is handed to the order screen
            // with the settlement JSON.
            Goods goods = new Goods();
            goods.goods_id = mGoodsId;
            goods.type = mGoodsType;
            goods.pack_type = mGoodsPack.pack_type;
            goods.activity_id = mActivityId;
            goods.from_type = mFromType;
            OrderDetailActivity.startOrder(this, new Gson().toJson(list), "", "", "goods_detail",goods,"","\u5546\u54c1\u8be6\u60c5");
            // Closes this screen once the order screen has been started.
            finish();
        }
    }

    @Deprecated
    @Override
    public void getGoodsPack(boolean isSuccess, Pack pack) {
        // Refreshes the labels and both lists from the `mGoodsPack` field; `pack` is only checked
        // for null.
        if (isSuccess && pack != null) {
            mTvPackNum.setText(getString(R.string.choose_products, mGoodsPack.pack_selected_num));
            mTvPresentNum.setText(getString(R.string.choose_present, mGoodsPack.present.size(), mGoodsPack.present_selected_num));
            mPackageAdapter.setNewData(mGoodsPack.pack);
            mPresentAdapter.setNewData(mGoodsPack.present);
        }
    }

    @Override
    public void addShoppingCart(boolean isSuccess, ShoppingCartAddRequestBody shoppingCartAddRequestBody) {
        // On failure nothing happens and the screen stays open.
        if (isSuccess) {
            BXSensorsDataSDK.Page.onGoodsAddCarRount(scFromPage, mGoods, shoppingCartAddRequestBody);
            ToastUtils.showShort(getString(R.string.toast_add_cart));
            // Posts a cart event on RxBus so subscribers can refresh their cart state before this
            // screen closes.
            RxBus.getDefault().post(new ShoppingCartBus(true));
            finish();
        }
    }

    /**
     * Called by both adapters through `ACTListener` when a selection changes, so the totals follow
     * every tap.
     */
    @Override
    public void onClick() {
        isACT();
    }

    /**
     * Returns false without updating the package price when a selected item lacks a SKU or the
     * selected counts differ from the required ones; the saving label stays blank because it is
     * cleared first. Each selected item adds getPriceByFromType times package_goods_number to the
     * item total. For example, items at 30 and 50 with number 1 give 80. A combo price of 70 at
     * quantity 2 then saves (80×2)−(70×2)=20.
     */
    private boolean isACT() {
        mTvSavePrice.setText("");
        int num = 0;
        float goodsPrice = 0;
        for (Goods goods : mPackageAdapter.getData()) {
            if (goods.isSelect) {
                if (TextUtils.isEmpty(goods.sku_code))
                    return false;
                num++;
                goodsPrice = goodsPrice + (goods.getPriceByFromType() * goods.package_goods_number);
            }
        }
        StringBuffer skuCodes = new StringBuffer();
        int i = 0;
        for (Goods goods : mPresentAdapter.getData()) {
            if (goods.isSelect) {
                if (TextUtils.isEmpty(goods.sku_code))
                    return false;
                i++;
                skuCodes.append(goods.sku_code);
                skuCodes.append(",");
                goodsPrice = goodsPrice + (goods.getPriceByFromType() * goods.package_goods_number);
            }
        }
        if (num != mGoodsPack.pack_selected_num)
            return false;
        if (i != mGoodsPack.present_selected_num)
            return false;

        // Uses float arithmetic, so the saving can carry small rounding errors before formatting.
        float save_price = (goodsPrice * mAddSub.getNumber()) - (mComboPrice * mAddSub.getNumber());
        // The package price shown is the combo price times the quantity, whatever the item prices
        // add up to.
        mTvPackagePrice.setText(StringUtil.formatPrice(mComboPrice * mAddSub.getNumber()));
        // A saving of zero or less leaves the saving label empty.
        if (save_price > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.save_price, save_price));
            // Colours from the fourth character to the end in rgb(255,57,57); the first three
            // characters keep the default colour.
            builder.setSpan(new ForegroundColorSpan(Color.rgb(255, 57, 57)), 3, builder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvSavePrice.setText(builder);
        }
        return true;
    }

    @Override
    protected void destory() {
        super.destory();
    }

    @Override
    public void onSkuListShow(Goods goods, int type, boolean isShow) {

    }
}
