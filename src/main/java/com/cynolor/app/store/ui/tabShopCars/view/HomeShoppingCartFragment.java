/*
 * Shows the shopping cart tab: it loads the cart and a paged grid of recommended goods through the
 * presenter, then renders results that come back through the view-contract callbacks. Selection,
 * quantity edits, deletes and "collect" actions come in from the cart adapter and select-all
 * checkbox, and each one updates the shared item objects in the adapter's data. totalPrice then
 * recomputes the count, price and checkbox state from those objects. One settle button serves two
 * modes: it opens the order screen with a JSON list of selected items, or in edit mode it
 * batch-removes them. Bus events for cart refresh and login also trigger a cart reload.
 */
package com.cynolor.app.store.ui.tabShopCars.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R2;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.GridSpaceItemDecoration;
import com.cynolor.app.base.widget.AddSubUtils;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.LiveGoodsUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.store.adapter.HomeSubShopGoodAdapter;
import com.cynolor.app.store.adapter.ShoppingCartAdapter;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartRequestBody;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabShopCars.contract.IHomeShoppingcartContract;
import com.cynolor.app.store.ui.tabShopCars.presenter.HomeShoppingcartPresenter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * Acts as the contract view, the cart adapter's click callback and the select-all checkbox
 * listener at once, so all cart interactions route through this one object.
 */
public class HomeShoppingCartFragment<T extends HomeShoppingcartPresenter> extends BaseLayzyFragment<T> implements IHomeShoppingcartContract.View, ShoppingCartAdapter.OnClickCart, CompoundButton.OnCheckedChangeListener {

    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R2.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R2.id.cb_all)
    CheckBox mCbAll;
    @BindView(R2.id.action_button)
    ImageView actionButton;
    @BindView(R2.id.tv_settlement)
    public TextView mTvSettlement;
    @BindView(R2.id.layout_bottom)
    CardView mLayoutBottom;
    @BindView(R2.id.tv_summation)
    TextView mTvSummation;
    @BindView(R2.id.refreshLayout)
    public BsnlRefreshLayout mRefreshLayout;
    @BindView(R2.id.nst_view)
    NestedScrollView nstView;
    @BindView(R2.id.tv_right)
    public TextView mTvRight;
    @BindView(R2.id.tv_total_price_sign)
    TextView tv_total_price_sign;

    /**
     * Page of recommended goods to request next; reset to 1 on refresh and after removals, and
     * advanced in onGetSubjectHot only after a non-empty page arrives.
     */
    public int mPageNo = 1;
    public HomeSubShopGoodAdapter mHomeSubShopGoodAdapter;
    private View mLayoutEmpty;
    private RecyclerView mRecRecommend;
    /**
     * Footer added to the cart adapter, holding both the empty-cart layout and the recommendation
     * grid, so both scroll below the cart items.
     */
    public View mBottomView;
    public ShoppingCartAdapter mShoppingCartAdapter;
    /**
     * Set by editNum; decides whether a successful quantity edit reloads the whole cart or only
     * patches the local item's num.
     */
    private boolean mIsPlu;
    /**
     * Group and item indices of the last item targeted by editNum, deleteItem or collect;
     * editShoppingCart and getChildData read them back.
     */
    private int mCurrentPosition, mCurrentChildPosition;
    private AddSubUtils mAddSub;
    /**
     * Guard for the select-all checkbox: while true, onCheckedChanged ignores changes, so
     * setChecked calls made inside totalPrice don't re-select every item.
     */
    private boolean mIsClick;
    /**
     * mIsEdit switches the settle button between settling and deleting; mIsDelete picks the toast
     * shown after a removal (delete versus collect).
     */
    public boolean mIsEdit = false, mIsDelete = true;

    @Override
    protected int getLayoutId() {
        return com.cynolor.app.base.R.layout.fragment_home_shopcart;
    }

    @Override
    protected T createPresenter() {
        // Unchecked cast: the concrete presenter is returned as the generic T the base class
        // expects.
        return (T) new HomeShoppingcartPresenter<>();
    }

    @Override
    protected void initView() {

        // When the argument BSNL_is_visible is true, a back button finishes the host activity;
        // when it is false or no arguments exist, the button is hidden and the title bar is padded
        // by the status bar height.
        if(getArguments() != null){
            if(getArguments().getBoolean("BSNL_is_visible")){
                getView().findViewById(com.cynolor.app.base.R.id.btn_left_1).setVisibility(View.VISIBLE);
                getView().findViewById(com.cynolor.app.base.R.id.btn_left_1).setOnClickListener(v -> {
                    getActivity().finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }else {
                getView().findViewById(com.cynolor.app.base.R.id.btn_left_1).setVisibility(View.GONE);
                BsnlStatusBarUtil.addBarHeigh(getActivity(), getView().findViewById(com.cynolor.app.base.R.id.layout_title));
            }
        }else {
            getView().findViewById(com.cynolor.app.base.R.id.btn_left_1).setVisibility(View.GONE);
            BsnlStatusBarUtil.addBarHeigh(getActivity(), getView().findViewById(com.cynolor.app.base.R.id.layout_title));
        }
        // The RecyclerView's parent is passed only for layout params; attachToRoot is false
        // because the adapter attaches this view as a footer.
        mBottomView = LayoutInflater.from(getActivity()).inflate(getBottomLayoutId(), (ViewGroup) mRecyclerview.getParent(), false);
        mLayoutEmpty = mBottomView.findViewById(com.cynolor.app.base.R.id.layout_empty);
        mRecRecommend = mBottomView.findViewById(com.cynolor.app.base.R.id.rec_recommend);
        // Recommendations show as a two-column grid with 6dp gaps both ways.
        mRecRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecRecommend.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(6), DensityUtil.dp2px(6)));
        mHomeSubShopGoodAdapter = new HomeSubShopGoodAdapter();
        mRecRecommend.setAdapter(mHomeSubShopGoodAdapter);

        // The adapter must exist before the footer is added to it below; initAdapter and
        // getBottomLayoutId are public, so they can be overridden to supply a different adapter or
        // footer layout.
        initAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShoppingCartAdapter.addFooterView(mBottomView);
        mRecyclerview.setAdapter(mShoppingCartAdapter);
    }

    public void initAdapter(){
        // Starts with no data; getShoppingCart fills it with setNewData once the server answers.
        mShoppingCartAdapter = new ShoppingCartAdapter(null);
    }

    @LayoutRes
    public int getBottomLayoutId() {
        return com.cynolor.app.base.R.layout.bottom_recommend_goods;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wraps the inflated view in a LoadSir layout. On reload it shows the loading state and
        // always refetches the cart. It refetches recommendations only when the bottom bar is
        // hidden (cart empty) and no recommendations are loaded yet. The empty state uses the
        // goods-list empty look.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                if (mLayoutBottom.getVisibility() == View.GONE && CollectionUtil.isEmptyOrNull(mHomeSubShopGoodAdapter.getData())) {
                    getRecData();
                }
                getCartData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setGoodsListEmpty(context, view);
            }
        });
        // The LoadSir wrapper is returned instead of the raw view so that loading, error and empty
        // states can replace the content.
        return loadService.getLoadLayout();
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh reloads recommendations from page 1 only while the bottom bar is hidden
        // (empty cart), and it always reloads the cart; load-more asks for the page in mPageNo.
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                if (mLayoutBottom.getVisibility() == View.GONE) {
                    mPageNo = 1;
                    getRecData();
                }
                getCartData();
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                getRecData();
            }
        });
        // The floating button scrolls the nested scroll view back to the top and hides itself.
        actionButton.setOnClickListener(v -> {
            nstView.smoothScrollTo(0, 0);
            actionButton.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mShoppingCartAdapter.setOnClickCart(this);
        mCbAll.setOnCheckedChangeListener(this);
        mBottomView.findViewById(com.cynolor.app.base.R.id.tv_go).setOnClickListener(v -> {
            ArouterUtils.goToHome(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A cart bus event with isRefresh set and a login event with isLogin set both reload the
        // cart; both subscriptions go into disposables.
        Disposable disposableShop = RxBus.getDefault().toObservable(ShoppingCartBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(shoppingCartBus -> {
                    if (shoppingCartBus != null) {
                        if (shoppingCartBus.isRefresh) {
                            getCartData();
                        }
                    }
                });
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginStatusBus>() {
                    @Override
                    public void accept(LoginStatusBus loginStatusBus) throws Exception {
                        if (loginStatusBus != null) {
                            if (loginStatusBus.isLogin) {
                                getCartData();
                            }
                        }
                    }
                }));
        disposables.add(disposableShop);

        //管理编辑
        mTvRight.setOnClickListener(view -> {
            // Leaving edit mode brings back the price views and relabels the button as settle;
            // entering it hides them and relabels it as delete. Both labels carry the selected
            // quantity from getSelectNum.
            if (mIsEdit) {//完成）
                mIsEdit = false;
                mTvRight.setText(com.cynolor.app.base.R.string.edit);
                mTvSummation.setVisibility(View.VISIBLE);
                mTvTotalPrice.setVisibility(View.VISIBLE);
                tv_total_price_sign.setVisibility(View.VISIBLE);
                mTvSettlement.setText(getString(com.cynolor.app.base.R.string.toast_settle, getSelectNum()));
            } else {//编辑
                mIsEdit = true;
                mTvRight.setText(com.cynolor.app.base.R.string.complete);
                mTvSummation.setVisibility(View.GONE);
                mTvTotalPrice.setVisibility(View.GONE);
                tv_total_price_sign.setVisibility(View.GONE);
                mTvSettlement.setText(getString(com.cynolor.app.base.R.string.goods_delete, getSelectNum()));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // A tapped recommendation opens its detail screen, tagged with the source "shopping_cars"
        // and this tab's title.
        mHomeSubShopGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Goods goods = (Goods) adapter.getData().get(position);
            goods.goGoodsDetailsActivity(getActivity(), "shopping_cars", getMyTitle());
        });
    }

    /**
     * Title passed along when opening goods details; public so it can be overridden.
     */
    public String getMyTitle(){
        return getString(com.cynolor.app.base.R.string.shopcar);
    }

    /**
     * 获取选中数量
     */
    private int getSelectNum() {
        // Counts units, not rows: selected items with num 2 and 3 give 5. Groups of the failure
        // type are skipped.
        int mSelectNum = 0;
        for (ShoppingCart shoppingCart : mShoppingCartAdapter.getData()) {
            if (shoppingCart.type != IType.ShoppingCartType.TYPE_PRODUCT_FAILURE) {
                List<Goods> datas = shoppingCart.shopping_item_list;
                for (Goods good : datas) {
                    if (good.isSelect) {
                        mSelectNum += good.num;
                    }
                }
            }
        }
        return mSelectNum;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Whenever the tab becomes visible, it switches the status bar to light mode with a white
        // background.
        if (isVisibleToUser) {
            StatusBarUtil.setLightMode(getActivity());
            StatusBarUtil.setColor(getActivity(), getResources().getColor(android.R.color.white), 0);
        }
    }

    /**
     * Left empty; the first load happens in onLazyLoad instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {
        // The first lazy load fetches the cart and the recommendation page in mPageNo, which
        // starts at 1.
        getCartData();
        getRecData();
    }

    public void getCartData() {
        mPresenter.getShoppingCart(1);
    }

    /**
     * 获取推荐款号
     */
    private void getRecData() {
        // Asks for 10 goods per page; onGetSubjectHot treats fewer than 10 as the last page.
        mPresenter.getSubjectHot(new SubjectRequestBody(10, mPageNo, "爆款"));
    }

    @OnClick(R2.id.tv_settlement)
    public void gotSettlement() {
        // Walks every selected item in every group except failure groups. In edit mode it builds
        // remove bodies; otherwise it builds settlement bodies. The mode is read per item, so a
        // single call builds only one kind.
        List<SettlementRequestBody> requestBodies = new ArrayList<>();
        List<ShoppingCartRequestBody> shoppingCartRequestBodies = new ArrayList<>();
        String goodsIdStr = "";
        float price = 0;
        boolean isType8 = false;
        float settlePrice = 0;
        String title = "";
        for (ShoppingCart shoppingCart : mShoppingCartAdapter.getData()) {
            for (Goods data : shoppingCart.shopping_item_list) {
                if (data.isSelect) {
                    if (shoppingCart.type == IType.ShoppingCartType.TYPE_PRODUCT_FAILURE) {
                        continue;
                    }
                    if (mIsEdit) {//编辑
                        // In live mode, deletion sends a comma-joined string of SKU lists instead
                        // of JSON; the first entry gets no leading comma, so two items give "a,b".
                        if(LiveDataUtils.isLive()){
                            if(TextUtils.isEmpty(goodsIdStr)){
                                goodsIdStr = goodsIdStr + LiveGoodsUtils.getLiveSkuLisStr(data);
                            }else {
                                goodsIdStr = goodsIdStr + "," + LiveGoodsUtils.getLiveSkuLisStr(data);
                            }
                        }
                        ShoppingCartRequestBody shoppingCartRequestBody = new ShoppingCartRequestBody();
                        shoppingCartRequestBody.goods_id = data.goods_id;
                        shoppingCartRequestBody.goods_type = data.type;
                        shoppingCartRequestBody.sku_code = data.sku_code;
                        shoppingCartRequestBody.pack_type = data.pack_type;
                        // For a combo, the SKUs of the pack items and the gift items are flattened
                        // into one pack list of sku_code maps.
                        if (data.type == IType.GoodsType.TYPE_COMBO) {
                            List<Map<String, Object>> mapList = new ArrayList<>();
                            for (Goods packGoods : data.pack_goods.pack_list) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("sku_code", packGoods.sku_code);
                                mapList.add(map);
                            }
                            for (Goods presentGoods : data.pack_goods.present_list) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("sku_code", presentGoods.sku_code);
                                mapList.add(map);
                            }
                            shoppingCartRequestBody.pack = mapList;
                        }
                        shoppingCartRequestBodies.add(shoppingCartRequestBody);
                    } else {//结算
                        // Items with from_type 8 add price times num to a running sum, and their
                        // group's remark is parsed as the minimum amount. Example: two items at 30
                        // give 60 against a remark of "99", so 60 < 99 blocks settlement below
                        // with the group title in a toast. The minimum and title come from the
                        // last such group visited.
                        if (data.from_type == 8) {
                            price += data.getPriceByLevel() * data.num;
                            settlePrice = Float.valueOf(shoppingCart.remark);
                            if (!TextUtils.isEmpty(shoppingCart.title)) {
                                title = shoppingCart.title;
                            }
                            isType8 = true;
                        }
                        SettlementRequestBody requestBody = new SettlementRequestBody();
                        // Settlement of a combo keeps pack items and gifts in separate lists, each
                        // entry carrying sku_code, from_type, activity_id and num.
                        if (data.type == IType.GoodsType.TYPE_COMBO) {//超值组合
                            List<Map<String, Object>> mapList = new ArrayList<>();
                            for (Goods packGoods : data.pack_goods.pack_list) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("sku_code", packGoods.sku_code);
                                map.put("from_type", packGoods.from_type);
                                map.put("activity_id", packGoods.activity_id);
                                map.put("num", packGoods.num);
                                mapList.add(map);
                            }
                            List<Map<String, Object>> presentMapList = new ArrayList<>();
                            for (Goods presentGoods : data.pack_goods.present_list) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("sku_code", presentGoods.sku_code);
                                map.put("from_type", presentGoods.from_type);
                                map.put("activity_id", presentGoods.activity_id);
                                map.put("num", presentGoods.num);
                                presentMapList.add(map);
                            }
                            requestBody.pack_list = mapList;
                            requestBody.present_list = presentMapList;
                        }
                        requestBody.sku_code = data.sku_code;
                        requestBody.num = data.num;
                        requestBody.goods_id = data.goods_id;
                        requestBody.goods_type = data.type;
                        requestBody.from_type = data.from_type;
                        requestBody.pack_type = data.pack_type;
                        requestBody.activity_id = data.activity_id;
                        requestBodies.add(requestBody);
                    }
                }
            }
        }
        // An empty selection shows a toast and returns in either mode, and the from_type 8 minimum
        // check also returns early. Otherwise it batch-removes (live string or JSON) or opens the
        // order screen with the JSON settlement list.
        if (mIsEdit) {
            if(CollectionUtil.isEmptyOrNull(shoppingCartRequestBodies)){
                ToastUtils.showShort(getString(com.cynolor.app.base.R.string.toast_choose_products));
                return;
            }
            if(LiveDataUtils.isLive()){
                mPresenter.removeShoppingCartBatch(goodsIdStr, "", 0);
            }else {
                String requestStr = new Gson().toJson(shoppingCartRequestBodies);
                mPresenter.removeShoppingCartBatch(requestStr, "", 0);
            }
        } else {
            if (CollectionUtil.isEmptyOrNull(requestBodies)) {
                ToastUtils.showShort(getString(com.cynolor.app.base.R.string.toast_choose_products));
                return;
            }
            if (isType8 && price < settlePrice) {
                ToastUtils.showShort(getString(com.cynolor.app.base.R.string.toast_reg, title));
                return;
            }
            String requestStr = new Gson().toJson(requestBodies);
            OrderDetailActivity.startOrder(getActivity(),
                    requestStr, "", "", "shopping_cars", null, "", "购物车");
        }
        // The settle click is tracked after a delete or a settle, but never after an early return.
        BXSensorsDataSDK.Click.onShopSettle();
    }

    @Override
    public void getShoppingCart(boolean isSuccess, ShoppingCart shoppingCart) {
        // Success state is shown first even on failure; it is replaced by the error view only when
        // the request failed and no cart data is loaded.
        loadService.showSuccess();
        if (isSuccess) {
            // A non-empty cart hides the empty layout and replaces the data. An empty cart clears
            // the list in place, turns off the list's focus and shows the empty layout.
            if (!CollectionUtil.isEmptyOrNull(shoppingCart.shopping_cart)) {
                if (mLayoutEmpty.getVisibility() == View.VISIBLE) {
                    mLayoutEmpty.setVisibility(View.GONE);
                }
                mShoppingCartAdapter.setNewData(shoppingCart.shopping_cart);
            } else {
                mShoppingCartAdapter.getData().clear();
                mShoppingCartAdapter.notifyDataSetChanged();
                mRecyclerview.setFocusable(false);
                mRecyclerview.setFocusableInTouchMode(false);
                if (mLayoutEmpty.getVisibility() == View.GONE) {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                }
            }
            // Totals and the checkbox are recomputed for the new data.
            totalPrice();
        } else {
            if (CollectionUtil.isEmptyOrNull(mShoppingCartAdapter.getData())) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
        //底部购物车布局
        isBottomLayout();
        // Ends the pull-to-refresh animation whatever the outcome.
        mRefreshLayout.refreshComplete();
    }

    /**
     * The bottom settle bar and edit button show only when the cart has groups; the refresh and
     * reload logic use this bar's visibility to tell an empty cart.
     */
    private void isBottomLayout() {
        if (CollectionUtil.isEmptyOrNull(mShoppingCartAdapter.getData())) {
            mLayoutBottom.setVisibility(View.GONE);
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addShoppingCart(Object data) {

    }

    @Override
    public void editShoppingCart(boolean isSuccess, Object data) {
        // Unlocks the add/sub widget that editNum locked. On success, an increase reloads the cart
        // from the server, and any other edit writes the widget's value into the stored item and
        // recomputes totals. On failure the item keeps its old num.
        mAddSub.setIsRequest(false);
        if (isSuccess) {
            if (mIsPlu) {
                getCartData();
            } else {
                mShoppingCartAdapter.getData().get(mCurrentPosition).shopping_item_list.get(mCurrentChildPosition).num = mAddSub.getCurrentInputValue();
                mShoppingCartAdapter.notifyDataSetChanged();
                totalPrice();
            }
        }
    }

    @Override
    public void removeShoppingCartBatch(Object data, boolean isSuccess) {
        // Every removal, successful or not, resets the recommendation page and reloads the cart;
        // the toast depends on mIsDelete, which deleteItem and deleteFailure set true and collect
        // sets false.
        mPageNo = 1;
        getCartData();
        if (isSuccess) {
            if (mIsDelete) {
                ToastUtils.showShort(com.cynolor.app.base.R.string.del_succ);
            } else {
                ToastUtils.showShort(com.cynolor.app.base.R.string.collect_succeed);
            }
        }
    }

    @Override
    public void onGetSubjectHot(boolean isSuccess, SubjectInfo data, String msg) {
        // A page under 10 goods turns load-more off. Page 1 replaces the grid and later pages
        // append. Example: 10 goods on page 1 moves mPageNo to 2 with more enabled; 4 on page 2
        // are appended, more is disabled, and mPageNo becomes 3.
        if (isSuccess) {
            if (!CollectionUtil.isEmptyOrNull(data.goods_list)) {
                if (data.goods_list.size() < 10) {
                    mRefreshLayout.setEnableNoMoreData(true);
                } else {
                    mRefreshLayout.setEnableNoMoreData(false);
                }
                if (mPageNo == 1) {
                    mHomeSubShopGoodAdapter.setNewData(data.goods_list);
                } else {
                    mHomeSubShopGoodAdapter.addData(data.goods_list);
                }
                mPageNo++;
            } else {
                mRefreshLayout.setEnableNoMoreData(true);
            }
        }
        mRefreshLayout.finisLoad(true);
    }

    @Override
    public void getShoppingCartPack(Pack pack) {

    }

    @Override
    public Goods getChildData() {
        // Returns the item at the stored indices, or null if the lists no longer reach those
        // indices or any other exception occurs.
        try {
            return mShoppingCartAdapter.getData().get(mCurrentPosition).shopping_item_list.get(mCurrentChildPosition);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void editNum(AddSubUtils addSubUtils, int inputValue, int currentPosition, int currentChildPosition, boolean isPlu) {
        // Stores the target and direction for editShoppingCart, then locks the add/sub widget
        // until the response arrives; the request carries the new quantity plus the item's id,
        // SKU, type and pack type.
        mIsPlu = isPlu;
        mAddSub = addSubUtils;
        mCurrentPosition = currentPosition;
        mCurrentChildPosition = currentChildPosition;
        mAddSub.setIsRequest(true);
        mPresenter.editShoppingCart(
                mShoppingCartAdapter.getData().get(currentPosition).shopping_item_list.get(currentChildPosition).goods_id,
                mShoppingCartAdapter.getData().get(currentPosition).shopping_item_list.get(currentChildPosition).sku_code,
                inputValue,
                mShoppingCartAdapter.getData().get(currentPosition).shopping_item_list.get(currentChildPosition).type,
                mShoppingCartAdapter.getData().get(currentPosition).shopping_item_list.get(currentChildPosition).pack_type);
    }

    @Override
    public void deleteItem(int position, int childPosition, Goods goods) {
        // Removes one item; mIsDelete = true selects the delete toast.
        mIsDelete = true;
        mCurrentPosition = position;
        mCurrentChildPosition = childPosition;
        mPresenter.removeShoppingCartBatch(getShopCartRequestBody(goods), "", 0);

    }

    @Override
    public void collect(int position, int childPosition, Goods goods) {
        // Collect goes through the same batch removal but also passes the goods id and type, and
        // mIsDelete = false selects the collect toast.
        mIsDelete = false;
        mCurrentPosition = position;
        mCurrentChildPosition = childPosition;
        mPresenter.removeShoppingCartBatch(getShopCartRequestBody(goods), goods.goods_id, goods.type);

    }

    /**
     * Live mode sends the item's SKU list string. Otherwise it sends a JSON array with one body
     * that, unlike the edit-mode bodies in gotSettlement, also carries from_type.
     */
    public String getShopCartRequestBody(Goods goods){
        if(LiveDataUtils.isLive()){
            return LiveGoodsUtils.getLiveSkuLisStr(goods);
        }else {
            List<ShoppingCartRequestBody> shoppingCartRequestBodies = new ArrayList<>();
            ShoppingCartRequestBody shoppingCartRequestBody = new ShoppingCartRequestBody();
            shoppingCartRequestBody.goods_id = goods.goods_id;
            shoppingCartRequestBody.goods_type = goods.type;
            shoppingCartRequestBody.sku_code = goods.sku_code;
            shoppingCartRequestBody.pack_type = goods.pack_type;
            shoppingCartRequestBody.from_type = goods.from_type;
            if (goods.type == IType.GoodsType.TYPE_COMBO) {
                List<Map<String, Object>> mapList = new ArrayList<>();
                for (Goods packGoods : goods.pack_goods.pack_list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sku_code", packGoods.sku_code);
                    mapList.add(map);
                }
                for (Goods presentGoods : goods.pack_goods.present_list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sku_code", presentGoods.sku_code);
                    mapList.add(map);
                }
                shoppingCartRequestBody.pack = mapList;
            }
            shoppingCartRequestBodies.add(shoppingCartRequestBody);
            return new Gson().toJson(shoppingCartRequestBodies);
        }
    }

    /**
     * Builds one remove body per item in a failure group, in the same shape as
     * getShopCartRequestBody, and serializes them as one JSON array.
     */
    private String getShopCartFailureListRequestBody(List<Goods> mDataList) {
        List<ShoppingCartRequestBody> shoppingCartRequestBodies = new ArrayList<>();
        for (int j = 0; j < mDataList.size(); j++) {
            Goods goods = mDataList.get(j);
            ShoppingCartRequestBody shoppingCartRequestBody = new ShoppingCartRequestBody();
            shoppingCartRequestBody.goods_id = goods.goods_id;
            shoppingCartRequestBody.goods_type = goods.type;
            shoppingCartRequestBody.sku_code = goods.sku_code;
            shoppingCartRequestBody.pack_type = goods.pack_type;
            shoppingCartRequestBody.from_type = goods.from_type;
            if (goods.type == IType.GoodsType.TYPE_COMBO) {
                List<Map<String, Object>> mapList = new ArrayList<>();
                for (Goods packGoods : goods.pack_goods.pack_list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sku_code", packGoods.sku_code);
                    mapList.add(map);
                }
                for (Goods presentGoods : goods.pack_goods.present_list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sku_code", presentGoods.sku_code);
                    mapList.add(map);
                }
                shoppingCartRequestBody.pack = mapList;
            }
            shoppingCartRequestBodies.add(shoppingCartRequestBody);
        }
        return new Gson().toJson(shoppingCartRequestBodies);
    }

    @Override
    public void selectGoods() {
        // Runs after the adapter changes an item's selection; totalPrice then syncs the select-all
        // checkbox and clears the flag again.
        mIsClick = true;
        totalPrice();
    }

    @Override
    public void deleteFailure(int position, ShoppingCart shoppingCart) {
        mIsDelete = true;
        mPresenter.removeShoppingCartBatch(getShopCartFailureListRequestBody(shoppingCart.shopping_item_list), "", 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only on user toggles. Checking or unchecking sets every item in every group,
        // failure groups included, then recomputes totals and redraws. Tracking runs either way.
        if (!mIsClick) {
            if (isChecked) {
                for (ShoppingCart shoppingCart : mShoppingCartAdapter.getData()) {
                    List<Goods> datas = shoppingCart.shopping_item_list;
                    for (Goods goods : datas) {
                        goods.isSelect = true;
                    }
                }
            } else {
                for (ShoppingCart shoppingCart : mShoppingCartAdapter.getData()) {
                    List<Goods> datas = shoppingCart.shopping_item_list;
                    for (Goods goods : datas) {
                        goods.isSelect = false;
                    }
                }

            }
            totalPrice();
            mShoppingCartAdapter.notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * Only non-failure groups count. Selected items add num units and price times num, using the
     * partner price for partner items and the icon price otherwise; any unselected item clears
     * isSelectAll. Each group's full-cut discount from the adapter is then subtracted. Example:
     * 20×2 plus 15×1 is 55, and a discount of 10 leaves 45.
     */
    private void totalPrice() {
        int mSelectNum = 0;
        float mTotalPrice = 0;
        boolean isSelectAll = true;
        for (ShoppingCart shoppingCart : mShoppingCartAdapter.getData()) {
            if (shoppingCart.type != IType.ShoppingCartType.TYPE_PRODUCT_FAILURE) {
                List<Goods> datas = shoppingCart.shopping_item_list;
                for (Goods data : datas) {
                    if (data.isSelect) {
                        mSelectNum += data.num;
                        if (data.from_type == IType.FromType.TYPE_PARTNER) {
                            mTotalPrice += (data.getPriceByLevelForPartner() * data.num);
                        } else {
                            mTotalPrice += (data.getIconPrice() * data.num);
                        }
                    } else {
                        isSelectAll = false;
                    }
                }
                float price = 0f;
                //计算满减信息
                price = (float) mShoppingCartAdapter.setFullCut(null, shoppingCart, shoppingCart.shopping_item_list);
                mTotalPrice -= price;
            }
        }
        // The flag is raised around setChecked so onCheckedChanged ignores these programmatic
        // changes.
        mIsClick = true;
        // Select-all is checked only when at least one unit is selected and no counted item is
        // unselected.
        if (mSelectNum == 0) {
            mCbAll.setChecked(false);
        } else if (isSelectAll) {
            mCbAll.setChecked(true);
        } else {
            mCbAll.setChecked(false);
        }
        // The settle button is enabled only for a positive total; this also applies in edit mode,
        // where the same view is the delete button.
        if (mTotalPrice > 0) {
            mTvSettlement.setEnabled(true);
        } else {
            mTvSettlement.setEnabled(false);
        }
        mIsClick = false;
        // Shows the total through the price_single format string; the button label then shows the
        // unit count for the current mode.
        mTvTotalPrice.setText(String.format(getResources().getString(com.cynolor.app.base.R.string.price_single), mTotalPrice));
        if (mIsEdit) {
            mTvSettlement.setText(getString(com.cynolor.app.base.R.string.goods_delete, mSelectNum));
        } else {
            mTvSettlement.setText(getString(com.cynolor.app.base.R.string.toast_settle, mSelectNum));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen always leaves edit mode, restoring the same views and label as
        // the edit toggle.
        if (mIsEdit) {
            mIsEdit = false;
            mTvRight.setText(com.cynolor.app.base.R.string.edit);
            mTvSummation.setVisibility(View.VISIBLE);
            mTvTotalPrice.setVisibility(View.VISIBLE);
            tv_total_price_sign.setVisibility(View.VISIBLE);
            mTvSettlement.setText(getString(com.cynolor.app.base.R.string.toast_settle, getSelectNum()));
        }
    }
}
