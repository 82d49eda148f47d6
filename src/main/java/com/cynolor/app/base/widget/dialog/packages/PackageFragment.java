/*
 * Shows a bundle offer as a fragment in which the user picks goods from a pack list and a present
 * list, chooses each item's SKU in a dialog, sets a bundle quantity, and then adds the bundle to
 * the cart or goes to the order screen. newInstance packs every input into the argument bundle;
 * getIntent reads it back; initView sets up both lists and the action buttons; initData copies the
 * Pack rules (counts, limits, default picks) into the adapters and the quantity widget. Selection
 * lives in the isSelect and sku_code fields of the Goods objects that the adapters hold. isACT
 * re-prices after each change, and goTo checks the same counts before building requests. mSelGoods
 * and mType are set by onSkuListShow and read later by the SKU dialog callback, so the dialog must
 * only be opened through that method.
 */
package com.cynolor.app.base.widget.dialog.packages;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bus.LiveCartRefreshBus;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.PackageAdapter;
import com.cynolor.app.store.adapter.PackageAdapter2;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.ui.goods.contract.IPackageContract;
import com.cynolor.app.store.ui.goods.presenter.PackagePresenter;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of the package contract, receiving presenter results in addShoppingCart
 * and getGoodsPack, and as the adapters' listener, receiving taps in onClick and SKU requests in
 * onSkuListShow.
 */
public class PackageFragment extends BaseLayzyFragment<PackagePresenter> implements IPackageContract.View, PackageAdapter.ACTListener {
    @BindView(R.id.iv_combo)
    ImageView mIvCombo;
    @BindView(com.cynolor.app.base.R.id.nsl_pack)
    NestedScrollView mNslPack;
    @BindView(R.id.add_sub)
    AddSubUtils mAddSub;
    @BindView(R.id.rec_pack)
    RecyclerView mRecPack;
    @BindView(R.id.rec_present)
    RecyclerView mRecPresent;
    @BindView(R.id.tv_add_cart)
    public TextView tv_add_cart;
    @BindView(R.id.tv_buy)
    public TextView mTvBuy;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_package_price)
    TextView mTvPackagePrice;
    @BindView(R.id.tv_pack_num)
    TextView mTvPackNum;
    @BindView(R.id.tv_present_num)
    TextView mTvPresentNum;
    @BindView(R.id.tv_purchase_limitation)
    TextView mTvPurchaseLimitation;
    @BindView(R.id.tv_save_price)
    TextView mTvSavePrice;
    @BindView(R.id.tv_no_buy)
    TextView tv_no_buy;
    /**
     * Holds the pack goods, which are the items the user combines into the bundle; its data list
     * is what goTo and isACT scan for isSelect.
     */
    private PackageAdapter2 mPackageAdapter;
    /**
     * Same adapter class, holding the present goods; scanned and counted separately from the pack
     * list.
     */
    private PackageAdapter2 mPresentAdapter;
    private String mComboTitle;//组合商品名称
    private String mComboImg;//组合商品图片
    private int mFromType;
    private Pack mGoodsPack;//商品套装
    private String mActivityId;
    private String mGoodsId;
    /**
     * Price of one bundle; isACT multiplies it by the quantity for the package price and the
     * saving.
     */
    private float mComboPrice;//集合价格
    private ProductSkuDialog mComboSkuDialog;//套装属性选择dialog
    /**
     * Goods whose SKU dialog is open; the dialog callback writes the chosen SKU's fields onto this
     * object.
     */
    private Goods mSelGoods; //组合商品中选中的商品
    /**
     * List type reported by the adapter in onSkuListShow; 153 or 0 selects the pack list and 256
     * or 1 the present list in getPackData and getPackMaxNum.
     */
    private int mType;
    /**
     * Last SKU picked per goods_id, used to preselect that SKU when the dialog is reopened for the
     * same goods.
     */
    private Map<String, Sku> mSkus = new HashMap<>();
    private Goods mGoods;
    private int mGoType;//0，购物车，1 直接购买
    private int mGoodsType;

    public String scFromPage;//神策

    /**
     * One of the TYPE values; it only takes effect in initView when the goods status allows
     * buying.
     */
    private int showType;

    /**
     * When a listener is set, goTo hands the raw selections to it instead of calling the presenter
     * or opening the order screen.
     */
    public void setOnPackageClickListener(OnPackageClickListener listener) {
        this.listener = listener;
    }

    private OnPackageClickListener listener;

    /**
     * Host callback run after a successful cart add or after the order screen is started, so the
     * host can close this view.
     */
    public void setOnPackageFinish(OnPackageFinish onPackageFinish) {
        this.onPackageFinish = onPackageFinish;
    }

    public OnPackageFinish onPackageFinish;

    public interface OnPackageFinish {
        void finish();
    }

    /**
     * Constants that decide which action buttons initView shows: both, cart only, or buy only.
     */
    public @interface TYPE {
        int TYPE_ALL = 0;
        int TYPE_ADD_CART = 1;
        int TYPE_BUY = 2;
    }

    /**
     * Stores every argument in the fragment's Bundle under the keys that getIntent reads, so the
     * values survive fragment re-creation; the Pack and Goods objects are stored as Serializable.
     */
    public static PackageFragment newInstance(@TYPE int showType, Pack goodsPack, String goodsId, int goodsType, int fromType, String actId, float price, String img, String title, Goods goods, String fromPage, String firstPosition) {
        PackageFragment fragment = new PackageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BSNL_goods_pack", goodsPack);
        bundle.putString("BSNL_goods_id", goodsId);
        bundle.putInt("BSNL_goods_type", goodsType);
        bundle.putInt("BSNL_from_type", fromType);
        bundle.putString("BSNL_activity_id", actId);
        bundle.putFloat("BSNL_combo_price", price);
        bundle.putString("BSNL_combo_img", img);
        bundle.putString("BSNL_combo_title", title);
        bundle.putSerializable("BSNL_goods", goods);
        bundle.putString("BSNL_scfrom_page", fromPage);
        bundle.putString("BSNL_firstseat", firstPosition);
        bundle.putInt("BSNL_show_type", showType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PackagePresenter createPresenter() {
        return new PackagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_package;
    }

    /**
     * Copies the arguments into fields and must run before any of them are used, which is why
     * initView calls it first; missing ints and the float default to 0 and missing strings come
     * back null.
     */
    protected void getIntent() {
        if (getArguments() != null) {
            mGoodsType = getArguments().getInt("BSNL_goods_type", 0);
            mFromType = getArguments().getInt("BSNL_from_type", 0);
            mGoodsId = getArguments().getString("BSNL_goods_id");
            mActivityId = getArguments().getString("BSNL_activity_id");
            mComboPrice = getArguments().getFloat("BSNL_combo_price", 0);
            mComboImg = getArguments().getString("BSNL_combo_img");
            mComboTitle = getArguments().getString("BSNL_combo_title");
            mGoodsPack = (Pack) getArguments().getSerializable("BSNL_goods_pack");
            mGoods = (Goods) getArguments().getSerializable("BSNL_goods");
            scFromPage = getArguments().getString("BSNL_scfrom_page");
            showType=getArguments().getInt("BSNL_show_type");
        }
    }

    @Override
    protected void initView() {
        getIntent();

        // Announces on the RxBus that this fragment has started setting up its view.
        RxBus.getDefault().post(new BaseBus(IType.Bus.FRAGMENT_COMPLETE));

        mRecPack.setLayoutManager(new LinearLayoutManager(getContext()));
        mPackageAdapter = new PackageAdapter2();
        mRecPack.setAdapter(mPackageAdapter);
        mRecPack.addItemDecoration(RecycleViewUtil.driver(getContext()));

        mRecPresent.setLayoutManager(new LinearLayoutManager(getContext()));
        mPresentAdapter = new PackageAdapter2();
        mRecPresent.setAdapter(mPresentAdapter);
        mRecPresent.addItemDecoration(RecycleViewUtil.driver(getContext()));
        // The cart button gets a different label while a live session is active.
        if (LiveDataUtils.isLive()) {
            tv_add_cart.setText("加入购物袋");
        } else {
            tv_add_cart.setText("加入购物车");
        }
        setGoodsNormalStatus();

        // For goods on sale (setGoodsNormalStatus showed the buy button) this overrides the button
        // visibility for the three known show types. Any other value, and goods that cannot be
        // bought, keep the status-based result.
        if (mTvBuy.getVisibility() == View.VISIBLE) {
            switch (showType){
                case TYPE.TYPE_ALL:
                    tv_add_cart.setVisibility(View.VISIBLE);
                    mTvBuy.setVisibility(View.VISIBLE);
                    break;
                case TYPE.TYPE_ADD_CART:
                    tv_add_cart.setVisibility(View.VISIBLE);
                    mTvBuy.setVisibility(View.GONE);
                    break;
                case TYPE.TYPE_BUY:
                    tv_add_cart.setVisibility(View.GONE);
                    mTvBuy.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        // Both adapters report taps here: onClick re-prices and onSkuListShow opens the SKU
        // dialog.
        mPackageAdapter.setACTListener(this);
        mPresentAdapter.setACTListener(this);

        // Any quantity change re-runs the price calculation, because the package price and the
        // saving scale with the quantity.
        mAddSub.setOnChangeValueListener((number, oldNum, newNum) -> isACT());

    }

    @Override
    protected void initData() {
        // The image and title are only applied when present; otherwise the layout's defaults stay.
        if (!TextUtils.isEmpty(mComboImg)) {
            GlideUtils.loadImage(getContext(), mIvCombo, mComboImg, com.cynolor.app.base.R.mipmap.default_logo);
        }

        if (!TextUtils.isEmpty(mComboTitle)) {
            mTvGoodsName.setText(mComboTitle);
        }

        // Both price fields start at the price of one bundle; isACT later rewrites the package
        // price as price × quantity once the selection is complete.
        mTvGoodsPrice.setText(StringUtil.formatPrice(mComboPrice));
        mTvPackagePrice.setText(StringUtil.formatPrice(mComboPrice));

        if (mGoodsPack != null) {

            // A min_num of 0 or less leaves the quantity widget's own starting value and minimum
            // unchanged.
            if (mGoodsPack.min_num > 0) {
                mAddSub.setCurrentNumber(mGoodsPack.min_num);
                mAddSub.setBuyMin(mGoodsPack.min_num);
            }

            // The maximum is the smaller of the limit and the stock, e.g. limit 5 with stock 3
            // gives a maximum of 3, and limit 2 with stock 10 gives 2.
            if (mGoodsPack.limit_num > 0) {
                if (mGoodsPack.limit_num > mGoodsPack.num) {
                    mAddSub.setBuyMax(mGoodsPack.num);//限购量大于库存量：则设置最大值为 库存量
                } else {
                    mAddSub.setBuyMax(mGoodsPack.limit_num);//限购量小于等于库存量：则限购量为最大值
                }
                mTvPurchaseLimitation.setText(getString(com.cynolor.app.base.R.string.purchase_limitation, mGoodsPack.limit_num));//提示限购量
            } else {
                mAddSub.setBuyMax(mGoodsPack.num);//无限购量：则设置最大值为 库存量
            }

            // A value of 0 is treated as 1, so at least one pack item must be picked; this count
            // is used as the label, as the adapter maximum, and as the exact count that goTo and
            // isACT require.
            if (mGoodsPack.pack_selected_num == 0) {
                mGoodsPack.pack_selected_num = 1;
            }

            mTvPackNum.setText(getString(com.cynolor.app.base.R.string.choose_products, mGoodsPack.pack_selected_num));

            // The second argument is 0 here and 1 for the present list below.
            mPackageAdapter.setMaxNum(mGoodsPack.pack_selected_num, 0);

            //pack_type 为 1 时全部必选并默认选中，否则按 pack_selected_goods 默认选中
            if (mGoodsPack.pack_type == 1) {
                // Every pack and present goods is marked required and selected, so the user cannot
                // change the selection, only the SKUs.
                for (Goods goods : mGoodsPack.pack) {
                    goods.isRequired = true;
                    goods.isSelect = true;
                }
                for (Goods goods : mGoodsPack.present) {
                    goods.isRequired = true;
                    goods.isSelect = true;
                }
            } else {
                //查看是否有默认商品
                List<String> defaultSkuCodes = Arrays.asList(mGoodsPack.pack_selected_goods.split(","));
                if (!CollectionUtil.isEmptyOrNull(defaultSkuCodes)) {
                    for (String defCode : defaultSkuCodes) {
                        for (Goods goods : mGoodsPack.pack) {
                            if (defCode.equals(goods.goods_id)) {
                                goods.isRequired = true;
                                goods.isSelect = true;
                                break;
                            }
                        }
                    }
                }
            }

            //赠品中至少选出一项，且不超过赠品数量
            if (mGoodsPack.present_selected_num == 0) {
                mGoodsPack.present_selected_num = 1;
            }
            // Clamps the required present count to the number of presents, e.g. 3 required with 2
            // available becomes 2; with no presents it drops from 1 to 0, so zero selected
            // presents then passes the checks in goTo and isACT.
            if (mGoodsPack.present.size() < mGoodsPack.present_selected_num) {
                mGoodsPack.present_selected_num = mGoodsPack.present.size();
            }

            // The data is set after the flags above, so the default selections show on the first
            // draw.
            mPackageAdapter.setNewData(mGoodsPack.pack);

            // With no presents, the whole present section and its list are hidden.
            if (CollectionUtil.isEmptyOrNull(mGoodsPack.present)) {
                getRootView().findViewById(com.cynolor.app.base.R.id.layout_present).setVisibility(View.GONE);
                mRecPresent.setVisibility(View.GONE);
            } else {
                mTvPresentNum.setText(getString(com.cynolor.app.base.R.string.choose_present2, mGoodsPack.present_selected_num));
                mPresentAdapter.setNewData(mGoodsPack.present);
                mPresentAdapter.setMaxNum(mGoodsPack.present_selected_num, 1);
            }
        }

        // Runs the first price calculation 300 ms later, so default selections made above can show
        // a package total and saving without a user tap.
        new Handler().postDelayed(() -> isACT(), 300);

    }

    @Override
    public void onLazyLoad() {
    }

    @OnClick(R.id.tv_add_cart)
    public void tv_add_cart() {
        // goTo reads mGoType to choose between the cart path (0) and the buy path (1), so the type
        // must be set before the call.
        mGoType = 0;
        goTo();


    }

    @OnClick(R.id.tv_buy)
    public void tv_buy() {

        mGoType = 1;
        goTo();


    }

    /**
     * 下一步去直接购买或者加入购物车
     */
    private void goTo() {
        // Walks the pack list in adapter order and stops with a toast at the first selected item
        // that has no SKU yet; a required item names its title and SKU tip, and other items get a
        // count hint instead.
        StringBuffer skuCode = new StringBuffer();
        StringBuffer number = new StringBuffer();
        List<Goods> packList = new ArrayList<>();
        int packSize = 0;
        for (int i = 0; i < mPackageAdapter.getData().size(); i++) {
            Goods goods = mPackageAdapter.getData().get(i);
            if (goods.isSelect) {
                packList.add(goods);
                if (TextUtils.isEmpty(goods.sku_code)) {
                    if (goods.isRequired) {
                        if (TextUtils.isEmpty(goods.sku_tip)) {
                            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.pack_required_tip, goods.getTitle(), ""));
                        } else {
                            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.pack_required_tip, goods.getTitle(), goods.sku_tip));
                        }
                    } else {
                        ToastUtils.showShort(getString(com.cynolor.app.base.R.string.present_tip, mGoodsPack.present_selected_num));
                    }
                    return;
                }

                // Counts and SKU codes are appended in the same order, so the nth count belongs to
                // the nth code, e.g. codes A,B with counts 1,2 give "A,B," and "1,2,".
                number.append(goods.package_goods_number);
                number.append(",");

                skuCode.append(goods.sku_code);
                skuCode.append(",");

                packSize++;
            }
        }

        StringBuffer presentSkuCode = new StringBuffer();
        StringBuffer presentNumber = new StringBuffer();
        List<Goods> presentPack = new ArrayList<>();
        int presentSize = 0;
        // Same scan for the presents, with its own buffers and counter.
        for (Goods goods : mPresentAdapter.getData()) {
            if (goods.isSelect) {
                presentPack.add(goods);
                if (TextUtils.isEmpty(goods.sku_code)) {
                    if (goods.isRequired) {
                        if (TextUtils.isEmpty(goods.sku_tip)) {
                            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.pack_required_tip, goods.getTitle(), ""));
                        } else {
                            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.pack_required_tip, goods.getTitle(), goods.sku_tip));
                        }
                    } else {
                        ToastUtils.showShort(getString(com.cynolor.app.base.R.string.pack_goods_tip, mGoodsPack.pack_selected_num));
                    }
                    return;
                }

                presentNumber.append(goods.package_goods_number);
                presentNumber.append(",");

                presentSkuCode.append(goods.sku_code);
                presentSkuCode.append(",");

                presentSize++;
            }
        }

        // The counts must match exactly, not just stay within the limit; e.g. with 2 required and
        // 1 selected, a toast is shown and nothing is sent.
        if (packSize != mGoodsPack.pack_selected_num) {
            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.pack_goods_tip, mGoodsPack.pack_selected_num));
            return;
        }

        if (presentSize != mGoodsPack.present_selected_num) {
            ToastUtils.showShort(getString(com.cynolor.app.base.R.string.present_tip, mGoodsPack.present_selected_num));
            return;
        }

        // Drops the trailing comma, e.g. "A,B," becomes "A,B"; empty buffers stay empty strings.
        String sSkuCode = skuCode.length() > 0 ? skuCode.substring(0, skuCode.length() - 1) : skuCode.toString();
        String sNumber = number.length() > 0 ? number.substring(0, number.length() - 1) : number.toString();
        String sPresentSkuCode = presentSkuCode.length() > 0 ? presentSkuCode.substring(0, presentSkuCode.length() - 1) : presentSkuCode.toString();
        String sPresentNumber = presentNumber.length() > 0 ? presentNumber.substring(0, presentNumber.length() - 1) : presentNumber.toString();

        // Cart path: a listener gets the goods, the selected lists and the quantity, and the
        // request body is not sent from here.
        if (mGoType == 0) {
            if (listener != null){
                listener.onClickAddCar(mGoods,packList,presentPack,mAddSub.getNumber());
                return;
            }
            // In live mode the presenter also receives the goods and the selected lists along with
            // the body; either way the presenter's answer comes back through addShoppingCart.
            if (LiveDataUtils.isLive()) {
                ShoppingCartAddRequestBody shoppingCartAddRequestBody = new ShoppingCartAddRequestBody(null, mGoodsPack.sku_code, sSkuCode, sPresentSkuCode,
                        mAddSub.getNumber(), mActivityId, mGoodsId, mGoodsPack.pack_type, mFromType, sNumber, sPresentNumber);
                mPresenter.addShoppingCart(mGoods, packList, presentPack, shoppingCartAddRequestBody);
            } else {
                mPresenter.addShoppingCart(new ShoppingCartAddRequestBody(null, mGoodsPack.sku_code, sSkuCode, sPresentSkuCode,
                        mAddSub.getNumber(), mActivityId, mGoodsId, mGoodsPack.pack_type, mFromType, sNumber, sPresentNumber));
            }
        } else {
            if (listener != null){
                listener.onClickBuy(mGoods,packList,presentPack,mAddSub.getNumber());
            }else{
                // Buy path: each selected item becomes a map of SKU code, its own from_type, the
                // shared activity id and its count, rather than the comma strings used for the
                // cart.
                List<Map<String, Object>> pack_list = new ArrayList<>();
                for (Goods goods : mPackageAdapter.getData()) {
                    if (goods.isSelect) {
                        Map<String, Object> pack = new HashMap<>();
                        pack.put("sku_code", goods.sku_code);
                        pack.put("from_type", goods.from_type);
                        pack.put("activity_id", mActivityId);
                        pack.put("num", goods.package_goods_number);
                        pack_list.add(pack);
                    }
                }

                List<Map<String, Object>> present_list = new ArrayList<>();
                for (Goods goods : mPresentAdapter.getData()) {
                    if (goods.isSelect) {
                        Map<String, Object> pack = new HashMap<>();
                        pack.put("sku_code", goods.sku_code);
                        pack.put("from_type", goods.from_type);
                        pack.put("activity_id", mActivityId);
                        pack.put("num", goods.package_goods_number);
                        present_list.add(pack);
                    }
                }

                // A one-element list of settlement bodies is serialised to JSON with Gson and
                // passed to the order screen, together with a minimal Goods carrying the ids and
                // types.
                List<SettlementRequestBody> list = new ArrayList<>();
                SettlementRequestBody requestBody = new SettlementRequestBody();
                requestBody.num = mAddSub.getNumber();
                requestBody.goods_id = mGoodsId;
                requestBody.goods_type = mGoodsType;
                requestBody.pack_list = pack_list;
                requestBody.present_list = present_list;
                requestBody.sku_code = mGoodsPack.sku_code;
                requestBody.pack_type = mGoodsPack.pack_type;
                requestBody.activity_id = mActivityId;
                requestBody.from_type = mFromType;
                list.add(requestBody);
                Goods goods = new Goods();
                goods.goods_id = mGoodsId;
                goods.type = mGoodsType;
                goods.pack_type = mGoodsPack.pack_type;
                goods.activity_id = mActivityId;
                goods.from_type = mFromType;
                OrderDetailActivity.startOrder(getContext(), new Gson().toJson(list), "", "", "goods_detail", goods, "", "商品详情");
                // The button click is only tracked during a live session, with an event name that
                // ends in the live id.
                if (LiveDataUtils.isLive()) {
                    BxSensorsData.getBuilder().appendExtraProperties("room_name", LiveDataUtils.getCurLiveTitle())
                            .appendExtraProperties("room_id", LiveDataUtils.getCurLiveId())
                            .appendExtraProperties("goods_name", mGoods.getTitle())
                            .appendExtraProperties("goods_id", mGoods.goods_id)
                            .track("bxzb.room.button.click." + LiveDataUtils.getCurLiveId());
                }
                // On the buy path the host is told to finish right after the order screen is
                // started; on the cart path this only happens in addShoppingCart on success.
                if (onPackageFinish!=null){
                    onPackageFinish.finish();
                }
            }

        }
    }

    @Override
    @Deprecated
    public void getGoodsPack(boolean state, Pack data) {
        if (state && data != null) {
            mTvPackNum.setText(getString(com.cynolor.app.base.R.string.choose_products, mGoodsPack.pack_selected_num));
            mTvPresentNum.setText(getString(com.cynolor.app.base.R.string.choose_present2, mGoodsPack.present_selected_num));
            mPackageAdapter.setNewData(mGoodsPack.pack);
            mPresentAdapter.setNewData(mGoodsPack.present);
        }
    }


    @Override
    public void addShoppingCart(boolean state, ShoppingCartAddRequestBody shoppingCartAddRequestBody) {
        if (state) {
            BXSensorsDataSDK.Page.onGoodsAddCarRount(scFromPage, mGoods, shoppingCartAddRequestBody);
            if (LiveDataUtils.isLive()) {
                RxBus.getDefault().post(new LiveCartRefreshBus());
                ToastUtils.showShort(getString(com.cynolor.app.base.R.string.toast_add_cart2));
            } else {
                ToastUtils.showShort(getString(com.cynolor.app.base.R.string.toast_add_cart));
            }
            RxBus.getDefault().post(new ShoppingCartBus(true));
            if (onPackageFinish!=null){
                onPackageFinish.finish();
            }
        }
    }

    @Override
    public void onClick() {
        // An adapter tap may have changed a selection, so prices are recalculated.
        isACT();
    }

    //是否已选完
    private boolean isACT() {
        // Clears the saving text first, so any early return leaves it empty while the package
        // price keeps its last value; the total is each selected item's price by from_type ×
        // package_goods_number across both lists.
        float totalPrice = 0;
        int selSize = 0;
        mTvSavePrice.setText("");
        for (Goods goods : mPackageAdapter.getData()) {
            if (goods.isSelect) {
                // A selected item without a SKU means the selection is incomplete, so no price is
                // shown yet.
                if (TextUtils.isEmpty(goods.sku_code)) {
                    return false;
                }
                selSize++;
                totalPrice += goods.getPriceByFromType() * goods.package_goods_number;
            }
        }

        int presentNum = 0;
        StringBuffer presentSkuCode = new StringBuffer();
        for (Goods goods : mPresentAdapter.getData()) {
            if (goods.isSelect) {
                if (TextUtils.isEmpty(goods.sku_code)) {
                    return false;
                }
                presentNum++;
                presentSkuCode.append(goods.sku_code);
                presentSkuCode.append(",");
                totalPrice += goods.getPriceByFromType() * goods.package_goods_number;
            }
        }

        // Prices are only updated when both lists hold exactly the required counts.
        if (selSize != mGoodsPack.pack_selected_num) {
            return false;
        }

        if (presentNum != mGoodsPack.present_selected_num) {
            return false;
        }
        // E.g. items at 30×1 and 20×2 give a total of 70; with a bundle price of 60 and quantity
        // 2, the saving is 70×2 − 60×2 = 20 and the package price shows 120; a saving of 0 or less
        // leaves the text empty.
        float savePrice = totalPrice * mAddSub.getNumber() - mComboPrice * mAddSub.getNumber();

        mTvPackagePrice.setText(StringUtil.formatPrice(mComboPrice * mAddSub.getNumber()));

        if (savePrice > 0) {
            mTvSavePrice.setText(getString(com.cynolor.app.base.R.string.save_price, savePrice));
        }

        return true;
    }

    //查看套装中的商品属性
    @Override
    public void onSkuListShow(Goods goods, int bType, boolean isContent) {
        this.mSelGoods = goods;
        this.mType = bType;
        if (isContent) {
            showComboSkuDialog(mSelGoods.sku_list, mSelGoods.pic, mSelGoods.getPriceByFromType(), true);
        }
    }

    /**
     * 套装商品的属性选择
     *
     * @param list 属性列表
     * @param pic  图片
     */
    private void showComboSkuDialog(List<Sku> list, String pic, float price, boolean isPay) {
        // A new dialog is built on each request; its callback copies the chosen SKU's code, prices
        // and count onto mSelGoods and then re-prices.
        mComboSkuDialog = new ProductSkuDialog(getContext(), pic, price, isPay);
        mComboSkuDialog.setCallback((sku, position) -> {
            // Keyed by goods_id, so reopening the dialog for the same goods preselects this SKU.
            mSkus.put(mSelGoods.goods_id, sku);
            if (mSelGoods != null) {
                mSelGoods.properties_name = sku.properties_name;
                mSelGoods.sku_code = sku.sku_code;
                mSelGoods.price = sku.price;
                mSelGoods.vip_price = sku.vip_price;
                mSelGoods.region_price = sku.region_price;
                mSelGoods.director_price = sku.director_price;
                mSelGoods.package_goods_number = sku.package_goods_number;

                // Required goods are already selected and keep their state. Other goods become
                // selected, and if the list is already full the first selected item in list order
                // is deselected first; e.g. with a maximum of 2 and two selected, picking a third
                // deselects the earlier one.
                if (!mSelGoods.isRequired) {
                    // 已选满时，取消第一个已选商品
                    if (!selective() && !mSelGoods.isSelect) {
                        for (Goods goods : getPackData()) {
                            if (goods.isSelect) {
                                goods.isSelect = false;
                                break;
                            }
                        }
                    }

                    mSelGoods.isSelect = true;
                }

                // Re-prices and then redraws both lists, because both selection flags and SKU
                // details may have changed.
                onClick();
                mPackageAdapter.notifyDataSetChanged();
                mPresentAdapter.notifyDataSetChanged();
            }
        });
        // The SKU list is only handed to the dialog when it has entries.
        if (!CollectionUtil.isEmptyOrNull(list)) {
            mComboSkuDialog.setData(list);
        }
        if (mSkus.get(mSelGoods.goods_id) != null) {
            mComboSkuDialog.setSelectSku(mSkus.get(mSelGoods.goods_id));
        }
        mComboSkuDialog.show();
        mComboSkuDialog.setCanceledOnTouchOutside(true);// 设置可取消
        mComboSkuDialog.setOnDismissListener(dialog -> {
        });
    }

    //按类型获取套装商品或赠品的集合
    private List<Goods> getPackData() {
        // Chooses the list that matches the type recorded by onSkuListShow; any other type returns
        // null.
        if (mType == 153 || mType == 0) {
            return mPackageAdapter.getData();
        } else if (mType == 256 || mType == 1) {
            return mPresentAdapter.getData();
        }
        return null;
    }

    //是否可选择
    public boolean selective() {
        // True when one more item still fits, e.g. with a maximum of 2 one selected gives 2 ≤ 2
        // (true) and two selected gives 3 ≤ 2 (false).
        int selNum = 0;
        for (Goods goods : getPackData()) {
            if (goods.isSelect) {
                selNum++;
            }
        }
        return selNum + 1 <= getPackMaxNum();
    }

    private int getPackMaxNum() {
        // Maximum of the list that matches mType; for any other type it is 0, so selective is
        // false.
        if (mType == 153 || mType == 0) {
            return mPackageAdapter.getPackMaxNum();
        } else if (mType == 256 || mType == 1) {
            return mPresentAdapter.getPackMaxNum();
        }
        return 0;
    }

    /**
     * Hides both action buttons first. Statuses 1, 4 and 5 show a disabled tv_no_buy with their
     * message, and any other status shows both buttons, which initView may then narrow by
     * showType.
     */
    private void setGoodsNormalStatus() {
        mTvBuy.setVisibility(View.GONE);
        tv_add_cart.setVisibility(View.GONE);
        switch (mGoods.status) {
            case 1://未开始
                mTvBuy.setVisibility(View.GONE);
                if (tv_no_buy.getVisibility() == View.GONE) {
                    tv_no_buy.setVisibility(View.VISIBLE);
                }
                tv_no_buy.setEnabled(false);
                tv_no_buy.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_colo_blue));
                // sales_time is in seconds and is scaled to milliseconds with a long multiplier,
                // so the product cannot overflow an int; a sale starting today shows only the
                // hour, any other day shows month, day, hour and minute.
                if (TimeUtils.isToday(mGoods.sales_time * 1000L)) {
                    tv_no_buy.setText(getString(com.cynolor.app.base.R.string.today_buying, TimeUtils.timestamp2HourStr(mGoods.sales_time * 1000L)));
                } else {
                    tv_no_buy.setText(getString(com.cynolor.app.base.R.string.start_sale, TimeUtils.timestamp2MDHM(mGoods.sales_time * 1000L)));
                }
                break;
            case 4://售罄
                mTvBuy.setVisibility(View.GONE);
                tv_no_buy.setEnabled(false);
                if (tv_no_buy.getVisibility() == View.GONE) {
                    tv_no_buy.setVisibility(View.VISIBLE);
                }
                tv_no_buy.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_bg_unable));
                tv_no_buy.setText(getString(com.cynolor.app.base.R.string.sold_out));
                break;
            case 5://商品下架
                mTvBuy.setVisibility(View.GONE);
                tv_no_buy.setEnabled(false);
                if (tv_no_buy.getVisibility() == View.GONE) {
                    tv_no_buy.setVisibility(View.VISIBLE);
                }
                tv_no_buy.setBackground(getResources().getDrawable(com.cynolor.app.base.R.drawable.btn_bg_unable));
                tv_no_buy.setText(getString(com.cynolor.app.base.R.string.sold_remove));
                break;
            default:
                mTvBuy.setVisibility(View.VISIBLE);
                tv_add_cart.setVisibility(View.VISIBLE);
                break;
        }
    }
}
