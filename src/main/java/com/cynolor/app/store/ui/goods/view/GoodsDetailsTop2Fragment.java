/*
 * Drives the top half of a goods detail page: a banner carousel of images and at most one leading
 * video, the title and prices, and rows for presents, coupons, promotions, full-cut offers,
 * service notes, spec, freight, receiving address, the first two evaluations and an HTML detail
 * web view. initData reads the launch arguments and calls getData, which asks
 * GoodsDetailsPresenter for details. The presenter answers through the IGoodsDetailsContract.View
 * callbacks, mainly getGoodsDetails, which stores mGoodsDetails and rewrites the id, type and
 * activity fields. Later cart, buy, bookmark, freight and evaluation requests reuse those fields.
 * The host activity calls the public methods (goAddCart, goBuy, setBookmarksAdd, scroll helpers)
 * and hears back through ICallBack.
 */
package com.cynolor.app.store.ui.goods.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.FileTypeUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.SkuUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.GoodsDetailsTagTextView;
import com.cynolor.app.base.widget.dialog.AddressListDialog;
import com.cynolor.app.base.widget.dialog.ExpressRuleListDialog;
import com.cynolor.app.base.widget.dialog.FreightBoxDialog;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.box.view.MarkupGoodsActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.adapter.ActivityAdapter;
import com.cynolor.app.store.adapter.BoxComboAdapter;
import com.cynolor.app.store.adapter.CouponListRecycleViewAdapter;
import com.cynolor.app.store.adapter.GoodsDetailsPagerAdapter;
import com.cynolor.app.store.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.adapter.ServiceNoteAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.ServiceNote;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.FreightCalculate;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.entity.resp.VailDate;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.earning.PresentGoods;
import com.cynolor.app.store.entity.resp.goods.Activity;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluate;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.ui.goods.contract.IGoodsDetailsContract;
import com.cynolor.app.store.ui.goods.presenter.GoodsDetailsPresenter;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.BoxDeliverySecondActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryGoodsActivity;
import com.cynolor.app.store.ui.tabUpgrade.box.view.DeliveryPageActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 描述：商品详情顶部图片
 */
public class GoodsDetailsTop2Fragment extends BaseLayzyFragment<GoodsDetailsPresenter> implements IGoodsDetailsContract.View, AddressListDialog.IAddressAction {

    /**
     * Its height, added to the banner height, gives the scroll offsets that getScrollViewHeigh and
     * getScrollHeightByPosition report to the host.
     */
    @BindView(R.id.layout_goods_info)
    View layout_goods_info;
    @BindView(R.id.layout_eval_content)
    View layout_eval_content;
    /**
     * Its height is added for scroll position 2 in getScrollHeightByPosition, so the offset lands
     * below the evaluation block.
     */
    @BindView(R.id.layout_eval_list)
    View layout_eval_list;
    @BindView(R.id.layout_markup)
    View layout_markup;
    /**
     * Lists the gifts of a bonus-gift box; it is filled only when details arrive with a non-empty
     * gifts list in bonus-gift mode.
     */
    @BindView(R.id.rec_box_combo)
    RecyclerView recBoxCombo;
    @BindView(R.id.ll_box_combo)
    LinearLayout llBoxCombo;
    /**
     * Passed to the add-to-cart tracking event; set only through setFromPage.
     */
    String scFromPage;
    /**
     * Its data source is goodsDetails.goods.banner_list itself, so adapter page positions match
     * indexes into that list.
     */
    protected GoodsDetailsPagerAdapter mAdapter;
    @BindView(R.id.banner)
    public UltraViewPager mBanner;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sub_title)
    GoodsDetailsTagTextView mTvSubTitle;
    @BindView(R.id.tv_vip_price)
    TextView mTvVipPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_present)
    TextView mTvPresent;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_nonsupport_addr)
    TextView mTvNonsupportAddr;
    @BindView(R.id.layout_nonsupport_addr)
    RelativeLayout mLayoutNonsupportAddr;
    @BindView(R.id.tv_promotion)
    TextView mTvPromotion;
    @BindView(R.id.layout_service)
    LinearLayout mLayoutServiceAdd;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    /**
     * Together with mLayoutEvaluate this gets the score from the details response and, if it is
     * above zero, the later score from the evaluation list.
     */
    @BindView(2131494157)
    RatingBar mRbEvaluate;
    @BindView(com.cynolor.app.base.R.id.layout_evaluate)
    View mLayoutEvaluate;
    @BindView(com.cynolor.app.base.R.id.layout_freight_calculator)
    View mLayoutFreight;
    @BindView(2131495444)
    TextView mTvPostage;
    @BindView(com.cynolor.app.base.R.id.iv_tag)
    ImageView mIvTag;
    /**
     * Scroll changes are forwarded to the host through ICallBack.onScrollChangeListener; scrollToY
     * moves it on request.
     */
    @BindView(2131494328)
    NestedScrollView mScrollView;
    /**
     * Receives the goods HTML detail at the end of each successful getGoodsDetails.
     */
    @BindView(com.cynolor.app.base.R.id.webview)
    WebView mWebview;
    @BindView(com.cynolor.app.base.R.id.layout_normal)
    LinearLayout mLayoutNormal;
    /**
     * Holds the deposit and retainage lines that initGoodsStatus fills for a presell activity.
     */
    @BindView(com.cynolor.app.base.R.id.layout_presell)
    LinearLayout mLayoutPresell;
    @BindView(com.cynolor.app.base.R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(com.cynolor.app.base.R.id.tv_retainage)
    TextView mTvRetainage;
    @BindView(com.cynolor.app.base.R.id.tv_commission)
    TextView mTvCommission;
    @BindView(com.cynolor.app.base.R.id.tv_unit)
    TextView tvUnit;
    @BindView(2131495303)
    TextView tv_market_price;
    /**
     * Shows at most two evaluations, taken from the first page that showGoodsEvaluateList
     * receives.
     */
    @BindView(R.id.rv_evaluate_list)
    RecyclerView rv_evaluate_list;

    /* ------------------收货地址-----------------*/
    @BindView(R.id.layout_receiver_addr)
    View mLayoutReceiverAddr;
    /**
     * Stays empty until getAddressList or an address dialog choice fills it; getAddressList only
     * fills it while it is empty.
     */
    @BindView(2131495483)
    TextView tv_to_receiver_add;
    /**
     * Shows the freight text from getFreightByTemplateId; it becomes clickable only when that text
     * equals the look-rule string.
     */
    @BindView(R.id.tv_receive_fee)
    TextView tv_receive_fee;

    /**
     * Null until the first successful details response and set back to null in onDestroy; most
     * click handlers check it or go through isEmpty before reading it.
     */
    public GoodsDetails mGoodsDetails;
    /**
     * The level-based partner price, used as the starting price of the SKU dialog when that dialog
     * is first built.
     */
    private float mDefaultPrice;
    /**
     * mGoodsId and mActivityId start from the launch arguments and are rewritten by each details
     * response; mDefaultImg is the goods picture handed to the SKU dialog.
     */
    private String mGoodsId, mActivityId, mDefaultImg;
    /**
     * Default to 1, 1 and 2 when the argument is absent, then take the server values after
     * getGoodsDetails, where a zero from the server is first turned into those same defaults.
     */
    private int mGoodsType, mFromType, mPackType;
    /**
     * Set when the goods has exactly one SKU or when a SKU is picked in the plain spec flow;
     * direct add-to-cart, direct buy and freight requests read it.
     */
    private String mSkuCode;
    /**
     * Starts at 1, becomes goods.min_num when that is above zero for combos or single-SKU goods,
     * and then follows the count chosen in the SKU dialog.
     */
    private int mQuantity = 1;
    /**
     * Tell the SKU dialog callback which flow opened it; the dialog's dismiss listener resets
     * mIsBuy, and goSpecification and goBuy set mIsAddCart to false.
     */
    private boolean mIsAddCart, mIsBuy;
    /**
     * Assigned only in newInstance and not placed in the argument Bundle, so it is null for an
     * instance built any other way; every use checks it for null.
     */
    private ICallBack mICallBack;
    private String mRuleUrl;
    /**
     * Image banners only, filled on each details load; downPic removes the head entry after each
     * saved image.
     */
    private List<Banner> mBanners = new ArrayList<>();
    /**
     * Image count at load time; materialDown compares it with mBanners.size() to show the start
     * toast only before the first image is saved.
     */
    private int mBannerImgNum;
    /**
     * Built on the first spec request with the details present at that time, then reused on later
     * opens.
     */
    private ProductSkuDialog mSkuDialog;
    /**
     * Taken from the chosen address and sent with getFreightCalcu; onDialogAddrSelect updates only
     * mProvince.
     */
    private String mProvince, mDeliveryAreaCode;
    /**
     * True once the details hold exactly one SKU; it lets goAddCart and goBuy skip the SKU dialog.
     */
    private boolean mIsSingleSku;
    private FreightBoxDialog mFreightBoxDialog;
    /**
     * The last freight result that had a non-empty total; goLayoutFreight does nothing until one
     * exists.
     */
    private FreightCalculatorMap mFreightMap;
    /**
     * When non-empty, the fragment runs in bonus-gift mode: details are requested by this id and
     * goBuy builds its order from the gift list.
     */
    private String mBonusGiftId;
    private BoxComboAdapter boxComboAdapter;
    private CouponListRecycleViewAdapter couponListRecycleViewAdapter;
    /**
     * Display-only mode: the spec row is disabled, the evaluation row is hidden, and no
     * evaluation, permission or tracking calls are made.
     */
    private boolean mIsDetials;

    /**
     * Packs every value except the callback into the Bundle under the BSNL_ keys that initData
     * reads back; the callback is kept directly on the instance.
     */
    public static GoodsDetailsTop2Fragment newInstance(String bonusGiftId, String goodsId, String activityId, int goodsType, int fromType, int packType, ICallBack iCallBack, String firstSeat, boolean isDetials) {
        GoodsDetailsTop2Fragment goodsDetailsTopFragment = new GoodsDetailsTop2Fragment();
        goodsDetailsTopFragment.mICallBack = iCallBack;
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_bonus_gift_id", bonusGiftId);
        bundle.putString("BSNL_goods_id", goodsId);
        bundle.putString("BSNL_activity_id", activityId);
        bundle.putInt("BSNL_goods_type", goodsType);
        bundle.putInt("BSNL_from_type", fromType);
        bundle.putInt("BSNL_pack_type", packType);
        bundle.putString("BSNL_firstseat", firstSeat);
        bundle.putBoolean("BSNL_is_detials", isDetials);
        goodsDetailsTopFragment.setArguments(bundle);
        return goodsDetailsTopFragment;
    }

    String fromPage;

    /**
     * fromPage goes to the order pages and to the browse tracking call in getGoodsDetails, so it
     * must be set before details arrive for that event to carry it.
     */
    public void setFromPage(String fromPage, String scFromPage) {
        this.fromPage = fromPage;
        this.scFromPage = scFromPage;// 神策埋点需要
    }

    /**
     * Copied into mGoodsDetails.goods on every successful details load; set through setPiece.
     */
    @Deprecated
    int first_piece;
    @Deprecated
    int continue_piece;

    /**
     * The values take effect when the next details response arrives, so call this before getData
     * or trigger a reload afterwards.
     */
    public void setPiece(int first_piece, int continue_piece) {
        this.first_piece = first_piece;
        this.continue_piece = continue_piece;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_top2;
    }

    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter();
    }

    @Override
    protected void initView() {
        // The unit label is shown here; setBoxGiftView later sets its text for bonus-gift goods.
        getView().findViewById(com.cynolor.app.base.R.id.tv_unit).setVisibility(View.VISIBLE);
        mAdapter = new GoodsDetailsPagerAdapter(getActivity());
        mBanner.setAdapter(mAdapter);
        // Item clicks are wired in initListener; the callback passed here is the one stored by
        // newInstance.
        boxComboAdapter = new BoxComboAdapter(mICallBack);
        recBoxCombo.setLayoutManager(new LinearLayoutManager(getActivity()));
        recBoxCombo.setAdapter(boxComboAdapter);

        // With looping off, the position given to onPageSelected is the index into banner_list,
        // which that listener relies on.
        mBanner.setInfiniteLoop(false);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Reads banner_list from mGoodsDetails, which is the list given to the adapter, so the
            // page position indexes it directly; getGoodsDetails moves a video to index 0.
            @Override
            public void onPageSelected(int position) {
                // On a video page the dot indicator is removed; on an image page it is rebuilt. In
                // both cases the player's own start button is clicked when the player is in the
                // state checked, so the player's click handler decides the play or pause change.
                if (mGoodsDetails.goods.banner_list.get(position).media_type == IType.BannerType.VIDEO) {
                    mBanner.disableIndicator();
                    if (mAdapter.getDetailPlayer() != null) {
                        if (mAdapter.getDetailPlayer().getCurrentState() == 5) {
                            if (mAdapter.getDetailPlayer().getStartButton() != null) {
                                mAdapter.getDetailPlayer().getStartButton().performClick();
                            }
                        }
                    }
                } else {
                    initIndicator();
                    if (mAdapter.getDetailPlayer() != null) {
                        if (mAdapter.getDetailPlayer().getCurrentState() == 2) {
                            if (mAdapter.getDetailPlayer().getStartButton() != null) {
                                mAdapter.getDetailPlayer().getStartButton().performClick();
                            }
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initListener() {
        // Banner taps go to the host with the page position and whether it is the video page.
        mAdapter.setOnBannerClickListener((position, isVideo) -> {
            if (mICallBack != null) {
                mICallBack.onBannerPosition(position, isVideo);
            }
        });

        // After a login event the details are requested again, so fields that depend on the user,
        // such as role permission and address freight, are refreshed.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginStatusBus>() {
                    @Override
                    public void accept(LoginStatusBus loginStatusBus) throws Exception {
                        // mPresenter is checked because getData calls into it directly.
                        if (loginStatusBus != null && loginStatusBus.isLogin && mPresenter != null) {
                            getData();
                        }
                    }
                }));

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mICallBack != null) {
                    mICallBack.onScrollChangeListener(scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
        // Long press copies the trimmed title to the clipboard; returning false leaves the long
        // click unconsumed.
        mTvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(getActivity().CLIPBOARD_SERVICE);
                clipboard.setText(mTvName.getText().toString().trim());
                ToastUtils.showShort(getString(R.string.title_copy));
                return false;
            }
        });

        // Each combo gift opens its own goods detail page, looked up by the gift's goodsId.
        boxComboAdapter.setOnItemClickListener((adapter, view, position) -> {
            BoxGiftItem boxGiftItem = (BoxGiftItem) adapter.getData().get(position);
            ArouterUtils.goToGoodsDetail2(getActivity(), boxGiftItem.goodsId, true, "home_upgrade", "首页", firstSeat);
        });
    }

    @Override
    protected void initData() {
        // Arguments are read here rather than in newInstance, so getData must not run before
        // initData.
        mBonusGiftId = getArguments().getString("BSNL_bonus_gift_id");
        mGoodsId = getArguments().getString("BSNL_goods_id");
        mActivityId = getArguments().getString("BSNL_activity_id");

        // These defaults match the values getGoodsDetails substitutes when the server sends zero.
        mGoodsType = getArguments().getInt("BSNL_goods_type", 1);
        mFromType = getArguments().getInt("BSNL_from_type", 1);
        mPackType = getArguments().getInt("BSNL_pack_type", 2);
        mIsDetials = getArguments().getBoolean("BSNL_is_detials", false);

        getData();
    }

    /**
     * Bonus-gift mode has priority: details are fetched by gift id and the gift layout is applied
     * right away, before the response. Otherwise the request carries goods id, activity id and the
     * three type fields. It runs again after login and after a promotion change, and each response
     * redraws the page.
     */
    public void getData() {
        if (!TextUtils.isEmpty(mBonusGiftId)) {
            mPresenter.getGoodsDetails(new GoodsDetailsRequestBody(mBonusGiftId, 1));
            setBoxGiftView();
        } else {
            mPresenter.getGoodsDetails(new GoodsDetailsRequestBody(mGoodsId, mActivityId, mGoodsType, mFromType, mPackType, 1));
        }
    }

    /**
     * Hides the rows that do not apply to a gift box and shows the freight calculator row.
     * getGoodsDetails later sets the present, coupon, promotion and service rows again from the
     * response, so these hidden states are only the starting ones.
     */
    private void setBoxGiftView() {
        tvUnit.setText("起");
        getView().findViewById(com.cynolor.app.base.R.id.layout_present).setVisibility(View.GONE);
        getView().findViewById(com.cynolor.app.base.R.id.layout_coupon).setVisibility(View.GONE);
        getView().findViewById(com.cynolor.app.base.R.id.layout_promotion).setVisibility(View.GONE);
        getView().findViewById(com.cynolor.app.base.R.id.layout_specification).setVisibility(View.GONE);
        getView().findViewById(com.cynolor.app.base.R.id.layout_nonsupport_addr).setVisibility(View.GONE);
        getView().findViewById(com.cynolor.app.base.R.id.layout_service).setVisibility(View.GONE);
        getView().findViewById(com.cynolor.app.base.R.id.layout_rule).setVisibility(View.GONE);
        getView().findViewById(com.cynolor.app.base.R.id.layout_freight_calculator).setVisibility(View.VISIBLE);
    }

    public void scrollTop() {
        scrollToY(0);
    }

    /**
     * Scrolls horizontally to 0 and vertically to y with animation; scrollTop uses y = 0.
     */
    public void scrollToY(int y) {
        mScrollView.smoothScrollTo(0, y);
    }

    /**
     * Rebuilds the indicator from scratch each time, with a 20dp bottom margin and 3dp spacing. It
     * is called when the first page is an image and there is more than one page, and whenever an
     * image page is selected.
     */
    private void initIndicator() {
        mBanner.initIndicator();
        mBanner.getIndicator()
                .setGravity(Gravity.CENTER | Gravity.BOTTOM)
                .setFocusResId(R.mipmap.ic_banner_select)
                .setNormalResId(R.mipmap.ic_banner_normal)
                .setMargin(0, 0, 0, DisplayUtils.dip2px(getActivity(), 20))
                .setIndicatorPadding(DisplayUtils.dip2px(getActivity(), 3))
                .build();
    }


    @OnClick(2131493870)
    public void onReceiveAddress() {
        // Shows the dialog; setAddressListFee creates the same dialog without showing it.
        showAddressListDialog(true);
    }

    /**
     * 优惠券、服务承诺、促销活动、规则、不支持配送地区 dialog
     *
     * @param type 0 优惠券，1 服务承诺，2 促销活动，3 规则，4 不支持配送地区
     */
    private void showListDialog(final int type) {
        // type must be 0 to 4: any other value leaves view null, and the lines after the switch
        // read it.
        final Dialog dialog = new Dialog(getActivity(), R.style.CommonBottomDialogStyle);
        View view = null;
        switch (type) {
            case 0:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_list, null, false);
                ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.special_offer));
                dialog.setContentView(view);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Kept in a field so couponAddStatus can mark the claimed coupon in this list.
                couponListRecycleViewAdapter = new CouponListRecycleViewAdapter(17);
                recyclerView.setAdapter(couponListRecycleViewAdapter);
                couponListRecycleViewAdapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<CouponItem>() {
                    @Override
                    public void onItemClick(int position, CouponItem data) {
                        // A coupon with receive_status 1 is only reported as already claimed; any
                        // other status sends a claim request whose result comes back in
                        // couponAddStatus.
                        if (data.receive_status == 1) {
                            ToastUtils.showShort(R.string.is_get);
                        } else {
                            mPresenter.couponAdd(data, null);//添加
                        }
                    }
                });
                // Reads mGoodsDetails directly, which goCoupon's isEmpty check has made non-null.
                couponListRecycleViewAdapter.updateToSource(mGoodsDetails.coupon_list);
                break;
            case 1:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_service_note, null, false);
                dialog.setContentView(view);
                RecyclerView recyclerView1 = view.findViewById(R.id.recyclerview);
                recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
                ServiceNoteAdapter serviceNoteAdapter = new ServiceNoteAdapter();
                recyclerView1.setAdapter(serviceNoteAdapter);
                view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.dismiss());
                // The dialog lists every service note, while the page row shows at most three.
                serviceNoteAdapter.setNewData(mGoodsDetails.service_list);
                break;
            case 2:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_list, null, false);
                dialog.setContentView(view);
                ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.sales_promotion));
                RecyclerView recyclerView2 = view.findViewById(R.id.recyclerview);
                recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
                ActivityAdapter activityAdapter = new ActivityAdapter();
                recyclerView2.setAdapter(activityAdapter);
                activityAdapter.setNewData(mGoodsDetails.activity_list);
                activityAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    // The picked activity becomes current, and getData requests details again with
                    // its id. The response then picks the activity whose id matches mActivityId,
                    // so the choice carries over to the redrawn page.
                    mGoodsDetails.current_activity = ((Activity) adapter.getData().get(position));
                    mActivityId = mGoodsDetails.current_activity.activity_id;
                    mTvPromotion.setText(mGoodsDetails.current_activity.name);
                    getData();
                    dialog.dismiss();
                });
                break;
            case 3:
                // Loads mRuleUrl, which comes from the rule field of the last details response.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rule, null);
                final WebView webview = view.findViewById(R.id.webview);
                ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.rule_title));
                view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.dismiss());

                WebSettings settings = webview.getSettings();
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setDatabaseEnabled(true);
                settings.setAppCacheEnabled(true);
                settings.setCacheMode(2);
                // The app cache and the web database share one folder under the app's files
                // directory.
                String appCachePath = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
                settings.setAppCachePath(appCachePath);
                settings.setDatabasePath(appCachePath);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setSupportMultipleWindows(false);
                settings.setGeolocationEnabled(true);
                settings.setAppCacheMaxSize(Long.MAX_VALUE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(0);
                }
                settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
                settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
                settings.setBlockNetworkImage(false);
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                settings.setLoadWithOverviewMode(true);//setLoadWithOverviewMode:和setUseWideViewPort(boolean)一起解决网页自适应问题
                settings.setAllowFileAccess(true);//是否允许WebView使用File协议
                settings.setDisplayZoomControls(false);
                settings.setDefaultTextEncodingName("utf-8");
                settings.setDomStorageEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                // The load goes through the Sensors helper, which takes the web view and the URL.
                SensorsDataAutoTrackHelper.loadUrl(webview, mRuleUrl);
                dialog.setContentView(view);
                break;
            case 4:
                view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_undelivery_address, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_desc);
                view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.dismiss());
                // Repeats the text already shown in the unsupported-address row.
                textView.setText(mTvNonsupportAddr.getText().toString().trim());
                dialog.setContentView(view);
                break;
        }

        // A tap on the dialog body closes it; every layout inflated above must contain iv_close,
        // because its lookup result is used without a check.
        view.setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Full width and content height, pinned to the bottom, so the dialog appears as a bottom
        // sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // Closing is allowed both by tapping outside and by the back key.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
    }

    /**
     * Joins each present's trimmed give_remark with newlines and adds none after the last. For
     * example, remarks "A " and " B" give "A\nB". The row is hidden when the list is empty or
     * null. Each give_remark must be non-null.
     */
    private void setPresent() {
        if (CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.present_list)) {
            getView().findViewById(com.cynolor.app.base.R.id.layout_present).setVisibility(View.GONE);
        } else {
            getView().findViewById(com.cynolor.app.base.R.id.layout_present).setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            int size = mGoodsDetails.goods.present_list.size();
            for (int i = 0; i < size; i++) {
                buffer.append(mGoodsDetails.goods.present_list.get(i).give_remark.trim());
                if (i + 1 != size) {
                    buffer.append("\n");
                }
            }
            mTvPresent.setText(buffer.toString());
        }
    }

    private void showSpecificationDialog() {
        if (mSkuDialog == null) {
            // The image, price and minimum count are fixed when the dialog is built; later reloads
            // do not update them.
            mSkuDialog = new ProductSkuDialog(getActivity(), mDefaultImg, mDefaultPrice, mGoodsDetails.goods.min_num);
            // The chosen count is saved first, so goPackageActivity and the order bodies built
            // below use it.
            mSkuDialog.setCallback((sku, count) -> {
                mQuantity = count;
                if (mIsAddCart || mIsBuy) {//如果从添加购物车与立即购买进来的
                    // A combo goes to the order page through goPackageActivity in both the cart
                    // flow and the buy flow.
                    if (mGoodsDetails.goods.type == 2) {//箱内商品是组合类型的
                        goPackageActivity();
                    } else {
                        if (mIsAddCart) {//如果是添加购物车
                            // The spec label is the box count followed by 件/箱, two tabs, then the
                            // SKU's short property names.
                            mTvSpecification.setText(mGoodsDetails.goods.box_count + "件/箱" + "\t\t" + SkuUtils.getSimplePropertiesName(sku.properties_name));
                            // A blank activity id is sent as an empty string; the result returns
                            // in addShoppingCart.
                            ShoppingCartAddRequestBody body = new ShoppingCartAddRequestBody(null, sku.sku_code, "", "", count,
                                    TextUtils.isEmpty(mActivityId) ? "" : mActivityId,
                                    mGoodsId, mPackType,mFromType,"","");
                            mPresenter.addShoppingCart(body);
                        } else {//立即购买进来
                            // Buy flow: one settlement body is turned into JSON with Gson and sent
                            // to the order page together with the address id chosen in the dialog,
                            // which may be empty.
                            List<SettlementRequestBody> list = new ArrayList<>();
                            SettlementRequestBody body = new SettlementRequestBody();
                            body.sku_code = sku.sku_code;
                            body.num = count;
                            if (!TextUtils.isEmpty(mActivityId)) {
                                body.activity_id = mActivityId;
                            }
                            body.goods_id = mGoodsId;
                            body.goods_type = mGoodsType;
                            body.from_type = mFromType;
                            body.pack_type = mPackType;
                            list.add(body);
                            OrderDetailActivity.startOrder(getActivity(), new Gson().toJson(list), "", selectAddressIdByDialog, fromPage, mGoodsDetails.goods, firstSeat);
                        }
                    }
                } else {//获取运费
                    // Opened from the spec row: the freight is calculated again, the label and
                    // mSkuCode follow the pick, and the present text is refreshed.
                    getFreightCalcu();
                    mTvSpecification.setText(mGoodsDetails.goods.box_count + "件/箱" + "\t\t" + SkuUtils.getSimplePropertiesName(sku.properties_name));
                    mSkuCode = sku.sku_code;
                    setPresent();
                }
            });
            // SKU data is set only when the dialog is built; a single SKU is also selected in
            // advance.
            if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list)) {
                mSkuDialog.setData(mGoodsDetails.goods.sku_list);
                if (mIsSingleSku) {
                    mSkuDialog.updateSkuData();
                }
            } else if (mGoodsDetails.goods.type == 2) {
                int min_slast_count = Integer.MAX_VALUE;
                if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.pack_list)) {
                    for (int j = 0; j < mGoodsDetails.goods.pack_list.size(); j++) {
                        Goods packGoods = mGoodsDetails.goods.pack_list.get(j);
                        if (packGoods.sku_number < min_slast_count) {
                            min_slast_count = packGoods.sku_number;
                        }
                    }
                }
                mSkuDialog.setBoxCombo(true, mGoodsDetails.goods.min_num, min_slast_count);

            }
        }

        mSkuDialog.show();
        mSkuDialog.setCanceledOnTouchOutside(true);
        // Dismissing clears mIsBuy, so a later spec-row open is not handled as a purchase.
        mSkuDialog.setOnDismissListener(dialog -> mIsBuy = false);
    }

    @Override
    public void ShowCartNum(boolean success, Integer num) {

    }

    @Override
    public void couponAddStatus(CouponItem item, boolean success, View view) {
        if (success) {
            ToastUtils.showShort(R.string.get_succ);
            if (couponListRecycleViewAdapter != null) {
                for (int i = 0; i < couponListRecycleViewAdapter.lists.size(); i++) {
                    CouponItem temp = couponListRecycleViewAdapter.lists.get(i);
                    if (temp.coupon_activity_id.equals(item.coupon_activity_id)) {
                        temp.receive_status = 1;
                        couponListRecycleViewAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            BXSensorsDataSDK.Event.onCoupon(item.name, item.price + "");
        }
    }

    @Override
    public void rolePermission(boolean success, Map<String, String> data, boolean isGetList) {
        StringBuilder stringBuilder = new StringBuilder();
        String rolePermission = data.get("role_permission");
        boolean isBuy = false;
        if (success && !TextUtils.isEmpty(rolePermission)) {
            String[] rolePermissions = rolePermission.split(",");
            Arrays.sort(rolePermissions);
            String level = LoginSDK.getLevel() + "";
            for (int i = 0; i < rolePermissions.length; i++) {
                if (rolePermissions[i].trim().equals(level)) {
                    isBuy = true;
                }
            }
        }
        // The address list and its freight template are loaded only when buying is allowed and the
        // caller asked for the list; the local bonus-gift call passes false.
        if (isBuy && isGetList) {
            setAddressListFee(mGoodsDetails.getTemplateId());
        }

        if (mICallBack != null) {
            mICallBack.setPermission(isBuy, stringBuilder.toString());
        }
    }

    /**
     * Copied from each details response; goInventory opens DeliveryGoodsActivity when it is 1 and
     * BoxDeliverySecondActivity otherwise.
     */
    private int bounsNumber;

    @Override
    public void getGoodsDetails(GoodsDetails goodsDetails, boolean success) {
        if (success) {
            bounsNumber = goodsDetails.bouns_number;
            if (goodsDetails != null && goodsDetails.goods != null) {
                mRuleUrl = goodsDetails.rule;
                // For box from-type the id used in the request is kept; otherwise the server's
                // goods_id replaces it.
                mGoodsId = goodsDetails.goods.from_type == IType.FromType.TYPE_BOX ? mGoodsId : goodsDetails.goods.goods_id;
                // An activity id passed in at launch or picked in the promotion dialog wins over
                // the one sent with the goods.
                if (TextUtils.isEmpty(mActivityId)) {
                    mActivityId = goodsDetails.goods.activity_id;
                }
                // Zero values are replaced with the same defaults initData uses (pack 2, from 1,
                // type 1) before they are copied into the fields.
                if (goodsDetails.goods.pack_type == 0) {
                    goodsDetails.goods.pack_type = 2;
                }
                if (goodsDetails.goods.from_type == 0) {
                    goodsDetails.goods.from_type = 1;
                }
                if (goodsDetails.goods.type == 0) {
                    goodsDetails.goods.type = 1;
                }
                mGoodsType = goodsDetails.goods.type;
                mFromType = goodsDetails.goods.from_type;
                mPackType = goodsDetails.goods.pack_type;

                this.mGoodsDetails = goodsDetails;
                if (mGoodsDetails.goods != null) {
                    // The piece values from setPiece are placed on the goods object that the host
                    // receives a few lines below.
                    mGoodsDetails.goods.first_piece = first_piece;
                    mGoodsDetails.goods.continue_piece = continue_piece;
                }
                // The details score is shown first; showGoodsEvaluateList replaces it when the
                // evaluation list brings a score above zero.
                GoodsDetailsUtils.setRating(mLayoutEvaluate, mRbEvaluate, goodsDetails.score);
                Glide.with(getActivity()).load(goodsDetails.goods.tag_img).into(mIvTag);
                if (!CollectionUtil.isEmptyOrNull(goodsDetails.goods.banner_list)) {
                    Banner videoBanner = null;
                    mBanners.clear();
                    // Each banner is typed by its URL's file type and only images go into
                    // mBanners. The last video seen is moved to the front. For example, [img1,
                    // vid, img2] becomes [vid, img1, img2] with mBannerImgNum 2.
                    for (Banner b : goodsDetails.goods.banner_list) {//添加图片
                        if (FileTypeUtil.isVideoFileType(b.url)) {
                            b.media_type = IType.BannerType.VIDEO;
                        } else {
                            b.media_type = IType.BannerType.IMAGE;
                            mBanners.add(b);
                        }
                        if (b.media_type == IType.BannerType.VIDEO) {
                            videoBanner = b;
                        }
                    }

                    if (videoBanner != null) {
                        goodsDetails.goods.banner_list.remove(videoBanner);
                        goodsDetails.goods.banner_list.add(0, videoBanner);
                    }

                    mBannerImgNum = mBanners.size();
                    mAdapter.setDataSource(goodsDetails.goods.banner_list);
                    mBanner.refresh();
                    // Asks the pager to keep every other page alive; for example, three banners
                    // give a limit of 2.
                    mBanner.setOffscreenPageLimit(goodsDetails.goods.banner_list.size() - 1);
                    // Set only when banners exist, so goods without banners leave mDefaultImg
                    // unchanged.
                    mDefaultImg = goodsDetails.goods.pic;

                    // When a video is first, no indicator is built here; onPageSelected builds it
                    // once an image page is selected.
                    if (!CollectionUtil.isEmptyOrNull(goodsDetails.goods.banner_list)
                            && goodsDetails.goods.banner_list.get(0).media_type == IType.BannerType.IMAGE) {
                        if (goodsDetails.goods.banner_list.size() > 1) {
                            initIndicator();
                        }
                    }
                } else {
                    // A banner with no URL stands in so the carousel still has one image page.
                    Banner banner = new Banner();
                    banner.media_type = IType.BannerType.IMAGE;
                    List<Banner> banners = new ArrayList<>();
                    banners.add(banner);
                    mAdapter.setDataSource(banners);
                    mBanner.refresh();
                }

                List<String> tips = new ArrayList<>();
                // Combos always get the self-support tag; other goods get it when is_self is 1 and
                // get the other tag otherwise.
                if (goodsDetails.goods.type == 2) {
                    tips.add(getString(com.cynolor.app.base.R.string.self_support));
                } else {
                    if (goodsDetails.goods.is_self == 1) {
                        tips.add(getString(com.cynolor.app.base.R.string.self_support));
                    } else {
                        tips.add(getString(com.cynolor.app.base.R.string.attract_investment));
                    }
                }

                mTvName.setText(goodsDetails.goods.getTitle());
                mTvSubTitle.setContentAndTag(goodsDetails.goods.subtitle, tips);
                // Upgrade goods and series_type 4 show the price plus a struck-through market
                // price. Other goods show the partner price and hide the commission line.
                if (goodsDetails.goods.isUpgrade() || goodsDetails.series_type == 4) {
                    //升级商品显示市场价，否则只显示一个价格
                    mTvVipPrice.setText(getString(com.cynolor.app.base.R.string.price_format2, goodsDetails.goods.price));
                    mTvPrice.setText("");
                    tv_market_price.setVisibility(View.VISIBLE);
                    tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_market_price.setText(String.format(getResources().getString(R.string.market_price), StringUtil.format2DecimalPrice(goodsDetails.goods.market_price)));
                } else {
                    mTvCommission.setVisibility(View.GONE);
                    mTvVipPrice.setText(getString(com.cynolor.app.base.R.string.price_format2, goodsDetails.goods.getPriceByLevelForPartner()));
                }
                // The SKU dialog starts from the partner price whichever price line is shown.
                mDefaultPrice = goodsDetails.goods.getPriceByLevelForPartner();

                // The coupon row's visibility set in this block and in the present block is
                // overwritten by the coupon check further down, which runs last and decides it.
                if (goodsDetails.markup_goods) {
                    getView().findViewById(R.id.layout_markup).setVisibility(View.VISIBLE);
                } else {
                    getView().findViewById(R.id.layout_coupon).setVisibility(View.GONE);
                }
                // 赠品
                if (!CollectionUtil.isEmptyOrNull(goodsDetails.goods.present_list) && !LiveDataUtils.isLive()) {//是否有赠品
                    // Presents are skipped during a live session; the text is built the same way
                    // as in setPresent.
                    getView().findViewById(com.cynolor.app.base.R.id.layout_coupon).setVisibility(View.VISIBLE);
                    getView().findViewById(com.cynolor.app.base.R.id.layout_present).setVisibility(View.VISIBLE);
                    StringBuffer buffer = new StringBuffer();
                    int size = mGoodsDetails.goods.present_list.size();
                    for (int i = 0; i < size; i++) {
                        buffer.append(mGoodsDetails.goods.present_list.get(i).give_remark.trim());//赠品内容
                        if (i + 1 != size) {
                            buffer.append("\n");
                        }
                    }
                    mTvPresent.setText(buffer.toString());
                } else {
                    getView().findViewById(com.cynolor.app.base.R.id.layout_coupon).setVisibility(View.GONE);
                    getView().findViewById(com.cynolor.app.base.R.id.layout_present).setVisibility(View.GONE);
                }

                // 优惠券
                if (!CollectionUtil.isEmptyOrNull(goodsDetails.coupon_list) && !LiveDataUtils.isLive()) {//是否有优惠券
                    // The row previews only the first coupon's name; the full list opens in
                    // showListDialog(0).
                    getView().findViewById(com.cynolor.app.base.R.id.layout_coupon).setVisibility(View.VISIBLE);
                    mTvCoupon.setText(goodsDetails.coupon_list.get(0).name);
                } else {
                    getView().findViewById(com.cynolor.app.base.R.id.layout_coupon).setVisibility(View.GONE);
                }

                // 活动
                if (CollectionUtil.isEmptyOrNull(goodsDetails.activity_list)) {
                    // With no activities the row is hidden and mActivityId keeps its earlier
                    // value.
                    getView().findViewById(com.cynolor.app.base.R.id.layout_promotion).setVisibility(View.GONE);
                } else {
                    getView().findViewById(com.cynolor.app.base.R.id.layout_promotion).setVisibility(View.VISIBLE);
                    // The activity matching mActivityId, or else the first one, becomes the current
                    // one, and its id replaces mActivityId for later cart, order and freight requests.
                    mGoodsDetails.current_activity = goodsDetails.activity_list.get(0);
                    for (Activity a : goodsDetails.activity_list) {
                        if (a != null && TextUtils.equals(a.activity_id, mActivityId)) {
                            mGoodsDetails.current_activity = a;
                            break;
                        }
                    }
                    if (mGoodsDetails.current_activity != null) {
                        mTvPromotion.setText(mGoodsDetails.current_activity.name);
                        mActivityId = goodsDetails.current_activity.activity_id;
                    }
                }

                //满减优惠
                if (TextUtils.isEmpty(goodsDetails.full_cut_id) || TextUtils.isEmpty(goodsDetails.full_cut_str)) {
                    // The full-cut row and tag are shown only when both the id and the display
                    // text are non-empty.
                    getView().findViewById(R.id.layout_full_reduced).setVisibility(View.GONE);
                    getView().findViewById(R.id.tv_full_cut_tag).setVisibility(View.GONE);
                } else {
                    getView().findViewById(R.id.tv_full_cut_tag).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.layout_full_reduced).setVisibility(View.VISIBLE);
                    ((TextView) getView().findViewById(R.id.tv_full_reduced)).setText(goodsDetails.full_cut_str);
                }

                // 服务承诺
                if (CollectionUtil.isEmptyOrNull(goodsDetails.service_list)) {
                    getView().findViewById(com.cynolor.app.base.R.id.layout_service).setVisibility(View.GONE);
                } else {
                    getView().findViewById(com.cynolor.app.base.R.id.layout_service).setVisibility(View.VISIBLE);
                    // Old views are cleared first, so each reload rebuilds the row instead of
                    // adding to it.
                    mLayoutServiceAdd.removeAllViews();
                    for (int i = 0; i < goodsDetails.service_list.size(); i++) {
                        // Stops at index 3, so at most three service titles are shown; for
                        // example, five notes show indexes 0 to 2.
                        if (i != 3) {
                            ServiceNote serviceNote = goodsDetails.service_list.get(i);
                            TextView textView = new TextView(getActivity());
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            textView.setText(serviceNote.title);
                            textView.setTextColor(getResources().getColor(com.cynolor.app.base.R.color.color_text_normal));
                            textView.setGravity(Gravity.CENTER);
                            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.btnshopping_selected), null, null, null);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(0, 0, DensityUtil.dp2px(5), 0);
                            mLayoutServiceAdd.addView(textView, layoutParams);
                        } else {
                            break;
                        }
                    }
                }

                // 规格
                if (mGoodsDetails.goods.type == 2 || !TextUtils.isEmpty(mBonusGiftId)) {
                    // Combos show the spec row with min_num as the starting quantity. Bonus-gift
                    // goods that are not combos hide it. All other goods prepare their SKU list
                    // and auto-select a single SKU.
                    if (mGoodsDetails.goods.type == 2) {
                        getView().findViewById(com.cynolor.app.base.R.id.layout_specification).setVisibility(View.VISIBLE);
                        if (mGoodsDetails.goods.min_num > 0) {
                            mQuantity = mGoodsDetails.goods.min_num;
                            setPresent();
                        }
                        mTvSpecification.setText(mGoodsDetails.goods.box_count + "件/箱" + "\t\t" + getSkuName());
                    } else {
                        getView().findViewById(com.cynolor.app.base.R.id.layout_specification).setVisibility(View.GONE);
                    }
                } else {
                    getView().findViewById(com.cynolor.app.base.R.id.layout_specification).setVisibility(View.VISIBLE);
                    if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list)) {
                        // The SKU list is prepared through SkuUtils before its first entry is read
                        // below.
                        SkuUtils.initSku(mGoodsDetails.goods.sku_list);
                        if (mGoodsDetails.goods.sku_list.size() == 1) {
                            if (mGoodsDetails.goods.min_num > 0) {
                                mQuantity = mGoodsDetails.goods.min_num;
                                setPresent();
                            }
                            mTvSpecification.setText(mGoodsDetails.goods.box_count + "件/箱" + "\t\t" + getSkuName());
                            // With one SKU, its code is stored and mIsSingleSku is set, so cart
                            // and buy skip the SKU dialog.
                            mSkuCode = mGoodsDetails.goods.sku_list.get(0).sku_code;
                            mIsSingleSku = true;
                        }
                    }
                }
                // Runs after the current activity is chosen above, because the presell deposit
                // comes from it.
                initGoodsStatus();

                if (mICallBack != null) {
                    // The host gets the details only after every field above is updated.
                    mICallBack.setGoodsDetails(mGoodsDetails);
                }
                if (!mIsDetials) {
                    // Box goods are looked up by box_id and other goods by mGoodsId;
                    // goEvaluateListMore uses the same rule.
                    mPresenter.getGoodsEvaluateList(mGoodsType, mFromType == IType.FromType.TYPE_BOX ? mGoodsDetails.goods.box_id : mGoodsId, mFromType); //评价列表

                    if (mFromType == IType.FromType.TYPE_BOX) {
                        // Bonus-gift boxes with gifts check permission locally. The map gets the
                        // user's own level only when the goods status is not 0, so status 0 blocks
                        // buying. isGetList is false, so no address list is loaded.
                        if (!TextUtils.isEmpty(mBonusGiftId)) {
                            if (!CollectionUtil.isEmptyOrNull(goodsDetails.gifts)) {
                                llBoxCombo.setVisibility(View.VISIBLE);
                                Map<String, String> data = new HashMap<>();
                                if (goodsDetails.goods.status != 0) {
                                    data.put("role_permission", LoginSDK.getLevel() + "");
                                }
                                rolePermission(true, data, false);
                                boxComboAdapter.setNewData(goodsDetails.gifts);
                            }
                        } else {
                            // Other box goods ask the server, except when series_type is 3; a
                            // granted reply then loads the address list and freight.
                            if (goodsDetails.series_type != 3) {
                                mPresenter.rolePermission(mFromType, goodsDetails.goods.box_id, true);
                            }
                        }
                    }
                    BXSensorsDataSDK.Page.onGoodsDetailRount(fromPage, goodsDetails.goods, "");//浏览埋点
                } else {
                    // Display-only mode hides the evaluation row and turns the spec row into a
                    // plain label with no arrow or click.
                    mLayoutEvaluate.setVisibility(View.GONE);
                    mTvSpecification.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    mTvSpecification.setEnabled(false);
                    mTvSpecification.setText(mGoodsDetails.goods.box_count + "件/箱" + "\t\t" + getSkuName());
                }
            } else {
                if (mICallBack != null) {
                    // The request succeeded but held no goods, so the host gets an error with an
                    // empty message.
                    mICallBack.error("");
                }
            }
            //加载详情
            if (goodsDetails != null && goodsDetails.goods != null) {
                // The detail HTML is passed through StringUtil.getNewContent and loaded with a
                // null base URL, as UTF-8 text/html.
                SensorsDataAutoTrackHelper.loadDataWithBaseURL(mWebview, null, StringUtil.getNewContent(goodsDetails.goods.detail), "text/html", "utf-8", null);
            }
        } else {
            if (mICallBack != null) {
                // The request failed, so the host gets an error with an empty message.
                mICallBack.error("");
            }
        }
    }

    /**
     * When logged in, the address dialog is created if needed without being shown, given the
     * freight template and asked to load its first page; the addresses arrive in getAddressList.
     * When logged out, the address row is hidden.
     */
    public void setAddressListFee(int templateId) {
        if (isLogin()) {
            if (addressListDialog == null) {
                showAddressListDialog(false);
            }

            if (addressListDialog != null) {
                addressListDialog.setTemplateId(templateId);
                addressListDialog.loadFirst();
            }
            mLayoutReceiverAddr.setVisibility(View.VISIBLE);
        } else {
            mLayoutReceiverAddr.setVisibility(View.GONE);
        }
    }

    @Override
    public void addShoppingCart(boolean success, ShoppingCartAddRequestBody body) {
        if (success) {
            ToastUtils.showShort(getString(R.string.toast_add_cart));
            RxBus.getDefault().post(new ShoppingCartBus(true));
            BXSensorsDataSDK.Page.onGoodsAddCarRount(scFromPage, mGoodsDetails.goods, body);//添加进购物车埋点
        } else {
            ToastUtils.showShort(getString(R.string.toast_add_cart_fail));
        }
    }

    @Override
    public void addFullPresentBag(boolean success) {
        if (success) {
            ToastUtils.showShort(getString(R.string.toast_add_ful_present_bag));
            // As with an add to cart, success posts a ShoppingCartBus event.
            RxBus.getDefault().post(new ShoppingCartBus(true));
        } else {
            ToastUtils.showShort(getString(R.string.toast_add_ful_present_bag_fail));
        }
    }

    @Override
    public void bookmarksAdd(Object data) {
        ToastUtils.showShort(getString(R.string.collect_succeed));
        mGoodsDetails.is_bookmark = 1;
        if (mICallBack != null) {
            mICallBack.setBookmarkStatus(mGoodsDetails.is_bookmark);
        }
    }

    @Override
    public void bookmarksRemove(Object data) {
        ToastUtils.showShort(getString(R.string.collect_cancel));
        // The local flag becomes 0 and the host is told of the change.
        mGoodsDetails.is_bookmark = 0;
        if (mICallBack != null) {
            mICallBack.setBookmarkStatus(mGoodsDetails.is_bookmark);
        }
    }

    /**
     * Combos do not use this layout. For an activity of type 1 the deposit is the activity amount
     * and the retainage is vip_price minus it, so 100 and 20 give a deposit of 20 and a retainage
     * of 80.
     */
    private void initGoodsStatus() {

        if (mGoodsDetails.goods.type == 2) {
            return;
        }

        if (mGoodsDetails.current_activity != null && mGoodsDetails.current_activity.type == 1) {
            mLayoutPresell.setVisibility(View.VISIBLE);
            mTvDeposit.setText(getString(com.cynolor.app.base.R.string.deposit_format, mGoodsDetails.current_activity.amount));
            mTvRetainage.setText(getString(com.cynolor.app.base.R.string.retainage_format, mGoodsDetails.goods.vip_price - mGoodsDetails.current_activity.amount));
            SpannableString spannableString = new SpannableString(mTvDeposit.getText().toString().trim());
            // Colours the text from index 5 to the end; the formatted deposit text must be at
            // least five characters long, or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.cynolor.app.base.R.color.color_price)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDeposit.setText(spannableString);
        } else {
            switch (mGoodsDetails.goods.status) {
                case 1:
                    mLayoutPresell.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mLayoutPresell.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mLayoutPresell.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mLayoutPresell.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            mLayoutPresell.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_coupon)
    public void goCoupon() {
        // isEmpty also sends a logged-out user to login, so claiming coupons requires a session.
        if (!isEmpty()) {
            showListDialog(0);
        }
    }

    @OnClick(R.id.layout_promotion)
    public void goPromotion() {
        if (mGoodsDetails != null && mGoodsDetails.goods != null) {
            showListDialog(2);
        }
    }

    @OnClick(R.id.layout_full_reduced)
    public void goFullReduced() {
        if (mGoodsDetails != null && mGoodsDetails.goods != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fullCutId", mGoodsDetails.full_cut_id);
            // The full-cut page is opened by route with the full_cut_id of the current details.
            ArouterUtils.isVaildUrl(getContext(), "/bixuan/full_reduced", bundle);
        }
    }

    @OnClick(R.id.layout_specification)
    public void goSpecification() {
        if (mIsDetials) {
            return;
        }
        // The picker opens only for goods status 3; the cart flag is cleared so the callback
        // treats the pick as a plain spec choice.
        if (mGoodsDetails != null && mGoodsDetails.goods != null && mGoodsDetails.goods.status == 3) {
            mIsAddCart = false;
            showSpecificationDialog();
        }
    }

    @OnClick(R.id.layout_service)
    public void goServiceLayout() {
        if (mGoodsDetails != null && mGoodsDetails.goods != null) {
            showListDialog(1);
        }
    }

    @OnClick(R.id.layout_nonsupport_addr)
    public void nonsupportAddr() {
        // Not guarded: the dialog just copies the current text of the unsupported-address row.
        showListDialog(4);
    }

    /**
     * Combos go straight to the order page. A single SKU with a code is added directly with
     * mQuantity and mActivityId. Everything else opens the SKU dialog in cart mode.
     */
    public void goAddCart() {
        if (!isEmpty()) {
            if (mGoodsDetails.goods.type == 2) {
                goPackageActivity();
            } else {
                if (mIsSingleSku && !TextUtils.isEmpty(mSkuCode)) {
                    mPresenter.addShoppingCart(new ShoppingCartAddRequestBody(null, mSkuCode, "", "", mQuantity, mActivityId, mGoodsId, mPackType,mFromType, "", ""));
                } else {
                    mIsAddCart = true;
                    showSpecificationDialog();
                }
            }
        }
    }

    /**
     * Builds one settlement body keyed by box_id, with one pack entry per item holding its
     * sku_code, package_goods_number and the box's from_type. For example, a 2-item combo with
     * quantity 3 gives num 3 and two pack entries. A minimal Goods object carries the same ids to
     * the order page.
     */
    private void goPackageActivity() {
        List<Map<String, Object>> pack_list = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.pack_list)) {
            for (Goods g : mGoodsDetails.goods.pack_list) {
                Map<String, Object> map = new HashMap<>();
                map.put("sku_code", g.sku_code);
                map.put("from_type", mGoodsDetails.goods.from_type);
                map.put("num", g.package_goods_number);
                pack_list.add(map);
            }
        }

        List<SettlementRequestBody> list = new ArrayList<>();
        SettlementRequestBody body = new SettlementRequestBody();
        body.num = mQuantity;
        body.goods_id = mGoodsDetails.goods.box_id;
        body.goods_type = mGoodsDetails.goods.goods_type;
        body.pack_list = pack_list;
        body.pack_type = mGoodsDetails.goods.pack_type;
        body.activity_id = mActivityId;
        body.from_type = mGoodsDetails.goods.from_type;

        list.add(body);
        Goods goods = new Goods();
        goods.goods_id = mGoodsDetails.goods.box_id;
        goods.type = mGoodsDetails.goods.goods_type;
        goods.pack_type = mGoodsDetails.goods.pack_type;
        goods.activity_id = mActivityId;
        goods.from_type = mGoodsDetails.goods.from_type;
        OrderDetailActivity.startOrder(getActivity(), new Gson().toJson(list), "", selectAddressIdByDialog, "goods_detail",goods, firstSeat,"box");
    }


    /**
     * Returns true, meaning the action must stop, when the user is logged out, after opening
     * login, or when no details have loaded. The host activity must be a GoodsDetails2Activity for
     * the cast to succeed.
     */
    private boolean isEmpty() {
        if (!((GoodsDetails2Activity) getActivity()).isLogin()) {
            ArouterUtils.goToLogin(getActivity());
            return true;
        }

        if (mGoodsDetails == null || mGoodsDetails.goods == null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager, which includes the banner video.
        GSYVideoManager.releaseAllVideos();
        mGoodsDetails = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video manager is paused and resumed with the fragment, so a banner video does not
        // keep playing while the fragment is paused.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    /**
     * The argument is the current bookmark state: 0 sends an add request and any other value a
     * remove; the result comes back in bookmarksAdd or bookmarksRemove.
     */
    public void setBookmarksAdd(int bookmark) {
        if (bookmark == 0) {
            mPresenter.bookmarksAdd(mGoodsId, mGoodsType, mPackType,mFromType);
        } else {
            mPresenter.bookmarksRemove(mGoodsId, mGoodsType);
        }
    }

    /**
     * A deliveryType of 1 sends the order to DeliveryPageActivity and any other value to
     * OrderDetailActivity. Combos use goPackageActivity in every case. Bonus-gift boxes build the
     * order from their gifts, single SKUs order directly, and the rest open the SKU dialog in buy
     * mode.
     */
    public void goBuy(int deliveryType) {
        if (!isEmpty()) {
            if (mGoodsDetails.goods.type == 2) {
                goPackageActivity();
            } else {
                if (!TextUtils.isEmpty(mBonusGiftId) && mFromType == IType.FromType.TYPE_BOX) {
                    List<SettlementRequestBody> list = new ArrayList<>();
                    if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.gifts)) {
                        // Only gifts with num above zero become order lines; for example, nums 2,
                        // 0 and 1 give two bodies. The activity id comes from the goods, not from
                        // mActivityId.
                        for (BoxGiftItem boxGiftItem : mGoodsDetails.gifts) {
                            if (boxGiftItem.num > 0) {
                                SettlementRequestBody body = new SettlementRequestBody();
                                body.num = boxGiftItem.num;
                                body.goods_id = boxGiftItem.goodsId;
                                body.sku_code = boxGiftItem.goodsSkuId;
                                if (!TextUtils.isEmpty(mGoodsDetails.goods.activity_id)) {
                                    body.activity_id = mGoodsDetails.goods.activity_id;
                                }
                                body.bonus_gift_id = mBonusGiftId;
                                body.goods_type = mGoodsDetails.goods.goods_type;
                                body.pack_type = boxGiftItem.packType;
                                body.from_type = mGoodsDetails.goods.from_type;

                                // A combo gift sends its own type as goods_type and lists its
                                // package items with the box's from_type.
                                if (boxGiftItem.type == 2) {
                                    body.goods_type = boxGiftItem.type;
                                    if (!CollectionUtil.isEmptyOrNull(boxGiftItem.packageGoodses)) {
                                        List<Map<String, Object>> pack_list = new ArrayList<>();
                                        for (PresentGoods g : boxGiftItem.packageGoodses) {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("sku_code", g.skuCode);
                                            map.put("num", g.packageGoodsNumber);
                                            map.put("from_type", mGoodsDetails.goods.from_type);
                                            pack_list.add(map);
                                        }
                                        body.pack_list = pack_list;
                                    }
                                }
                                list.add(body);
                            }
                        }
                    }
                    if (deliveryType == 1) {
                        DeliveryPageActivity.startOrder(getActivity(), new Gson().toJson(list), "", selectAddressIdByDialog, fromPage, mGoodsDetails.goods, firstSeat, deliveryType);
                    } else {
                        OrderDetailActivity.startOrder(getActivity(), new Gson().toJson(list), "", selectAddressIdByDialog, fromPage, mGoodsDetails.goods, firstSeat);
                    }
                } else {
                    // Orders the single SKU against box_id with mQuantity and fills both the stock
                    // fields and the regular fields; a stored SKU code without a SKU list shows a
                    // toast instead.
                    if (mIsSingleSku && !TextUtils.isEmpty(mSkuCode)) {
                        if (CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list)) {
                            ToastUtils.showShort(getString(R.string.toast_sku));
                            return;
                        }

                        List<SettlementRequestBody> list = new ArrayList<>();
                        SettlementRequestBody body = new SettlementRequestBody();
                        body.stock_sku_code = mSkuCode;
                        body.stock_goods_id = mGoodsDetails.goods.box_id;
                        body.sku_code = mSkuCode;
                        body.num = mQuantity;
                        if (!TextUtils.isEmpty(mGoodsDetails.goods.activity_id)) {
                            body.activity_id = mGoodsDetails.goods.activity_id;
                        }
                        body.goods_id = mGoodsDetails.goods.box_id;
                        body.goods_type = mGoodsType;
                        body.pack_type = mPackType;
                        body.from_type = mFromType;
                        list.add(body);
                        if (deliveryType == 1) {
                            DeliveryPageActivity.startOrder(getActivity(), new Gson().toJson(list), "", selectAddressIdByDialog, fromPage, mGoodsDetails.goods, firstSeat, deliveryType);
                        } else {
                            OrderDetailActivity.startOrder(getActivity(), new Gson().toJson(list), "", selectAddressIdByDialog, fromPage, mGoodsDetails.goods, firstSeat);
                        }
                    } else {
                        // The cart flag is cleared and the buy flag set, so the dialog callback
                        // takes the buy branch.
                        mIsAddCart = false;
                        mIsBuy = true;
                        showSpecificationDialog();
                    }
                }
            }
        }
    }

    public String getSkuCode() {
        return mSkuCode;
    }

    /**
     * Requires loaded details; the stock, box, SKU and series ids are passed on to the delivery
     * screen.
     */
    public void goInventory() {
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("BSNL_stock_id", mGoodsDetails.goods.stock_id);
        paramsMap.put("BSNL_goods_id", mGoodsDetails.goods.box_id);
        paramsMap.put("BSNL_sku_code", getSkuCode());
        paramsMap.put("BSNL_series_id", mGoodsDetails.goods.series_id);

        if (bounsNumber == 1) {
            DeliveryGoodsActivity.startSelf(getBaseActivity(), paramsMap);
        } else {
            BoxDeliverySecondActivity.startSelf(getBaseActivity(), paramsMap);
        }
    }

    /**
     * Read by the host; it matches the last count used by cart and buy.
     */
    public int getQuantity() {
        return mQuantity;
    }

    @OnClick(R.id.layout_rule)
    public void goRuleLayout() {
        if (mGoodsDetails != null && mGoodsDetails.goods != null) {
            showListDialog(3);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick(2131493823)
    public void materialDown() {
        // Storage permission is requested on every call, and that includes each recursive call
        // from downPic. The start toast appears only while no image has been saved yet. A denial
        // marked never-ask-again shows the SD permission prompt; other denials do nothing.
        if (!isEmpty()) {
            new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                if (!CollectionUtil.isEmptyOrNull(mBanners)) {
                                    if (mBanners.size() == mBannerImgNum) {
                                        ToastUtils.showShort(getString(com.cynolor.app.base.R.string.save_material_loding));
                                    }
                                    downPic();

                                } else {
                                    ToastUtils.showShort(getString(com.cynolor.app.base.R.string.save_material_tip));
                                }
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionUtils.needSDPermission(getActivity());
                            }
                        }
                    });
        }
    }

    /**
     * 下载并保存第一张图片，完成后移除它并继续下载剩余图片
     */
    @SuppressLint("CheckResult")
    private void downPic() {
        // Only the head of mBanners is handled, because the loop returns after its first pass.
        // Once the image is saved, the UI thread removes the head and calls materialDown, which
        // saves the next one. For example, three images take three rounds; the fourth call finds
        // the list empty and shows the no-material toast.
        Iterator<Banner> iterator = mBanners.iterator();
        while (iterator.hasNext()) {
            final Banner banner = iterator.next();
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> e) throws Exception {
                    // Glide's blocking get runs on the io scheduler, and decoding and saving run
                    // on a new thread.
                    File file = Glide.with(getActivity())
                            .load(banner.url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    e.onNext(file);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            Bitmap bm = null;
                            try {
                                // BitmapFactory.decodeFile returns null for a file it cannot
                                // decode, so bm may be null when it is saved.
                                bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ImageUtils.saveRealNotify((BaseMVPActivity) getActivity(), bm);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!CollectionUtil.isEmptyOrNull(mBanners)) {
                                        mBanners.remove(0);
                                    }
                                    materialDown();
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed download only prints the error: the head stays in mBanners
                            // and the chain stops until the next tap.
                            throwable.printStackTrace();
                        }
                    });
            return;
        }
    }

    @OnClick(2131495197)
    public void onClickMarkup() {
        // Markup is allowed only when this box is in the box cart for the current bonus gift;
        // otherwise a toast asks the user to add it first.
        if (BoxCarUtils.isExist(mGoodsDetails.goods.box_id, BoxCarUtils.getBoxGiftBean().getBonusGiftId())) {
            MarkupGoodsActivity.start(getContext(), 2, mGoodsDetails.goods.box_id, BoxCarUtils.getSize(mGoodsDetails.goods.box_id));
        } else {
            ToastUtils.showShort("请加入购物包后再换购");
        }
    }

    @Override
    public void getMiniCodeUrl(boolean success, Map<String, Object> data) {

    }

    @Override
    public void ShowShorturl(boolean success, String shorturl) {

    }

    @Override
    public void getGiftAddress(boolean success, Address address) {

    }

    @Override
    public void getAddressList(boolean success, List<Address> list, int templateId, boolean isAutoSelectFirst) {
        if (addressListDialog != null) {
            if (addressListDialog == null) {
                showAddressListDialog(false);
            }

            if (isAutoSelectFirst && list != null && list.size() > 1) {
                list.get(0).isCheck = true;
                addressListDialog.setSelectIndex(0);
            }
            addressListDialog.setList(list, isAutoSelectFirst);
        }

        // Fills the address row only while it is empty, so later pages or reloads do not replace
        // an address already shown. The selected address also sets province and region and starts
        // a freight request for that province.
        if (tv_to_receiver_add != null && TextUtils.isEmpty(tv_to_receiver_add.getText().toString())) {
            Address address = addressListDialog.getItemByIndex();
            tv_receive_fee.setVisibility(View.GONE);
            if (address != null) {
                tv_to_receiver_add.setText(address.getFullAddress());
                mProvince = address.province;
                mDeliveryAreaCode = address.region_code;
                mPresenter.getFreightByTemplateId(templateId, 1, address.province, "", "");
            } else {
                tv_to_receiver_add.setText("请选择收货地区");
            }
        }
    }

    @Override
    public void signinValidate(boolean success, Map<String, Boolean> data) {

    }

    @Override
    public void vipDayValidate(boolean success, VailDate vaildTime) {

    }

    @Override
    public void goodsValidate(boolean success) {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void showCityPartner(boolean success, CityPartner cityPartner) {

    }

    @Override
    public void showGoodsDetailBoxList(boolean success, List<GoodsDetails> list, HashMap param) {

    }

    @Override
    public void showCouponList(boolean success, List<CouponItem> data) {

    }

    @Override
    public void showProductCommentsList(boolean success, ProductCommentsListPage data) {

    }

    @Override
    public void showGroupBuyingDetail(boolean success, GroupBuying data, boolean justRefreshData) {

    }

    @Override
    public void showGroupBuyingList(boolean success, List<GroupBuying> data) {
    }

    /**
     * 获取运费
     */
    private void getFreightCalcu() {
        // Runs only when logged in with details present. It sends one body shaped like the buy
        // body, plus pack items for combos, together with the stored province and area code; the
        // result arrives in getFreightCalcu(boolean, FreightCalculatorMap).
        if (isLogin() && mGoodsDetails != null) {
            List<SettlementRequestBody> list = new ArrayList<>();
            SettlementRequestBody body = new SettlementRequestBody();
            body.sku_code = mSkuCode;
            body.num = mQuantity;
            if (!TextUtils.isEmpty(mActivityId)) {
                body.activity_id = mActivityId;
            }
            body.goods_id = mGoodsDetails.goods.box_id;
            body.goods_type = mGoodsType;
            body.pack_type = mPackType;
            body.from_type = mFromType;

            List<Map<String, Object>> pack_list = new ArrayList<>();
            if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.pack_list)) {
                for (Goods g : mGoodsDetails.goods.pack_list) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("sku_code", g.sku_code);
                    map.put("from_type", mGoodsDetails.goods.from_type);
                    map.put("num", g.package_goods_number);
                    pack_list.add(map);
                }
                body.pack_list = pack_list;
            }
            list.add(body);

            mPresenter.getFreightCalcu(mProvince, mDeliveryAreaCode, new Gson().toJson(list));
        }
    }

    /**
     * Holds the last freight result so the click listener below reads the current value rather
     * than the one from when it was set.
     */
    FreightCalculate tempCalculate;

    @Override
    public void getFreightByTemplateId(boolean success, FreightCalculate data) {
        getFreightCalcu();

        FreightCalculate calculate = data;
        String text;
        if (!success) {
            calculate = FreightCalculate.getSupport();
            text = getString(R.string.error_freight);
        } else {
            text = calculate.getFerightText();
        }
        tempCalculate = calculate;
        tv_receive_fee.setText(text);
        tv_receive_fee.setVisibility(View.VISIBLE);

        // Only when the text equals the look-rule string does a tap open the first-freight rules
        // dialog; otherwise any earlier listener is removed.
        if (text.equals(getString(R.string.look_rule))) {
            tv_receive_fee.setOnClickListener(v -> {
                if (tempCalculate != null && !CollectionUtil.isEmptyOrNull(tempCalculate.getFirstFeright())) {
                    new ExpressRuleListDialog(getActivity(), tempCalculate.getFirstFeright()).show();
                }
            });
        } else {
            tv_receive_fee.setOnClickListener(null);
        }

        if (calculate.isSell()) {
            if (mICallBack != null) {
                mICallBack.onChangeBuyStatus(true, "");
            }
        } else {
            if (mICallBack != null) {
                mICallBack.onChangeBuyStatus(false, "");
            }
        }
    }

    @Override
    public void getFreightCalcu(boolean success, FreightCalculatorMap data) {
        // A result with an empty total hides the freight row; a failed or null result leaves the
        // row and mFreightMap unchanged.
        if (success && data != null) {
            if (!TextUtils.isEmpty(data.getTotal())) {
                mLayoutFreight.setVisibility(View.VISIBLE);
                mTvPostage.setText(data.getTotal_freight());
                mFreightMap = data;
            } else {
                mLayoutFreight.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void submitAreaStatus(boolean success) {

    }

    @OnClick(R.id.layout_freight_calculator)
    public void goFreightCalculator() {
        // Opens the calculator with the bonus gift id, which may be null for ordinary goods.
        FreightCalculatorActivity.self(getActivity(), mBonusGiftId);
    }

    @OnClick(R.id.layout_freight_box)
    public void goLayoutFreight() {
        // Needs a freight result first; the current title and quantity are written onto it, so a
        // quantity of 3 shows as 3箱.
        if (mFreightMap != null) {
            mFreightMap.setName(mTvName.getText().toString().trim());
            mFreightMap.setNum(mQuantity + "箱");
            showFreightBoxDialog();
        }
    }

    private void showFreightBoxDialog() {
        // One dialog is built on first use, and each open gives it the latest freight result.
        if (mFreightBoxDialog == null) {
            mFreightBoxDialog = new FreightBoxDialog(getActivity());
        }
        mFreightBoxDialog.setData(mFreightMap);
        mFreightBoxDialog.show();
    }

    // region 收货地址
    AddressListDialog addressListDialog;

    @Override
    public void onDialogAddrSelect(Address address, int templateId) {
        if (address != null && tv_to_receiver_add != null) {
            tv_to_receiver_add.setText(address.getFullAddress());
            selectAddressIdByDialog = address.address_id;
        } else {
            selectAddressIdByDialog = "";
        }
        if (address != null) {
            mProvince = address.province;
            mPresenter.getFreightByTemplateId(templateId, 1, address.province, "", "");
        }
    }

    @Override
    public void onDialogOtherAddr(String address, String province, String region_code, int templateId) {
        if (!TextUtils.isEmpty(province)) {
            tv_to_receiver_add.setText(address);
        }

        selectAddressIdByDialog = "";
        mProvince = province;
        mDeliveryAreaCode = region_code;
        mPresenter.getFreightByTemplateId(templateId, 1, province, region_code, "");
    }

    @Override
    public void onDialogLoadMore(int pageNum, int pageSize, int templateId) {
        // The dialog pages through addresses with the freight template id; the results come back
        // in getAddressList.
        mPresenter.getAddressList(pageNum, pageSize, templateId);
    }

    /**
     * Builds the dialog once, with this fragment handling its actions and an empty list to start;
     * it is shown only when isShow is true.
     */
    public void showAddressListDialog(boolean isShow) {
        if (addressListDialog == null) {
            addressListDialog = new AddressListDialog(getActivity());
            addressListDialog.setAddressAction(this);
            addressListDialog.setList(null, true);
        }

        if (addressListDialog != null && isShow) {
            addressListDialog.show();
        }
    }

    /**
     * An empty string means no saved address was picked; the value is passed as is to every order
     * page this fragment opens.
     */
    private String selectAddressIdByDialog = "";

    //endregion

    public int getScrollViewHeigh() {
        // Banner height plus goods-info height, the offset at which the sections under the goods
        // info begin.
        return mBanner.getHeight() + layout_goods_info.getHeight();
    }

    /**
     * Scroll targets for the host's tabs: 0 is the top, 1 is the info bottom less 30dp, and 2 adds
     * the evaluation list height and 8dp. For example, a 900px banner, 600px info and 90px for
     * 30dp give 1410 for position 1. Any other position returns 0.
     */
    public int getScrollHeightByPosition(int position) {
        int height = 0;
        switch (position) {
            case 0:
                height = 0;
                break;
            case 1:
                height = mBanner.getHeight() + layout_goods_info.getHeight() - DisplayUtils.dip2px(getContext(), 30);
                break;
            case 2:
                height = getScrollHeightByPosition(1) + layout_eval_list.getHeight() + DisplayUtils.dip2px(getContext(), 8);
                break;
        }
        return height;
    }

    @OnClick(2131495719)
    public void goEvaluateListMore() {
        // Uses the same id rule as the evaluation request in getGoodsDetails, and so needs loaded
        // details for box goods.
        GoodsEvaluateListActivity.start(getContext(), mGoodsType, mFromType == IType.FromType.TYPE_BOX ? mGoodsDetails.goods.box_id : mGoodsId, mFromType);
    }

    @Override
    public void showGoodsEvaluateList(boolean success, GoodsEvaluateListPage pageInfoBeanListPage) {
        if (success && pageInfoBeanListPage != null && pageInfoBeanListPage.pageInfo != null) {
            if (mICallBack != null) {
                mICallBack.onSetGoodsEvaluateList(true, false);
            }

            if (pageInfoBeanListPage.score > 0) {
                GoodsDetailsUtils.setRating(mLayoutEvaluate, mRbEvaluate, pageInfoBeanListPage.score);//评分
            }
            if (pageInfoBeanListPage == null || CollectionUtil.isEmptyOrNull(pageInfoBeanListPage.pageInfo.getRows())) {
                showGoodsEvaluateList(false, null);
                layout_eval_content.setVisibility(View.GONE);
            } else {
                List<GoodsEvaluate> list = pageInfoBeanListPage.pageInfo.getRows();
                // subList returns a view backed by the page's rows, not a separate copy.
                List<GoodsEvaluate> temp = list.size() > 2 ? list.subList(0, 2) : list;
                GoodsEvaluateAdapter mAdapter = new GoodsEvaluateAdapter(temp);
                mAdapter.setType(GoodsEvaluateAdapter.Type.Goods);

                rv_evaluate_list.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_evaluate_list.setAdapter(mAdapter);
                layout_eval_content.setVisibility(View.VISIBLE);
            }
        } else {//显示默认评价
            if (mICallBack != null) {
                mICallBack.onSetGoodsEvaluateList(false, false);
            }
            layout_eval_content.setVisibility(View.GONE);
        }
    }

    private String getSkuName() {
        // Returns the short property names of the SKU whose code equals goods_sku_id, or an empty
        // string when nothing matches. goods_sku_id must be non-null whenever the SKU list is
        // non-empty.
        if (mGoodsDetails == null || mGoodsDetails.goods == null) {
            return "";
        } else {
            if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list)) {
                for (Sku sku : mGoodsDetails.goods.sku_list) {
                    if (mGoodsDetails.goods.goods_sku_id.equals(sku.sku_code)) {
                        return SkuUtils.getSimplePropertiesName(sku.properties_name);
                    }
                }
            }
        }
        return "";
    }
}
