/*
 * Lists the goods and coupons of the live room held by the LiveDataUtils singleton, and turns taps
 * into cart adds, checkout or a hand-off to PDD. Loading starts 300 ms after the lazy-load
 * callback. refresh asks the presenter for up to 100 goods and, only while the room is playing, up
 * to 100 coupons. Replies come back through the contract callbacks such as setGoodList,
 * setCouponList and showSpecificationDialog. The cart button either checks a PDD item or fetches
 * goods details for a spec dialog, whose buy and add actions lead to goBuy or goAddCart.
 * mLiveGoods carries the tapped item over to the PDD authorization result.
 */
package com.cynolor.app.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.adapter.BaseDiscardAdapter;
import com.cynolor.app.base.base.adapter.BaseNewAdapter;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.ItemDecoration.RecycleViewUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog2;
import com.cynolor.app.base.widget.dialog.bhs.CommissionTipDialog;
import com.cynolor.app.base.widget.dialog.packages.PackageBootomDialog;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.adapter.LiveCouponAdapter;
import com.cynolor.app.live.adapter.LiveGoodsAdapter;
import com.cynolor.app.live.adapter.holder.LiveCouponHolder;
import com.cynolor.app.live.adapter.holder.LiveGoodsHolder;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveCartRefreshBus;
import com.cynolor.app.live.contract.ILiveGoodsContract;
import com.cynolor.app.live.presenter.LiveGoodsPresenter;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsFragment extends BaseLayzyFragment<LiveGoodsPresenter> implements ILiveGoodsContract.View {

    public static final String TAG = LiveGoodsFragment.class.getSimpleName();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.recyclerview_horizontal)
    RecyclerView recyclerview_horizontal;

    LiveGoodsAdapter adapter;

    LiveGoods mLiveGoods;//记录点击的商品，用于拼多多跳转

    /**
     * Puts the first-seat value into the arguments under BSNL_firstseat, the same key
     * LiveShoppingCartActivity uses for its cart fragment.
     */
    public static LiveGoodsFragment newInstance(String firstseat) {

        Bundle args = new Bundle();
        args.putString("BSNL_firstseat", firstseat);
        LiveGoodsFragment fragment = new LiveGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    LiveCouponAdapter liveCouponAdapter;

    @Override
    public void onLazyLoad() {
        // A Handler on the calling thread runs refresh 300 ms later. Any exception refresh throws
        // at that point is swallowed so the delayed call cannot crash the fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    refresh();
                } catch (Exception ignored) {
                }
            }
        }, 300L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_goods;
    }

    @Override
    protected LiveGoodsPresenter createPresenter() {
        return new LiveGoodsPresenter();
    }

    @Override
    protected void initView() {
        // The coupon strip starts hidden and only appears once setCouponList receives a non-null
        // list.
        recyclerview_horizontal.setVisibility(View.GONE);
        liveCouponAdapter = new LiveCouponAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_horizontal.setLayoutManager(layoutManager);
        liveCouponAdapter.bindToRecyclerView(recyclerview_horizontal);

        adapter = new LiveGoodsAdapter();
        recyclerview.setLayoutManager(RecycleViewUtil.getLinear(getContext()));
        adapter.bindToRecyclerView(recyclerview);

    }

    @Override
    protected void initListener() {
        // LoadSir wraps the goods list so it can switch between loading, empty, error and content.
        // Both the reload action and the empty view's button call refresh.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                refresh();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setBusinessCollegeEmpty(context, view, v -> refresh());
            }
        });

        adapter.setOnItemClickListener(new BaseNewAdapter.OnItemClickListener<LiveGoodsHolder, LiveGoods>() {
            @Override
            public void onItemClick(LiveGoodsHolder holder, LiveGoods bean) {
                // Taps do nothing unless the room is playing. Only BIXUAN goods open a detail
                // page, and coupons are disabled on the shared LiveDataUtils before leaving.
                if (liveDataUtils.getBean().getLiveStatus() != LiveStatus.TYPE_PLAYING) {
                    return;
                }
                if (bean.getPlatform().equals("BIXUAN")) {
                    liveDataUtils.setDisableCoupon(true);
                    bean.goGoodsDetailsActivity(getContext(), fromPage,"直播");
                }
            }
        });
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<LiveGoodsHolder, LiveGoods>() {
            @Override
            public void onItemOtherClick(LiveGoodsHolder holder, View v, LiveGoods itemT) {
                int id = v.getId();

                // The item is remembered before the view id is checked, so the PDD result handler
                // later acts on whichever item was tapped last.
                mLiveGoods = itemT;

                if (id == R.id.tv_shopping_cart) {//加入购物车

                    // PDD goods go through a platform check tied to the current room id. All other
                    // goods fetch details so showSpecificationDialog can offer their specs.
                    if ("PDD".equals(itemT.getPlatform())) {
                        mPresenter.checkPlatformGoods(itemT.goods_id, itemT.getPlatform(), LiveDataUtils.getInstance().getBean().getId());
                    } else {
                        //判断是否存在多规格 显示弹框列表
                        mPresenter.getGoodsDetails(itemT);
                    }
                    //神策埋点
                    BXSensorsDataLive.onClickGoods(liveDataUtils.getBean(), itemT);
                }
            }
        });

        liveCouponAdapter.setOnItemClickListener(new BaseDiscardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseDiscardAdapter adapter, View view, int position) {
                Object obj = adapter.getData().get(position);
                if (obj instanceof CouponItem) {
                    BaseNewViewHolder viewHolder = liveCouponAdapter.getViewHolder(position);
                    if (viewHolder instanceof LiveCouponHolder) {
                        // A coupon is claimed only when both the holder's isReceive flag is false
                        // and the item's receive_status is 0. Otherwise the tap is ignored.
                        if (!((LiveCouponHolder) viewHolder).isReceive) {//优惠券没有被领取
                            CouponItem item = (CouponItem) obj;
                            if (item.receive_status == 0) {//未领取
                                mPresenter.couponAdd(item.coupon_activity_id);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Set in initData. refresh, isLive and the click handlers all read it, so initData must run
     * before any of them.
     */
    private LiveDataUtils liveDataUtils;

    @Override
    protected void initData() {
        liveDataUtils = LiveDataUtils.getInstance();
    }

    public void refresh() {
        loadService.showCallback(LoadingCallback.class);
        // Always requests the first page with 100 goods as a fresh load, for the room id held by
        // the singleton.
        mPresenter.getGoodList(true, liveDataUtils.getBean().getId(),0,100);
        if (LiveStatus.TYPE_PLAYING == liveDataUtils.getBean().getLiveStatus()) {
            mPresenter.getCouponList(0,100);
        }
    }

    @Override
    public void setGoodList(boolean refresh, List itemsBeans, boolean lastPage) {
        // A refresh replaces the list and a later page is appended. The content view is shown
        // before the empty check below so load-more state is reset either way.
        if (refresh) adapter.setNewData(itemsBeans);
        else {
            adapter.addData(itemsBeans);
        }
        loadService.showSuccess();
        adapter.loadMoreComplete(true);

        // The empty page appears only when both the adapter and this batch are empty. For example,
        // a refresh with an empty list leaves size 0 and shows EmptyCallback. Otherwise a last
        // page ends load-more.
        if (adapter.getData().size() == 0 && (itemsBeans == null || itemsBeans.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (lastPage) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void setCouponList(List itemsBeans) {
        // A null list hides the strip. A non-null but empty list still shows it with no items.
        if (itemsBeans != null) {
            recyclerview_horizontal.setVisibility(View.VISIBLE);
            liveCouponAdapter.setNewData(itemsBeans);
        } else {
            recyclerview_horizontal.setVisibility(View.GONE);
        }
    }

    @Override
    public void couponAddStatus(String couponId, boolean success) {
        if (success){
            ToastUtils.showShort(R.string.get_succ);
            // Searches linearly for the claimed coupon id, raises its received count and redraws
            // only the first match. A failed claim changes nothing.
            for (int i = 0; i < liveCouponAdapter.getData().size(); i++) {
                CouponItem item = (CouponItem) liveCouponAdapter.getData().get(i);
                if (item.coupon_activity_id.equals(couponId)) {
                    item.received++;
                    liveCouponAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onGoodDataError(boolean refresh, String msg) {
        // With no items loaded the error page replaces the list. Otherwise the items stay and a
        // toast shows the message, or 异常 when the message is empty.
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        }else {
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "异常" : msg);
        }
    }

    @Override
    public void ontCouponDataError(boolean refresh, String msg) {
        // Coupon load errors only hide the strip and leave the goods list as it is.
        recyclerview_horizontal.setVisibility(View.GONE);
    }

    @Override
    public void showSpecificationDialog(GoodsDetails bean) {
        if (bean == null || bean.goods == null) return;

        // type 2 is checked first, so a package dialog wins even when goods_type is also 1.
        // goods_type 1 opens the spec dialog, and any other type only shows a toast.
        if (bean.goods.type == 2) {
            new PackageBootomDialog(getContext(), bean).asShow();
        } else if (bean.goods.goods_type == 1) {
            float price = bean.goods.vip_price;
            productSkuDialog = new ProductSkuDialog2(getActivity(), bean.goods.pic, price, false, liveDataUtils.getBean().getId(), liveDataUtils.getBean().getLiveTitle(), isLive(),firstSeat);
            // Two callbacks are registered through different setCallback overloads: the buy action
            // leads to goBuy and the add-to-cart action leads to goAddCart.
            productSkuDialog.setCallback(new ProductSkuDialog.Callback() {
                @Override
                public void onAdded(Sku itemsBean, int mNum) {
                    goBuy(bean, itemsBean, mNum);
                }
            });
            productSkuDialog.setCallback(new ProductSkuDialog2.AddCartCallback() {
                @Override
                public void onClickAddCart(Sku itemsBean, int mNum) {
                    // Goods with from_type 22 cannot be added to the cart and can only be bought
                    // directly.
                    if (bean.goods.from_type == 22) {
                        ToastUtils.showShort(" 亲，请直接立即购买");
                    } else {
                        goAddCart(bean, itemsBean, mNum);
                    }
                }
            });

            // Specs are passed in only when the list has entries. updateSkuData is called when
            // there is exactly one spec.
            if (!CollectionUtil.isEmptyOrNull(bean.goods.sku_list)) {
                productSkuDialog.setData(bean.goods.sku_list);

                if (bean.goods.sku_list.size() == 1) {//只有一个规格
                    productSkuDialog.updateSkuData();
                }
            }

            productSkuDialog.setCanceledOnTouchOutside(true);
            if (!productSkuDialog.isShowing()) {
                productSkuDialog.show();
            }
        } else {
            ToastUtils.showShort("暂未支持该类型");
        }
    }


    public void goAddCart(GoodsDetails bean, Sku itemsBean, int mNum) {
        try {
            // The null check only shows a toast. Any exception from the following lines is
            // absorbed by the outer catch, so the dialog callback never throws.
            if (bean == null || bean.goods == null || itemsBean == null) {
                ToastUtils.showShort("异常");
            }
            String sku_code = itemsBean.sku_code;
            // Package goods (type 2) are never added to the cart, and a spec without a sku_code
            // only shows a toast.
            if (bean.goods.type == 2) {
                //该类型不加入购物车
            } else if (!TextUtils.isEmpty(sku_code)) {
                // While the room is playing the presenter builds the request from the room id.
                // Otherwise a request body is built here, with an empty activity id when none is
                // set.
                if (isLive()) {
                    mPresenter.addShoppingCart(liveDataUtils.getBean().getId(), itemsBean, bean.goods, mNum);
                } else {
                    mPresenter.addShoppingCart(new ShoppingCartAddRequestBody(null, itemsBean.sku_code, "", "", mNum, TextUtils.isEmpty(bean.goods.activity_id) ? "" : bean.goods.activity_id, bean.goods.goods_id, bean.goods.pack_type, bean.goods.from_type,"",""));
                }

                // The add-to-cart analytics event is sent only when the host is the live playback
                // activity.
                if (getActivity()instanceof PlayLiveActivity){
                    BXSensorsDataLive.onClickSettlement(BXSensorsDataLive.TYPE_ADD_CAR,liveDataUtils.getBean().getId(),liveDataUtils.getBean().getLiveTitle(),bean.goods,itemsBean.properties_name,mNum);
                }

            } else {
                ToastUtils.showShort("异常");
            }
        }catch (Exception ignored){}
    }

    /**
     * Builds a one-item settlement list, serializes it with Gson and opens the order page. The
     * host's fromPage and firstSeat are passed on for tracking.
     */
    public void goBuy(GoodsDetails bean, Sku itemsBean, int mNum) {
        try{
            List<SettlementRequestBody> list = new ArrayList<>();
            SettlementRequestBody requestBody = new SettlementRequestBody();
            requestBody.sku_code = itemsBean.sku_code;
            requestBody.num = mNum;

            // activity_id is copied only when it is non-empty; otherwise the request body keeps
            // its default.
            if (!TextUtils.isEmpty(bean.goods.activity_id)) {
                requestBody.activity_id = bean.goods.activity_id;
            }
            requestBody.goods_id = bean.goods.goods_id;
            requestBody.goods_type = bean.goods.type;
            requestBody.from_type = bean.goods.from_type;
            requestBody.pack_type = bean.goods.pack_type;
            list.add(requestBody);

            String from = "";
            // from stays empty when the host is not a BaseMVPActivity.
            if (getActivity() instanceof BaseMVPActivity) {
                from = ((BaseMVPActivity) getActivity()).fromPage;
            }

            String inviteCode = "";
            if (bean.goods.from_type == 22) {
                inviteCode = liveDataUtils.getBean().getAnchorinviteCode();
            }

            OrderDetailActivity.startOrder(getActivity(), new Gson().toJson(list), "", "", from, bean.goods,firstSeat);
            boolean isPlayLive=getActivity() instanceof PlayLiveActivity;
            if (getActivity() instanceof  PlayLiveActivity){
                BXSensorsDataLive.onClickSettlement(BXSensorsDataLive.TYPE_BUY,liveDataUtils.getBean().getId(),liveDataUtils.getBean().getLiveTitle(),bean.goods,itemsBean.properties_name,mNum);
            }

            if (bean != null && bean.goods != null){
                // The click event name ends with the current live id, so each room is tracked
                // under its own event.
                BxSensorsData.getBuilder()
                        .appendExtraProperties("room_name", LiveDataUtils.getCurLiveTitle())
                        .appendExtraProperties("room_id",LiveDataUtils.getCurLiveId())
                        .appendExtraProperties("goods_name",bean.goods.title)
                        .appendExtraProperties("goods_id",bean.goods.goods_id)
                        .track("bxzb.room.button.click." + LiveDataUtils.getCurLiveId());
            }
        }catch (Exception ignored){}
    }


    /***
     * 加入购物车回调
     */
    @Override
    public void addShoppingCart(boolean isSuccess) {
        // On success the spec dialog is closed and a LiveCartRefreshBus event is posted so cart
        // views subscribed to RxBus can reload.
        if (isSuccess) {
            if (productSkuDialog != null && productSkuDialog.isShowing()) {
                productSkuDialog.dismiss();
            }
            RxBus.getDefault().post(new LiveCartRefreshBus());
            ToastUtils.showShort(getString(R.string.toast_add_cart2));
        } else {
            ToastUtils.showShort(getString(R.string.toast_add_cart_fail2));
        }
    }

    private CommissionTipDialog commissionTipDialog;

    /**
     * 获取拼多多授权地址返回
     */
    @Override
    public void onPrivilegeUrResult(boolean success, BHSPrivilegeUrl bean, String msg) {
        if (success) {

            if (bean == null) return;

            String schemeUrl = bean.buyerUrl;
            boolean isScheme = true;
            // hasOauth 0 means authorization is still needed. With the PDD app installed, the
            // app's authorization URL is opened as a scheme; without it, the H5 authorization URL
            // is loaded as a page. In every other case buyerUrl is opened as a scheme.
            if (bean.hasOauth == 0) {
                if (TaoBaoAPIUtil.checkHasInstalledApp(getActivity(), "PDD")) {
                    //已安装
                    isScheme = true;
                    schemeUrl = bean.appOauthUrl;
                } else {
                    //未安装
                    schemeUrl = bean.h5AppOauthUrl;
                    isScheme = false;
                }
            }else {
                isScheme = true;
            }
            openPDD(schemeUrl, mLiveGoods, isScheme);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    private void openPDD(String schemeUrl, LiveGoods itemT, boolean isScheme) {

        // On the scheme path, nothing more happens when the PDD app cannot be opened. The H5 path
        // always goes on.
        if (isScheme && !TaoBaoAPIUtil.OpenThirdAPP(getActivity(), "PDD")) {
            return;
        }

        double disShow;
        // The tip adds the coupon to the commission only when the coupon is positive. For example,
        // a commission of 1.5 with a coupon of 3 gives 4.5 before formatting, and a coupon of 0
        // gives 1.5.
        if (itemT.getCouponAmount() > 0) {
            disShow = itemT.getNewCommission() + itemT.getCouponAmount();
        } else {
            disShow = itemT.getNewCommission();
        }
        showCommissionTip(StringUtil.format2DecimalPrice1(disShow));
        // The tip stays up for 2 seconds, then is dismissed and the PDD web view opens with the
        // same URL and scheme flag.
        new Handler().postDelayed(() -> {
            if (commissionTipDialog != null)
                commissionTipDialog.dismiss();
            ArouterUtils.goPDDWebView(getActivity(), schemeUrl, true, false, fromPage, isScheme);
        }, 2000);
    }

    private void showCommissionTip(String format2DecimalPrice1) {
        // Any earlier dialog is dismissed, and a new one is built with the current amount.
        if (commissionTipDialog != null)
            commissionTipDialog.dismiss();
        commissionTipDialog = new CommissionTipDialog(getActivity(), format2DecimalPrice1, "PDD");
        commissionTipDialog.show();
    }


    /**
     * Holds the most recently built spec dialog so addShoppingCart can dismiss it after a
     * successful add.
     */
    ProductSkuDialog2 productSkuDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the status from the shared bean each time, so the answer follows any status change in
     * the room.
     */
    private boolean isLive() {
        return LiveStatus.TYPE_PLAYING == liveDataUtils.getBean().getLiveStatus();
    }

}
