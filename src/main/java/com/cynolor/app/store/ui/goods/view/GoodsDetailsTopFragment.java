/*
 * Drives the upper part of a product detail page: media carousel, prices, sale and group-buy
 * countdowns, promotion, coupon and service rows, pack contents, delivery freight and comment
 * previews. It turns the buyer's choices into cart, full-present-bag or order requests. initView
 * reads the arguments from newInstance, and initData either loads group-buy detail first or calls
 * getData; the presenter replies through the View callbacks, where getGoodsDetails fills the views
 * and chains further requests. Purchases pass through purchaseGoods, whose validation replies set
 * a flag and re-enter goBuy. Several callbacks rewrite shared fields such as mFromType,
 * mActivityId and mGroupType, so reply order matters.
 */
package com.cynolor.app.store.ui.goods.view;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.R;
import com.cynolor.app.R2;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.FileTypeUtil;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.GoodsDetailsTagTextView;
import com.cynolor.app.base.widget.animation.Techniques;
import com.cynolor.app.base.widget.animation.YoYo;
import com.cynolor.app.base.widget.dialog.AddressListDialog;
import com.cynolor.app.base.widget.dialog.CombinationSkuDialog;
import com.cynolor.app.base.widget.dialog.ExpressRuleListDialog;
import com.cynolor.app.base.widget.dialog.GroupBuyDialog;
import com.cynolor.app.base.widget.dialog.PackSettleDialog;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.base.widget.picker.CommonCityPicker;
import com.cynolor.app.base.widget.picker.OnCitySelectListener;
import com.cynolor.app.base.widget.picker.ProvinceBean;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.base.widget.traviewpager.UltraViewPager;
import com.cynolor.app.box.utils.BoxCarAnimUtils;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.adapter.ActivityAdapter;
import com.cynolor.app.store.adapter.CouponListAdapter;
import com.cynolor.app.store.adapter.GoodsDetailsPagerAdapter;
import com.cynolor.app.store.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.adapter.GoodsGroupBuyingAdapter;
import com.cynolor.app.store.adapter.PackageAdapter;
import com.cynolor.app.store.adapter.ProductCommentsAdapter;
import com.cynolor.app.store.adapter.ServiceNoteAdapter;
import com.cynolor.app.store.entity.Banner;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.PromotionTips;
import com.cynolor.app.store.entity.ServiceNote;
import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.SkuAttribute;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.FreightCalculate;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.entity.resp.VailDate;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.goods.Activity;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluate;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductComments;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.AddressBus;
import com.cynolor.app.store.entity.rxbus.GoodsDetailsBus;
import com.cynolor.app.store.entity.rxbus.GroupStatusBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.ShoppingCartBus;
import com.cynolor.app.store.ui.fullpresent.view.PresentGoodsActivity;
import com.cynolor.app.store.ui.goods.contract.IGoodsDetailsContract;
import com.cynolor.app.store.ui.goods.presenter.GoodsDetailsPresenter;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.app.store.ui.tabHome.HomeV5Activity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the listener interfaces of the pack adapters, the group-buy dialog and the address
 * dialog, so those widgets call straight back into this fragment. It also implements the
 * presenter's view contract, through which presenter results arrive.
 */
public class GoodsDetailsTopFragment extends BaseLayzyFragment<GoodsDetailsPresenter> implements PackageAdapter.ACTListener, GroupBuyDialog.OnDialogClick, AddressListDialog.IAddressAction, IGoodsDetailsContract.View {
    /**
     * Stores each argument under a "BSNL_" key. initView reads them back and falls back to goods
     * type 1, from type 1, pack type 2 and times 0 when a key is absent. groupBuyingId lets
     * initData load group-buy detail when from_type is the group-buy type, and a non-empty value
     * also stops getCoupon for the ordinary types.
     */
    public static GoodsDetailsTopFragment newInstance(String goods_id, String activity_id, int goods_type, int from_type, int pack_type, long sales_time, long endTime, String groupBuyingId) {
        GoodsDetailsTopFragment fragment = new GoodsDetailsTopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_goods_id", goods_id);
        bundle.putString("BSNL_activity_id", activity_id);
        bundle.putInt("BSNL_goods_type", goods_type);
        bundle.putInt("BSNL_from_type", from_type);
        bundle.putInt("BSNL_pack_type", pack_type);
        bundle.putLong("BSNL_sales_time", sales_time);
        bundle.putLong("BSNL_end_time", endTime);
        bundle.putString("BSNL_group_buying_id", groupBuyingId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by goAddCart before any dialog opens. The SKU dialog callback and the pack settle
     * callback read it at confirm time, sending 1 to the full-present bag and any other value to
     * the shopping cart.
     */
    @IType.AddCarType
    private int addCarType;

    /**
     * Tracking and order-entry context set by setFromPage. These stay null until the host calls
     * it, and are passed on unchanged to analytics calls and OrderDetailActivity.startOrder.
     */
    private String scFromPage;
    private String fromPage;
    private String firstSeat;
    /**
     * Views bound from the layout named by getLayoutId. mWebview shows the product's HTML detail,
     * and mBanner is the media carousel whose current page also feeds the add-to-cart animation.
     */
    @BindView(R2.id.mWebview)
    WebView mWebview;
    @BindView(R2.id.mBanner)
    UltraViewPager mBanner;
    @BindView(R2.id.mTvCountdown)
    TextView mTvCountdown;
    @BindView(R2.id.mLayoutCountdown)
    RelativeLayout mLayoutCountdown;
    @BindView(R2.id.mIvTag)
    ImageView mIvTag;
    @BindView(R2.id.mTvSubTitle)
    GoodsDetailsTagTextView mTvSubTitle;
    @BindView(R2.id.mTvName)
    TextView mTvName;
    @BindView(R2.id.mTvPriceType)
    TextView mTvPriceType;
    @BindView(R2.id.mTvVipPrice)
    TextView mTvVipPrice;
    @BindView(R2.id.mTvDeposit)
    TextView mTvDeposit;
    @BindView(R2.id.mTvPrice)
    TextView mTvPrice;
    @BindView(R2.id.mTvRetainage)
    TextView mTvRetainage;
    @BindView(R2.id.mLayoutPresell)
    LinearLayout mLayoutPresell;
    @BindView(R2.id.mTvVipPriceN)
    TextView mTvVipPriceN;
    @BindView(R2.id.mTvPriceN)
    TextView mTvPriceN;
    @BindView(R2.id.mTvCoupon)
    TextView mTvCoupon;
    @BindView(R2.id.mLayoutCouponTip)
    LinearLayout mLayoutCouponTip;
    @BindView(R2.id.mLayoutPriceN)
    ConstraintLayout mLayoutPriceN;
    @BindView(R2.id.mTvPromotion)
    TextView mTvPromotion;
    @BindView(R2.id.mTvRegion)
    TextView mTvRegion;
    @BindView(R2.id.mLayoutRegion)
    RelativeLayout mLayoutRegion;
    @BindView(R2.id.mLayoutRule)
    RelativeLayout mLayoutRule;
    @BindView(R2.id.mTvSpecification)
    TextView mTvSpecification;
    @BindView(R2.id.mLayoutServiceAdd)
    LinearLayout mLayoutServiceAdd;
    @BindView(R2.id.mRatingEvaluate)
    RatingBar mRbEvaluate;
    @BindView(R2.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R2.id.mIvCollect)
    ImageView mIvCollect;
    @BindView(2131495075)
    TextView mTvCollect;
    @BindView(R2.id.mTvMemberPrice)
    TextView mTvMemberPrice;
    @BindView(R2.id.tv_member_ico)
    TextView tv_member_ico;
    @BindView(2131495117)
    TextView mTvSybDesc;
    @BindView(R2.id.mTvPresentNum)
    TextView mTvPresentNum;
    @BindView(R2.id.to_countdown)
    TextView to_countdown;
    @BindView(R2.id.mRecPack)
    RecyclerView mRecPack;
    @BindView(R2.id.mLlPack)
    LinearLayout mLlPack;
    @BindView(R2.id.mRecPresent)
    RecyclerView mRecPresent;
    @BindView(R2.id.mLayoutCollect)
    LinearLayout mLayoutCollect;
    @BindView(R2.id.tv_receive_fee)
    TextView tv_receive_fee;
    @BindView(R2.id.mTvGroupBuyNum)
    TextView mTvGroupBuyNum;
    @BindView(R2.id.mTvGroupBuyCountDown)
    TextView mTvGroupBuyCountDown;
    @BindView(R2.id.mRvGroupBuy)
    RecyclerView mRvGroupBuy;
    @BindView(R2.id.mLayoutGroupBuy)
    LinearLayout mLayoutGroupBuy;
    @BindView(R2.id.mLayoutShare)
    LinearLayout mLayoutShare;
    @BindView(R2.id.tv_to_receiver_add)
    TextView tv_to_receiver_add;
    @BindView(R2.id.tv_volume2)
    TextView tv_volume2;
    @BindView(R2.id.mLayoutNonsupportAddr)
    RelativeLayout mLayoutNonsupportAddr;
    @BindView(R2.id.mTvNonsupportAddr)
    TextView mTvNonsupportAddr;
    @BindView(R2.id.layout_goods_info)
    View layout_goods_info;
    @BindView(R2.id.layout_eval_content)
    View layout_eval_content;
    @BindView(R2.id.layout_eval_list)
    View layout_eval_list;
    @BindView(R2.id.rv_evaluate_list)
    RecyclerView rv_evaluate_list;
    @BindView(R2.id.mLayoutProductComments)
    View mLayoutProductComments;
    @BindView(R2.id.mTvProductCommentsMore)
    TextView mTvProductCommentsMore;
    @BindView(R2.id.mRvProductCommentsList)
    RecyclerView mRvProductCommentsList;
    @BindView(R2.id.mLayoutReceiverAddr)
    View mLayoutReceiverAddr;

    private ProductCommentsAdapter mProductCommentsAdapter;
    /**
     * Banner adapter. It holds the banner list set in getGoodsDetails and the detail video player
     * that onPageSelected pauses and resumes.
     */
    protected GoodsDetailsPagerAdapter mAdapter;
    /**
     * mRegion is the partner's bound area, filled by showCityPartner or submitAreaStatus; while it
     * is empty, purchaseGoods refuses a partner purchase. The province, city and zone names and
     * ids come from the city picker and are sent by checkArea. mPermissionStr is the text
     * rolePermission built, shown when a user without permission taps the region row.
     */
    private String mRuleUrl, mRegion, provinceName, pId, cityName, zoneName, cId, aId, mPermissionStr;
    /**
     * Pack tag of the adapter whose item was last tapped. onSkuListShow stores it, and getPackData
     * and getPackMaxNum read it.
     */
    private int mType;
    private PackageAdapter mPackageAdapter;
    private PackageAdapter mPresentAdapter;
    /**
     * Partner data from showCityPartner. getGoods looks up this product in its goods_list to find
     * presents and pack_list.
     */
    private CityPartner cityPartner;
    /**
     * Share payloads from the group-buy detail. mShareBtn backs layoutShare, and mInviteBtn backs
     * the invite dialog in showTip.
     */
    private Share mShareBtn, mInviteBtn;
    /**
     * mGroupId is the group being joined. It stays null when the buyer starts a new group, which
     * setBuyFromType tracks as initiating rather than joining.
     */
    private String mGoodsId, mActivityId, mGroupBuyingId, mGroupId;
    /**
     * mGroupType starts as a copy of mFromType and equals TYPE_GROUP_BUY while the page is in
     * group-buy mode; the end of the group-buy countdown replaces it with the server's fromType.
     * The other three mirror the loaded goods after getGoodsDetails replaces zero values with
     * defaults.
     */
    private int mGoodsType, mFromType, mPackType, mGroupType;
    /**
     * Sale start and end times are compared with the server's sys_time. Their difference is
     * multiplied by 1000 before formatting, so they are counted in seconds.
     */
    private long mSalesTime, mEndTime;
    /**
     * Pack definition of a type 2 goods, taken from the details and prepared by initPack.
     */
    private Pack mGoodsPack;
    @BindView(R2.id.tv_volume)
    TextView tv_volume;
    /**
     * Saved address id picked in the address dialog and passed to startOrder. It is empty when
     * nothing was picked or when a region without a saved address was chosen.
     */
    private String selectAddressIdByDialog = "";
    /**
     * Units to buy. It is 1 until the SKU dialog returns another count, and the single-SKU cart
     * and order paths reuse it.
     */
    private int mQuantity=1;
    /**
     * Last loaded details. It is null before the first successful load and after onDestroy, which
     * isEmpty checks before most actions.
     */
    public GoodsDetails mGoodsDetails;
    /**
     * Combination chosen for a type 4 goods in the combination dialog. buyCombination and
     * getAddrFee read its template id and pack.
     */
    private Goods combination;
    /**
     * Created on the first non-empty group list and reused afterwards with new data.
     */
    private GroupBuyDialog mGroupBuyDialog;
    /**
     * Subscription of the seckill or VIP-day countdown. cancelAllTimers and onDestroyView dispose
     * of it.
     */
    private Disposable mDisposable;
    /**
     * Offer values set aside when the buyer declines the VIP-day offer and buys at the normal
     * price. onResume copies them back before reloading.
     */
    String stopActivityId;
    int stopFromType;
    /**
     * Call before data loads, because getGoodsDetails, the cart and share tracking, and the order
     * screen read these values.
     */
    public void setFromPage(String from_page,String sc_from_page,String first_seat){
        this.scFromPage = sc_from_page;
        this.fromPage = from_page;
        this.firstSeat= first_seat;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_details_top;
    }

    @Override
    protected GoodsDetailsPresenter createPresenter() {
        return new GoodsDetailsPresenter();
    }

    /**
     * Reads the arguments, then creates the adapters once. Later callbacks only refill them, so
     * initListener and the presenter callbacks can assume the adapters exist.
     */
    @Override
    protected void initView() {
        mGoodsId = getArguments().getString("BSNL_goods_id");
        mGroupBuyingId = getArguments().getString("BSNL_group_buying_id");
        mActivityId = getArguments().getString("BSNL_activity_id");
        mGoodsType = getArguments().getInt("BSNL_goods_type", 1);
        mFromType = getArguments().getInt("BSNL_from_type", 1);
        mPackType = getArguments().getInt("BSNL_pack_type", 2);
        mSalesTime = getArguments().getLong("BSNL_sales_time", 0);
        mEndTime = getArguments().getLong("BSNL_end_time", 0);
        mAdapter = new GoodsDetailsPagerAdapter(getActivity());
        mBanner.setAdapter(mAdapter);
        // Looping is off, so the position handed to onPageSelected is used directly as an index
        // into banner_list.
        mBanner.setInfiniteLoop(false);
        mRecPack.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPackageAdapter = new PackageAdapter();
        mRecPack.setAdapter(mPackageAdapter);

        mRecPresent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same adapter class serves presents. initPack later gives each adapter its own tag
        // through setMaxNum, which is how onSkuListShow tells them apart.
        mPresentAdapter = new PackageAdapter();
        mRecPresent.setAdapter(mPresentAdapter);

        mGoodsGroupBuyingAdapter = new GoodsGroupBuyingAdapter(this);
        mRvGroupBuy.setAdapter(mGoodsGroupBuyingAdapter);

        // Copy taken before any load, so initData can branch on group-buy mode even though
        // getGoodsDetails later overwrites mFromType.
        mGroupType = mFromType;

        mProductCommentsAdapter = new ProductCommentsAdapter();
        mProductCommentsAdapter.setType(ProductCommentsAdapter.Type.Goods);
        mRvProductCommentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvProductCommentsList.setAdapter(mProductCommentsAdapter);
    }

    /**
     * Passed to groupBuyingDetail. It is false for the first group-buy load, initData then sets it
     * to true, and the GroupStatusBus handler resets it to false.
     */
    private boolean isShowDialog;

    @Override
    protected void initListener() {
        // A tap on a banner page is forwarded to the host with the page index and whether that
        // page is a video.
        mAdapter.setOnBannerClickListener((pos, isVideo) -> {
            if (mICallBack != null) {
                mICallBack.onBannerPosition(pos, isVideo);
            }
        });

        disposables.add(RxBus.getDefault().toObservable(GroupStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GroupStatusBus>() {
                                                                           @Override
                                                                           public void accept(GroupStatusBus bus) throws Exception {
                                                                               // A group status change reloads the group-buy detail
                                                                               // with justRefreshData true. That refreshes the head list
                                                                               // without reloading the page.
                                                                               if (bus != null && bus.status && !TextUtils.isEmpty(mGroupBuyingId)) {
                                                                                   isShowDialog = false;
                                                                                   mPresenter.groupBuyingDetail(getPersonInfo() != null ? getPersonInfo().uid : "", mGroupBuyingId, isShowDialog, true);
                                                                               }
                                                                           }
                                                                       }
                )
        );

        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LoginStatusBus>() {
                                                                           @Override
                                                                           public void accept(LoginStatusBus bus) throws Exception {
                                                                               // After login the page reloads. For type 4, freight
                                                                               // is also refreshed once a combination is chosen.
                                                                               if (bus != null && bus.isLogin) {
                                                                                   if (mPresenter != null) {
                                                                                       initData();
                                                                                       if (!isEmpty() && mGoodsType == 4 && combination != null) {
                                                                                           getAddrFee();
                                                                                       }
                                                                                   }
                                                                               }
                                                                           }
                                                                       }
                )
        );
        // Keeps an address chosen on another screen as the gift address, so the next partner
        // purchase skips getGiftAddress.
        disposables.add(RxBus.getDefault().toObservable(AddressBus.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AddressBus>() {
                                                                           @Override
                                                                           public void accept(AddressBus bus) throws Exception {
                                                                               if (bus != null && bus.address != null) {
                                                                                   giftAddress = bus.address;
                                                                               }
                                                                           }
                                                                       }
                )
        );

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Looks up the selected page in mGoodsDetails.goods.banner_list. A video page hides
            // the dots, and an image page rebuilds them with initIndicator.
            @Override
            public void onPageSelected(int position) {
                if (mGoodsDetails.goods.banner_list.get(position).media_type == IType.BannerType.VIDEO) {
                    mBanner.disableIndicator();
                    // 回到视频页时继续已暂停的播放
                    if (mAdapter.getDetailPlayer() != null
                            && mAdapter.getDetailPlayer().getCurrentState() == 5) {
                        if (mAdapter.getDetailPlayer().getStartButton() != null)
                            mAdapter.getDetailPlayer().getStartButton().performClick();
                    }
                } else {
                    initIndicator();
                    // 离开视频页时暂停正在播放的视频
                    if (mAdapter.getDetailPlayer() != null
                            && mAdapter.getDetailPlayer().getCurrentState() == 2) {
                        if (mAdapter.getDetailPlayer().getStartButton() != null)
                            mAdapter.getDetailPlayer().getStartButton().performClick();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Scroll offsets go to the host unchanged; for the reverse direction,
        // getScrollHeightByPosition gives the section offsets.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mICallBack != null) {
                    mICallBack.onScrollChangeListener(scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });


        // A long press copies the trimmed product name to the clipboard. Returning false leaves
        // the event unconsumed.
        mTvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTvName.getText().toString().trim());
                ToastUtils.showShort(getString(R.string.title_copy));
                return false;
            }
        });

        // Joining a listed group: the tapped row's groupId is kept in mGroupId, so goBuy's order
        // body carries it as group_id.
        mGoodsGroupBuyingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<GroupBuying> list = adapter.getData();
                mGroupId = list.get(position).groupId;
                goBuy();
            }
        });

        // A refresh request from elsewhere reloads the page through initData, which stays in
        // group-buy mode if that mode is on.
        disposables.add(RxBus.getDefault().toObservable(GoodsDetailsBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    if (bus != null && bus.isRefresh) {
                        initData();
                    }
                }));
    }


    /**
     * Shows up to two group heads with their own timers, which cancelAllTimers stops.
     */
    private GoodsGroupBuyingAdapter mGoodsGroupBuyingAdapter;


    /**
     * In group-buy mode the group detail comes first and its callback calls getData, so the goods
     * are drawn with the group price, limit and name already stored. Outside that mode the collect
     * row is shown, the group rows are hidden and the goods load directly.
     */
    @Override
    protected void initData() {
        if (mGroupType == IType.FromType.TYPE_GROUP_BUY) {
            showGoodsTypeByGroupBuy();

            mPresenter.groupBuyingDetail(getPersonInfo() != null ? getPersonInfo().uid : "", mGroupBuyingId, isShowDialog, false);
            isShowDialog = true;
        } else {
            if (mLayoutCollect != null)
                mLayoutCollect.setVisibility(View.VISIBLE);
            if (mLayoutGroupBuy != null)
                mLayoutGroupBuy.setVisibility(View.GONE);
            if (mLayoutShare != null)
                mLayoutShare.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Group-buy layout: the collect row is hidden, and the group and share rows are shown. The
     * null checks allow a call before the views are bound.
     */
    private void showGoodsTypeByGroupBuy() {
        if (mLayoutCollect != null)
            mLayoutCollect.setVisibility(View.GONE);
        if (mLayoutGroupBuy != null)
            mLayoutGroupBuy.setVisibility(View.VISIBLE);
        if (mLayoutShare != null)
            mLayoutShare.setVisibility(View.VISIBLE);
    }

    /**
     * Coupons load only for a logged-in user outside a live session. Worked cases: mFromType 150
     * requests them, while 250 and 100 fall in 100..300 but outside 101..200, so they do not. A
     * type under 100 or over 300 requests them unless it is partner, sign-in, gift or 399, or a
     * group-buy id is set. TYPE_FROM_MARKUP skips the first range test and is then checked by the
     * second.
     */
    private void getCoupon() {
        if (isLogin() && !LiveDataUtils.isLive()) {
            if (mFromType != IType.FromType.TYPE_FROM_MARKUP && mFromType >= 100 && mFromType <= 300) {
                if (mFromType > 100 && mFromType <= 200) {
                    mPresenter.getCouponList(mGoodsId);
                }
            } else if (mFromType != IType.FromType.TYPE_PARTNER && mFromType != IType.FromType.TYPE_SIGN_IN && mFromType != IType.FromType.TYPE_GIFT && mFromType != IType.FromType.TYPE_399
                    && TextUtils.isEmpty(mGroupBuyingId)) {
                mPresenter.getCouponList(mGoodsId);
            }
        }
    }

    /**
     * Stops the running countdowns first, so a reload does not leave a timer from the previous
     * reply updating the views or calling getData again.
     */
    public void getData() {
        cancelAllTimers();
        mPresenter.getGoodsDetails(new GoodsDetailsRequestBody(mGoodsId, mActivityId, mGoodsType, mFromType, mPackType, 0));
    }

    public void scrollTop() {
        scrollToY(0);
    }

    /**
     * Smooth scroll on the page's NestedScrollView, with x kept at 0.
     */
    public void scrollToY(int y) {
        mScrollView.smoothScrollTo(0, y);
    }

    /**
     * Built again on each image page, since video pages disable it. The dots sit at the bottom
     * centre with a 20dp bottom margin.
     */
    private void initIndicator() {
        mBanner.initIndicator();
        mBanner.getIndicator()
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .setFocusResId(R.mipmap.ic_banner_select)
                .setNormalResId(R.mipmap.ic_banner_normal)
                .setMargin(0, 0, 0, DisplayUtils.dip2px(getActivity(), 20))
                .setIndicatorPadding(1)
                .build();
    }

    /**
     * Toast view inside the most recently built coupon dialog. Each build of that dialog resets
     * it, and couponAddStatus animates it.
     */
    private TextView mTvToast;

    /**
     * 底部dialog
     *
     * @param position 0 优惠券 1 服务说明 2 促销活动 3 规则 4 不支持配送的地址
     */
    private void showListDialog(final int position) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CommonBottomDialogStyle);
        // Each case sets contentView. The shared code after the switch needs a non-null view with
        // an iv_close child, so callers pass only 0 to 4, and a layout used here needs that id.
        View contentView = null;
        switch (position) {
            case 0:
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_list, null, false);
                dialog.setContentView(contentView);
                mTvToast = (TextView) contentView.findViewById(R.id.tv_toast);
                RecyclerView recyclerview = (RecyclerView) contentView.findViewById(R.id.recyclerview);
                recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A new adapter for each dialog, kept in the field so couponAddStatus can raise
                // the received count in the open list.
                mCouponListAdapter = new CouponListAdapter();
                recyclerview.setAdapter(mCouponListAdapter);
                mCouponListAdapter.setNewData(mCouponList);
                mCouponListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        CouponItem item = (CouponItem) adapter.getData().get(position);
                        // The tapped view goes along so the presenter can hand it back to
                        // couponAddStatus.
                        mPresenter.couponAdd(item, view);
                    }
                });
                break;
            case 1:
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_service_note, null, false);
                dialog.setContentView(contentView);
                RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                ServiceNoteAdapter serviceNoteAdapter = new ServiceNoteAdapter();
                recyclerView.setAdapter(serviceNoteAdapter);
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.dismiss());
                serviceNoteAdapter.setNewData(mGoodsDetails.service_list);
                break;
            case 2:
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon_list, null, false);
                dialog.setContentView(contentView);
                ((TextView) contentView.findViewById(R.id.tv_title)).setText(getString(R.string.sales_promotion));
                RecyclerView rlv = (RecyclerView) contentView.findViewById(R.id.recyclerview);
                rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
                ActivityAdapter activityAdapter = new ActivityAdapter();
                rlv.setAdapter(activityAdapter);
                activityAdapter.setNewData(mGoodsDetails.activity_list);
                // Choosing an activity makes it current and stores its id for later cart and order
                // requests. The details then reload, so prices come back for that activity.
                activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mGoodsDetails.current_activity = (Activity) adapter.getData().get(position);
                        mActivityId = mGoodsDetails.current_activity.activity_id;
                        mTvPromotion.setText(mGoodsDetails.current_activity.name);
                        getData();
                        dialog.dismiss();
                    }
                });
                break;
            case 3:
                // Rule page for partners. It loads mRuleUrl, which showCityPartner fills, into an
                // embedded browser with JavaScript, DOM storage and file access enabled.
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rule, null);
                WebView webview = (WebView) contentView.findViewById(R.id.webview);
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.dismiss());
                WebSettings settings = webview.getSettings();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(0);
                }
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setDatabaseEnabled(true);
                settings.setAppCacheEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // The app cache and the database both live under the app's files directory, in
                // webcache.
                String appCacheDir = getActivity().getFilesDir().getAbsolutePath() + "/webcache";
                settings.setAppCachePath(appCacheDir);
                settings.setDatabasePath(appCacheDir);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                settings.setSupportMultipleWindows(false);
                settings.setGeolocationEnabled(true);
                settings.setAppCacheMaxSize(Long.MAX_VALUE);
                settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
                settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
                webview.getSettings().setBlockNetworkImage(false);
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setAllowFileAccess(true);
                settings.setDisplayZoomControls(false);
                settings.setDefaultTextEncodingName("utf-8");
                settings.setDomStorageEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                webview.setWebChromeClient(new WebChromeClient());
                webview.setWebViewClient(new WebViewClient());
                SensorsDataAutoTrackHelper.loadUrl(webview, mRuleUrl);
                dialog.setContentView(contentView);
                break;
            case 4:
                // Shows the same message already set in mTvNonsupportAddr, trimmed.
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_undelivery_address, null);
                TextView tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.dismiss());
                tvDesc.setText(mTvNonsupportAddr.getText().toString().trim());
                dialog.setContentView(contentView);
                break;
        }
        // A tap on the sheet itself or on the close icon dismisses it.
        contentView.setOnClickListener(view -> {
            dialog.dismiss();
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Bottom sheet at full width and content height, with a transparent window background.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
    }

    /**
     * Per-item SKU picker for packs, built anew by showComboSkuDialog on each tap.
     */
    private ProductSkuDialog mComboSkuDialog;
    /**
     * Single-goods SKU picker, built once by showSpecificationDialog and reused.
     */
    private ProductSkuDialog mSkuDialog;
    private Goods mCurrentGoods;
    /**
     * Chosen SKU for each pack item, keyed by index_num. It preselects that SKU when the picker
     * reopens.
     */
    private SparseArray mSkus = new SparseArray<>();
    /**
     * mIsAddCart and mIsBuy decide what the reused SKU dialog does on confirm. mIsSingleSku is set
     * when the goods has exactly one SKU, which lets cart and buy skip the dialog.
     */
    private boolean mIsAddCart, mIsBuy, mIsSingleSku;
    /**
     * Selected SKU code for the single-SKU cart and buy paths.
     */
    private String mSkuCode;
    private YoYo.YoYoString mRope;
    /**
     * Image banners still to save; downPic removes one after each finished download.
     */
    private List<Banner> mBanners = new ArrayList<>();
    private String mDefaultImg;
    /**
     * Price the SKU dialog shows when it is first built.
     */
    private float mDefaultPrice;
    /**
     * Image count at load. It is compared with mBanners.size() to tell whether a download run is
     * just starting.
     */
    private int mBannerImgNum;
    /**
     * Group purchase limit from showGroupBuyingDetail. The value -1 means none was received, and
     * getGoodsDetails checks for it before applying the limit.
     */
    private int mGoupLimit = -1;
    private float mGroupPrice;
    private String mGoodsName;
    /**
     * Lets the group invite tip appear once per fragment.
     */
    private boolean mIsShowTip = true;
    /**
     * The dialog and its callback are made once, so the callback reads mIsAddCart, mIsBuy,
     * addCarType and mActivityId at confirm time rather than at creation. On confirm, a type 2
     * goods opens the package screen, cart mode adds to the bag or the cart, and buy mode builds
     * one settlement body and opens the order screen. With neither flag set, the choice is only
     * recorded in mSkuCode and the specification row.
     */
    private void showSpecificationDialog() {
        if (mSkuDialog == null) {
            mSkuDialog = new ProductSkuDialog(getActivity(), mDefaultImg, mDefaultPrice, false);
            mSkuDialog.setCallback((sku, quantity) -> {
                mQuantity = quantity;
                if (mIsAddCart || mIsBuy) {
                    if (mGoodsDetails.goods.type == 2) {
                        goPackageActivity(0);
                    } else {
                        if (mIsAddCart) {
                            mTvSpecification.setText(getString(R.string.sku_show, sku.properties_name, quantity));
                            if (1 == addCarType) {
                                mPresenter.addFullPresentBag(mGoodsDetails.goods, sku.sku_code, quantity);
                                sensorsAddCartSingle("bx.commdityDetail.Fullgift,button.click", "加入满赠包", mGoodsDetails.goods);
                            } else {
                                ShoppingCartAddRequestBody body = new ShoppingCartAddRequestBody(null, sku.sku_code, "", "", quantity, TextUtils.isEmpty(mActivityId) ? "" : mActivityId, mGoodsId, mPackType, mFromType, "", "");
                                mPresenter.addShoppingCart(body);
                            }
                            // This cart event fires after both branches, so a full-present-bag add
                            // records the bag event and this one.
                            sensorsAddCartSingle("bx.commodityDetail.add.button.click", "加入购物车", mGoodsDetails.goods);
                        } else {
                            // The body is turned into JSON by removeActivityId and passed to
                            // OrderDetailActivity together with the address id chosen in the
                            // dialog.
                            List<SettlementRequestBody> list = new ArrayList<>();
                            SettlementRequestBody body = new SettlementRequestBody();
                            body.sku_code = sku.sku_code;
                            body.num = quantity;
                            if (!TextUtils.isEmpty(mActivityId)) {
                                body.activity_id = mActivityId;
                            }
                            body.goods_id = mGoodsId;
                            body.goods_type = mGoodsType;
                            setBuyFromType(body);
                            body.pack_type = mPackType;
                            body.group_id = mGroupId;
                            body.group_buying_id = mGroupBuyingId;
                            list.add(body);
                            Goods goods = new Goods();
                            goods.goods_id = mGoodsId;
                            goods.type = mGoodsType;
                            goods.pack_type = mPackType;
                            goods.activity_id = mActivityId;
                            goods.from_type = mFromType;
                            sensorsBuyNowSingle("bx.commodityDetail.button.buy.click", "立即购买", goods);
                            OrderDetailActivity.startOrder(getActivity(), removeActivityId(list), "", selectAddressIdByDialog,fromPage,goods, firstSeat,"商品详情");
                        }
                    }
                } else {
                    mTvSpecification.setText(getString(R.string.sku_show, sku.properties_name, quantity));
                    mSkuCode = sku.sku_code;
                }
            });
            // SKU data is set once, at creation, and updateSkuData is called for a single-SKU
            // goods.
            if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list)) {
                mSkuDialog.setData(mGoodsDetails.goods.sku_list);
                if (mIsSingleSku) {
                    mSkuDialog.updateSkuData();
                }
            }
        }
        // Overrides the shown price with the group price only in group-buy mode when buying with
        // the group (mIsGroupPurchase false). Otherwise 0 is passed.
        mSkuDialog.setPrice(mGroupType == IType.FromType.TYPE_GROUP_BUY && !mIsGroupPurchase ? mGoodsDetails.goods.groupPrice : 0);
        mSkuDialog.show();
        mSkuDialog.setCanceledOnTouchOutside(true);
        // Dismissing clears mIsBuy, so a later choose-only opening from goSpecification does not
        // place an order. The callers set mIsAddCart themselves.
        mSkuDialog.setOnDismissListener(dialog -> mIsBuy = false);
    }


    /**
     * On success, plays a bounce on the dialog's toast view after stopping any previous run. It
     * then raises received on the first coupon with the same coupon_activity_id and redraws that
     * row, so received 0 becomes 1. A failure does nothing.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void couponAddStatus(CouponItem couponItem, boolean success, View view) {
        if (success) {
            if (mTvToast != null) {
                if (null != mRope) {
                    mRope.stop(true);
                }
                mRope = YoYo.with(Techniques.BounceOut).duration(3000)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                mTvToast.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                mTvToast.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                mTvToast.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                                mTvToast.setVisibility(View.VISIBLE);
                            }
                        })
                        .playOn(mTvToast);
            }
            if (mCouponListAdapter != null) {
                for (int i = 0; i < mCouponListAdapter.getData().size(); i++) {
                    CouponItem item = mCouponListAdapter.getData().get(i);
                    if (item.coupon_activity_id.equals(couponItem.coupon_activity_id)) {
                        item.received++;
                        mCouponListAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            // Analytics event with the coupon name and its price as text.
            BXSensorsDataSDK.Event.onCoupon(couponItem.name, couponItem.price + "");
        }
    }

    @Override
    public void showGoodsDetailBoxList(boolean success, List<GoodsDetails> boxList, HashMap params) {

    }

    /**
     * Fills the page from a details reply in this order: server defaults, group-buy overrides,
     * countdown, banners, prices, promotion rows, SKU parsing, status, then follow-up requests. A
     * failure only tells the host.
     */
    @Override
    public void getGoodsDetails(GoodsDetails bean, boolean success) {
        if (success) {
            // A reply carrying a group-buy id while the page is not in group-buy mode switches the
            // page to from type 25. It shows the group layout and loads the group detail,
            // returning before any view is filled.
            if (!TextUtils.isEmpty(bean.group_buying_id) && mFromType != IType.FromType.TYPE_GROUP_BUY) {
                mFromType = 25;
                mGroupType = mFromType;
                mGroupBuyingId = bean.group_buying_id;

                showGoodsTypeByGroupBuy();

                mPresenter.groupBuyingDetail(getPersonInfo() != null ? getPersonInfo().uid : "", bean.group_buying_id, isShowDialog, false);

                return;
            }

            if (bean != null && bean.goods != null) {
                if (!TextUtils.isEmpty(bean.goods.goods_id))
                    mGoodsId = bean.goods.goods_id;
                mActivityId = bean.goods.activity_id;
                // Zero values get the same defaults as the arguments (pack 2, from 1, type 1) plus
                // status 3. They are copied back so later cart and order requests use the server's
                // values.
                if (bean.goods.pack_type == 0)
                    bean.goods.pack_type = 2;
                if (bean.goods.from_type == 0)
                    bean.goods.from_type = 1;
                if (bean.goods.type == 0)
                    bean.goods.type = 1;
                if (bean.goods.status == 0)
                    bean.goods.status = 3;
                mGoodsType = bean.goods.type;
                mFromType = bean.goods.from_type;
                mPackType = bean.goods.pack_type;
                mGoodsDetails = bean;
                // The region and rule rows belong to the partner flow only.
                if (mFromType == IType.FromType.TYPE_PARTNER) {
                    mLayoutRegion.setVisibility(View.VISIBLE);
                    mLayoutRule.setVisibility(View.VISIBLE);
                } else {
                    mLayoutRegion.setVisibility(View.GONE);
                    mLayoutRule.setVisibility(View.GONE);
                }
                // In group-buy mode, open pack and SKU dialogs are closed because the data behind
                // them is being replaced. The group id and type are written into the goods, and
                // the price, limit and name stored by showGroupBuyingDetail are applied.
                if (mGroupType == IType.FromType.TYPE_GROUP_BUY) {
                    if (mPackSettleDialog != null && mPackSettleDialog.isShowing()) {
                        mPackSettleDialog.dismiss();
                    }
                    if (mSkuDialog != null && mSkuDialog.isShowing()) {
                        mSkuDialog.dismiss();
                    }
                    mGoodsDetails.goods.group_buying_id = mGroupBuyingId;
                    mGoodsDetails.goods.from_type = mGroupType;

                    if (mInviteBtn != null && mIsShowTip) {
                        showTip();
                        mIsShowTip = false;
                    }

                    mGoodsDetails.goods.groupPrice = mGroupPrice;
                    // Example: mGoupLimit 2 sets the pack limit and every SKU's order_limit to 2,
                    // while -1 leaves the server limits.
                    if (mGoupLimit > -1) {
                        if (mGoodsDetails.goods.goods_pack != null)
                            mGoodsDetails.goods.goods_pack.limit_num = mGoupLimit;
                        if (this.mGoodsDetails.goods != null) {
                            for (Sku sku : bean.goods.sku_list) {
                                sku.order_limit = mGoupLimit;
                            }
                        }
                    }

                    mTvName.setText(mGoodsName);
                } else {
                    mTvName.setText(bean.goods.getTitle());
                }

                // The later of the argument and the server sale start wins. The end time comes
                // from the server only when the argument was 0.
                if (mGoodsDetails.goods.sales_time > mSalesTime) {
                    mSalesTime = mGoodsDetails.goods.sales_time;
                }

                if (mEndTime == 0) {
                    mEndTime = mGoodsDetails.goods.end_time;
                }

                mLayoutCountdown.setVisibility(View.GONE);
                mLayoutPriceN.setVisibility(View.VISIBLE);
                // Worked case for seckill: sys_time 1000, mSalesTime 900 and mEndTime 1600 give
                // endData 600. intervalRange emits 0 to 599, so the text runs 600, 599 and down to
                // 1. Completion reloads through getData, which also cancels this timer. A sale not
                // yet started or already ended shows no countdown.
                if (bean.goods.getGoodsStatus() == 3) {
                    if (mFromType == IType.FromType.TYPE_SECKILL || mFromType == IType.FromType.TYPE_VIPDAY) {
                        if (mFromType == IType.FromType.TYPE_VIPDAY) {
                            mSalesTime = mGoodsDetails.goods.start_time;
                            mEndTime = mGoodsDetails.goods.end_time;
                        }

                        if (mSalesTime != 0 && mSalesTime < mGoodsDetails.goods.sys_time
                                && (mEndTime - mGoodsDetails.goods.sys_time) > 0) {
                            long endData = mEndTime - mGoodsDetails.goods.sys_time;
                            //倒计时

                            mLayoutCountdown.setVisibility(View.VISIBLE);
                            if (mFromType == IType.FromType.TYPE_SECKILL) {
                                mLayoutCountdown.setBackgroundResource(R.mipmap.img_backround);
                                to_countdown.setText(R.string.sale_by_time);
                            } else if (mFromType == IType.FromType.TYPE_VIPDAY) {
                                mLayoutCountdown.setBackgroundResource(R.mipmap.img_vipday_bg);
                                to_countdown.setText(R.string.sale_by_vip);
                            }
                            mLayoutPriceN.setVisibility(View.GONE);
                            mTvCountdown.setText(getString(R.string.count_down, DataUtil.formatTime(endData * 1000)));
                            if (endData > 0) {
                                mDisposable = Flowable.intervalRange(0, endData, 0, 1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                long data = endData - aLong;
                                                if (mTvCountdown != null)
                                                    mTvCountdown.setText(getString(R.string.count_down, DataUtil.formatTime(data * 1000)));
                                            }
                                        })
                                        .doOnComplete(() -> {
                                            getData();
                                        })
                                        .doOnError(throwable -> {
                                            LogSDK.d("GoodsDetailFramgemt" + throwable.getLocalizedMessage());
                                            throwable.printStackTrace();
                                        })
                                        .subscribe();
                            }
                        }
                    }
                }
                Glide.with(getActivity()).load(bean.goods.tag_img).into(mIvTag);
                if (!CollectionUtil.isEmptyOrNull(bean.goods.banner_list)) {
                    Banner bd = null;
                    mBanners.clear();
                    // Videos are tagged and left out of mBanners, which holds only images for the
                    // material download. The last video found is moved to the front of
                    // banner_list.
                    for (Banner banner : bean.goods.banner_list) {
                        if (FileTypeUtil.isVideoFileType(banner.url)) {
                            banner.media_type = IType.BannerType.VIDEO;
                        } else {
                            banner.media_type = IType.BannerType.IMAGE;
                            mBanners.add(banner);
                        }
                        if (banner.media_type == IType.BannerType.VIDEO)
                            bd = banner;
                    }

                    if (bd != null) {
                        bean.goods.banner_list.remove(bd);
                        bean.goods.banner_list.add(0, bd);
                    }

                    // The offscreen limit is the page count minus 1, so no page is recreated while
                    // swiping.
                    mBannerImgNum = mBanners.size();
                    mAdapter.setDataSource(bean.goods.banner_list);
                    mBanner.refresh();
                    mBanner.setOffscreenPageLimit(bean.goods.banner_list.size() - 1);
                    mDefaultImg = bean.goods.pic;
                    // Dots are set up here only when an image comes first and there are several
                    // pages. A leading video leaves them to onPageSelected.
                    if (!CollectionUtil.isEmptyOrNull(bean.goods.banner_list)
                            && bean.goods.banner_list.get(0).media_type == IType.BannerType.IMAGE
                            && bean.goods.banner_list.size() > 1) {
                        initIndicator();
                    }
                } else {
                    // Without a banner list, the main picture becomes the single page.
                    Banner banner = new Banner();
                    banner.media_type = IType.BannerType.IMAGE;
                    banner.url = bean.goods.pic;

                    List<Banner> bannerList = new ArrayList<>();
                    bannerList.add(banner);

                    mAdapter.setDataSource(bannerList);
                    mBanner.refresh();
                }


                List<String> sub = new ArrayList<>();
                // Tag before the subtitle: combo for types 2 and 4, self_support when is_self is
                // 1, else attract_investment.
                if (bean.goods.type == 2 || bean.goods.type == 4) {
                    sub.add(getString(R.string.combo));
                } else if (bean.goods.is_self == 1) {
                    sub.add(getString(R.string.self_support));
                } else {
                    sub.add(getString(R.string.attract_investment));
                }
                mTvSubTitle.setContentAndTag(bean.goods.subtitle, sub);

                // OR-ing the flag adds strike-through without dropping the paint's other flags.
                mTvPrice.getPaint().setFlags(mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvPriceN.getPaint().setFlags(mTvPriceN.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                String vol = bean.goods.isVolume() ?
                        getString(R.string.mouth_volume3, bean.goods.volume) : "";
                tv_volume.setText(vol);
                tv_volume2.setText(vol);

                // New-store goods hide the crossed-out price.
                if (mFromType == IType.FromType.TYPE_NEW_STORE) {
                    mTvPrice.setVisibility(View.GONE);
                } else if (mFromType == IType.FromType.TYPE_PARTNER) {
                    //区域合伙人专用活动
                    mTvVipPrice.setText(getString(R.string.price_format2, bean.goods.getPriceByLevelForPartner()));
                    mTvVipPriceN.setText(getString(R.string.price_format2, bean.goods.getPriceByLevelForPartner()));
                }

                // Upgrade goods show price and the new price and clear the crossed-out prices. 399
                // goods show vip_price and hide the crossed-out ones. Other goods show
                // getIconPrice above a crossed-out original price.
                if (bean.goods.isUpgrade()) {
                    mTvVipPrice.setText(getString(R.string.price_format2, bean.goods.price));
                    mTvVipPriceN.setText(StringUtil.format2DecimalPrice(bean.goods.getNewPrice()));
                    mTvPrice.setText("");
                    mTvPriceN.setText("");
                } else {
                    if (mFromType == IType.FromType.TYPE_399) {
                        mTvVipPrice.setText(getString(R.string.price_format2, bean.goods.vip_price));
                        mTvVipPriceN.setText(StringUtil.format2DecimalPrice(bean.goods.getNewPrice()));
                        mTvPrice.setVisibility(View.GONE);
                        mTvPriceN.setVisibility(View.GONE);
                    } else {
                        mTvVipPrice.setText(getString(R.string.price_format2, bean.goods.getIconPrice()));
                        mTvVipPriceN.setText(StringUtil.format2DecimalPrice(bean.goods.getNewPrice()));
                    }
                    mTvPrice.setText(getString(R.string.price_format, bean.goods.price));
                    mTvPriceN.setText(StringUtil.format2DecimalPrice1(bean.goods.getNewMarketPrice()));
                }
                // Kept for the SKU dialog, which reads it only when first built.
                mDefaultPrice = bean.goods.getIconPrice();

                // Tips are joined with newlines, and the text of the first jumpable tip is kept in
                // promotionTips for tracking. When no tip is jumpable the arrow is hidden, which
                // disables goFullPresent.
                if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.promotion_tips)) {
                    getView().findViewById(R.id.layout_full_present).setVisibility(View.VISIBLE);
                    TextView tv_full_present = (TextView) getView().findViewById(R.id.tv_full_present);
                    getView().findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);

                    StringBuffer sb = new StringBuffer();
                    boolean has = false;
                    for (int i = 0; i < mGoodsDetails.promotion_tips.size(); i++) {
                        PromotionTips promotionTips = mGoodsDetails.promotion_tips.get(i);
                        if (promotionTips != null) {
                            if (!has && promotionTips.isEnableJump()) {
                                has = true;
                                this.promotionTips = promotionTips.getPromotionTips();
                            }
                            sb.append(promotionTips.getPromotionTips());
                            if (i != mGoodsDetails.promotion_tips.size() - 1)
                                sb.append("\n");
                        }
                    }
                    tv_full_present.setText(sb.toString());
                    if (!has) {
                        getView().findViewById(R.id.iv_full_present_arrow).setVisibility(View.GONE);
                    }
                } else {
                    getView().findViewById(R.id.layout_full_present).setVisibility(View.GONE);
                }

                // The activity matching mActivityId, or else the first one, becomes current, and its
                // activity_id replaces mActivityId for later cart and order requests.
                if (CollectionUtil.isEmptyOrNull(bean.activity_list)) {
                    getView().findViewById(R.id.layout_promotion).setVisibility(View.GONE);
                } else {
                    getView().findViewById(R.id.layout_promotion).setVisibility(View.VISIBLE);
                    mGoodsDetails.current_activity = bean.activity_list.get(0);
                    for (Activity a : bean.activity_list) {
                        if (a != null && TextUtils.equals(a.activity_id, mActivityId)) {
                            mGoodsDetails.current_activity = a;
                            break;
                        }
                    }
                    if (mGoodsDetails.current_activity != null) {
                        mTvPromotion.setText(mGoodsDetails.current_activity.name);
                        mActivityId = mGoodsDetails.current_activity.activity_id;
                    }
                }

                // The full-cut row needs both an id and text, and is hidden during a live session.
                if (!LiveDataUtils.isLive() && !TextUtils.isEmpty(bean.full_cut_id) && !TextUtils.isEmpty(bean.full_cut_str)) {
                    getView().findViewById(R.id.tv_full_cut_tag).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.layout_full_reduced).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
                    ((TextView) getView().findViewById(R.id.tv_full_reduced)).setText(bean.full_cut_str);
                } else {
                    getView().findViewById(R.id.layout_full_reduced).setVisibility(View.GONE);
                    getView().findViewById(R.id.tv_full_cut_tag).setVisibility(View.GONE);
                }

                if (CollectionUtil.isEmptyOrNull(bean.service_list)) {
                    getView().findViewById(R.id.layout_service).setVisibility(View.GONE);
                } else {
                    getView().findViewById(R.id.layout_service).setVisibility(View.VISIBLE);
                    mLayoutServiceAdd.removeAllViews();
                    // At most three service titles appear inline; the full list is in dialog 1.
                    for (int i = 0; i < bean.service_list.size(); i++) {
                        if (i == 3) {
                            break;
                        }
                        ServiceNote item = bean.service_list.get(i);
                        TextView textView = new TextView(getActivity());
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setText(item.title);
                        textView.setTextColor(getResources().getColor(R.color.color_text_normal));
                        textView.setGravity(Gravity.CENTER);
                        textView.setCompoundDrawablePadding(DensityUtil.dp2px(3));
                        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.btnshopping_selected), null, null, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, DensityUtil.dp2px(5), 0);
                        mLayoutServiceAdd.addView(textView, params);
                    }
                }

                if (mGoodsDetails.goods.type == 1) {
                    if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list)) {
                        for (Sku sku : mGoodsDetails.goods.sku_list) {
                            // Example: properties_name "Color:Red;Size:M" gives the attributes
                            // Color=Red and Size=M. A segment without a colon is dropped.
                            List<String> tamp = Arrays.asList(sku.properties_name.split(";"));
                            List<SkuAttribute> mAttributes = new ArrayList<>();
                            for (String s : tamp) {
                                List<String> attr = Arrays.asList(s.split(":"));
                                SkuAttribute attribute = new SkuAttribute();
                                if (attr.size() > 1) {
                                    attribute.key = attr.get(0);
                                    attribute.value = attr.get(1);
                                    mAttributes.add(attribute);
                                }
                            }
                            sku.attributes = mAttributes;
                        }
                        // A single SKU is preselected: the row reads its name plus "x1", and cart
                        // and buy can skip the dialog.
                        if (mGoodsDetails.goods.sku_list.size() == 1) {
                            mTvSpecification.setText(mGoodsDetails.goods.sku_list.get(0).properties_name + "x1");
                            mSkuCode = mGoodsDetails.goods.sku_list.get(0).sku_code;
                            mIsSingleSku = true;
                        }
                    }
                } else {
                    // Types other than 1 and 4 hide the specification row; type 2 uses the pack
                    // list instead.
                    if (mGoodsDetails.goods.type != 4)
                        getView().findViewById(R.id.layout_specification).setVisibility(View.GONE);
                }

                initGoodsStatus();

                // The member price and icon show outside group-buy mode. The membership row is
                // hidden for member types 2 and 3.
                if (mGroupType != IType.FromType.TYPE_GROUP_BUY) {
                    mTvMemberPrice.setVisibility(View.VISIBLE);
                    mTvMemberPrice.setText(StringUtil.format2DecimalPrice1(mGoodsDetails.goods.getMemberPrice()));
                    tv_member_ico.setVisibility(View.VISIBLE);
                    tv_member_ico.setText(mGoodsDetails.goods.getMemberIco());
                    if (PersonInfoUtils.getMemberType() == 2 || PersonInfoUtils.getMemberType() == 3) {
                        getView().findViewById(R.id.layout_syb).setVisibility(View.GONE);
                    } else {
                        mTvSybDesc.setText(mGoodsDetails.goods.discount_tips);
                        getView().findViewById(R.id.layout_syb).setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvMemberPrice.setVisibility(View.GONE);
                    tv_member_ico.setVisibility(View.GONE);
                    getView().findViewById(R.id.layout_syb).setVisibility(View.GONE);
                }

                // Type 2 goods get their pack list prepared.
                if (mGoodsDetails.goods.type == 2) {
                    mGoodsPack = mGoodsDetails.goods.goods_pack;
                    initPack();
                }

                if (mICallBack != null) {
                    mICallBack.setGoodsDetails(bean);
                }

                // Product comments load first, and their callback requests the evaluation list, so
                // the two sections fill in sequence.
                mPresenter.getProductCommentsList(this.mGoodsDetails.goods.goods_id, 1, 2);

                // For non-combination goods this loads coupons, then either the partner permission
                // check or the address and freight row. Type 4 shows a price range instead: vip
                // prices 39, 19 and 29 sort to 19, 29, 39, so the text reads the formatted 19, a
                // dash and the formatted 39. The crossed-out price and the collect row are hidden.
                if (bean.goods.type != 4) {
                    getCoupon();
                    if (mFromType == IType.FromType.TYPE_PARTNER) {
                        mPresenter.rolePermission(mFromType, mGoodsId, true);
                    } else {
                        // 显示收货地址
                        setAddressListFee(mGoodsDetails.goods.getTemplateId());
                    }
                } else if (!CollectionUtil.isEmptyOrNull(mGoodsDetails.rsp_data_list)) {
                    List<Float> f = new ArrayList<>();
                    for (GoodsDetails good : mGoodsDetails.rsp_data_list) {
                        if (good.goods != null) {
                            f.add(good.goods.vip_price);
                        }
                    }
                    Collections.sort(f);
                    mTvVipPriceN.setText(getString(R.string.price_format2, f.get(0)) + "-" + getString(R.string.price_format2, f.get(f.size() - 1)));
                    mTvPriceN.setVisibility(View.GONE);
                    mLayoutCollect.setVisibility(View.GONE);
                }

                // The HTML detail passes through StringUtil.getNewContent and loads without a base
                // URL.
                SensorsDataAutoTrackHelper.loadDataWithBaseURL(mWebview, null, StringUtil.getNewContent(bean.goods.detail), "text/html", "utf-8", null);
            }

            // The bookmark icon and the page-view event follow a successful reply, after the goods
            // block.
            setBookmarkStatus(this.mGoodsDetails.is_bookmark);
            //设置商品详情埋点页面
            BXSensorsDataSDK.Page.onGoodsDetailRount(scFromPage,bean.goods,firstSeat);
        } else {
            // A failure leaves the views as they were and reports an empty message to the host.
            if (mICallBack != null)
                mICallBack.error("");
        }
    }

    /**
     * Offsets for the host's section tabs. Type 4 has sections 0 to 3 and other types 0 to 2, and
     * any other index gives 0. Example: a 750px banner, 400px goods info and 30dp as 90px give
     * 1060 for section 1. Section 2 adds the evaluation block and 8dp.
     */
    public int getScrollHeightByPosition(int oldPosition, int type) {
        if (type == 4) {
            switch (oldPosition) {
                default:
                case 0:
                    return 0;
                case 1:
                    return mBanner.getHeight() + layout_goods_info.getHeight() - DisplayUtils.dip2px(getContext(), 30);
                case 2:
                    return getScrollHeightByPosition(1, type) + layout_eval_content.getHeight() + DensityUtil.dp2px(8);
                case 3:
                    return getScrollHeightByPosition(2, type) + mLayoutProductComments.getHeight() + DensityUtil.dp2px(8);
            }
        } else {
            switch (oldPosition) {
                default:
                case 0:
                    return 0;
                case 1:
                    return mBanner.getHeight() + layout_goods_info.getHeight() - DisplayUtils.dip2px(getContext(), 30);
                case 2:
                    return getScrollHeightByPosition(1, type) + layout_eval_list.getHeight() + DensityUtil.dp2px(8);
            }
        }
    }

    /**
     * On success: a toast, a cart bus event, a cart count refresh for a logged-in user and
     * analytics, then an item image flies from the current banner page to the host's cart icon.
     * That icon is null when the host is not GoodsDetailsActivity.
     */
    @Override
    public void addShoppingCart(boolean success, ShoppingCartAddRequestBody body) {
        if (success) {
            ToastUtils.showShort(getString(R.string.toast_add_cart));
            RxBus.getDefault().post(new ShoppingCartBus(true));
            if (isLogin())
                mPresenter.getCartNum();
            //加入购物车成功事件
            BXSensorsDataSDK.Page.onGoodsAddCarRount(scFromPage,mGoodsDetails.goods,body);
            // 加入购物车动画效果
            ViewGroup anim_mask_layout = (ViewGroup) getActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            View ic_shopping_cart = null;
            if (getActivity() instanceof GoodsDetailsActivity)
                ic_shopping_cart = ((GoodsDetailsActivity) getActivity()).mShoppingCart;
            BoxCarAnimUtils.addCart(getActivity(), anim_mask_layout, ic_shopping_cart, mBanner,
                    mAdapter.getDataSourceUrl(mBanner.getCurrentItem()), new BoxCarAnimUtils.OnAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        } else {
            ToastUtils.showShort(getString(R.string.toast_add_cart_fail));
        }
    }

    /**
     * Same animation as the cart add, without a cart count refresh or bus event.
     */
    @Override
    public void addFullPresentBag(boolean success) {
        if (success) {
            ToastUtils.showShort(getString(R.string.toast_add_ful_present_bag));
            // 加入满赠包动画效果
            ViewGroup anim_mask_layout = (ViewGroup) getActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            View ic_shopping_cart = null;
            if (getActivity() instanceof GoodsDetailsActivity)
                ic_shopping_cart = ((GoodsDetailsActivity) getActivity()).mShoppingCart;
            BoxCarAnimUtils.addCart(getActivity(), anim_mask_layout, ic_shopping_cart, mBanner,
                    mAdapter.getDataSourceUrl(mBanner.getCurrentItem()), new BoxCarAnimUtils.OnAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        } else {
            ToastUtils.showShort(getString(R.string.toast_add_ful_present_bag_fail));
        }
    }

    /**
     * The icon flips locally without a reload. collect reads is_bookmark to pick add or remove the
     * next time.
     */
    @Override
    public void bookmarksAdd(Object data) {
        ToastUtils.showShort(getString(R.string.collect_succeed));
        mGoodsDetails.is_bookmark = 1;
        setBookmarkStatus(this.mGoodsDetails.is_bookmark);
    }

    @Override
    public void bookmarksRemove(Object data) {
        ToastUtils.showShort(getString(R.string.collect_cancel));
        mGoodsDetails.is_bookmark = 0;
        setBookmarkStatus(this.mGoodsDetails.is_bookmark);
    }

    /**
     * Logged-in users get the address row. The dialog is created hidden if needed and given the
     * template id, and loadFirst fetches addresses; that reply reaches getAddressList, which then
     * asks for freight.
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

    /**
     * Values other than 0 and 1 leave the icon unchanged.
     */
    public void setBookmarkStatus(int status) {
        switch (status) {
            case 0:
                mIvCollect.setImageResource(R.mipmap.ico_collect);
                break;
            case 1:
                mIvCollect.setImageResource(R.mipmap.ic_collection_selected);
                break;
        }
    }

    /**
     * isNoBuy is not cleared anywhere in this class, so after one validation, later purchases skip
     * goodsValidate.
     */
    @Override
    public void goodsValidate(boolean success) {
        if (success){
            isNoBuy= true;
            goBuy();
        }
    }

    /**
     * Full coupon list for dialog 0; the row shows at most three.
     */
    private List<CouponItem> mCouponList = new ArrayList<>();
    private CouponListAdapter mCouponListAdapter;

    /**
     * Rebuilds up to three coupon chips. A coupon has no threshold when standard_price is 0 or
     * below or use_standard is "UNLIMITED"; price 10 then fills the no-threshold text with "10".
     * Standard 100 with price 10 fills the spend-and-save text with "100" and "10". ll_coupon is
     * hidden only when the full-reduced, coupon and full-present rows are all gone, even after a
     * failed request.
     */
    @Override
    public void showCouponList(boolean success, List<CouponItem> couponList) {
        if (success) {
            mLayoutCouponTip.removeAllViews();
            if (!CollectionUtil.isEmptyOrNull(couponList)) {
                mCouponList.clear();
                mCouponList.addAll(couponList);
                getView().findViewById(R.id.layout_coupon).setVisibility(View.VISIBLE);
                NumberFormat nbFt = NumberFormat.getInstance();
                for (int i = 0; i < mCouponList.size(); i++) {
                    if (i == 3) {
                        break;
                    }
                    CouponItem couponItem = mCouponList.get(i);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_coupon_tip, null);
                    TextView mTvName = (TextView) view.findViewById(R.id.tv_name);
                    if (couponItem.standard_price <= 0
                            || (!TextUtils.isEmpty(couponItem.use_standard) && couponItem.use_standard.equals("UNLIMITED"))) {
                        mTvName.setText(getActivity().getResources().getString(R.string.no_threshold_goods_coupon,
                                nbFt.format(couponItem.price)));
                    } else {
                        mTvName.setText(getActivity().getResources().getString(R.string.full_used_coupon_goods, nbFt.format(couponItem.standard_price)
                                , nbFt.format(couponItem.price)));
                    }
                    mLayoutCouponTip.addView(view);
                }
            } else {
                getView().findViewById(R.id.layout_coupon).setVisibility(View.GONE);
            }
        }
        if (getView().findViewById(R.id.layout_full_reduced).getVisibility() == View.GONE
                && getView().findViewById(R.id.layout_coupon).getVisibility() == View.GONE
                && getView().findViewById(R.id.layout_full_present).getVisibility() == View.GONE) {
            getView().findViewById(R.id.ll_coupon).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.ll_coupon).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getFreightCalcu(boolean success, FreightCalculatorMap data) {
    }

    /**
     * The names are joined with no separator, so "A", "B" and "C" become "ABC".
     */
    @Override
    public void submitAreaStatus(boolean success) {
        if (success) {
            mRegion = provinceName + cityName + zoneName;
            mTvRegion.setText(mRegion);
        }
    }

    /**
     * Stores the partner data and rule URL and shows the bound area. The host's share button
     * switches to select_gift when this product has presents, the user may buy (isShow) and status
     * is 3. rolePermission sets isShow just before it calls getCityPartner.
     */
    @Override
    public void showCityPartner(boolean success, CityPartner cityPartner) {
        if (success && cityPartner != null) {
            this.cityPartner = cityPartner;
            mRegion = cityPartner.bind_area;
            mTvRegion.setText(mRegion);
            mRuleUrl = cityPartner.detail_url;
            if (getActivity() instanceof GoodsDetailsActivity) {
                TextView mTvShare = (TextView) ((GoodsDetailsActivity) getActivity()).findViewById(R.id.tv_share);
                if (cityPartner.goods_list != null) {
                    if (!isEmpty()) {
                        for (Goods r : cityPartner.goods_list) {
                            if (r.goods_id.equals(mGoodsDetails.goods.goods_id)) {
                                if (!CollectionUtil.isEmptyOrNull(r.present_list) && isShow
                                        && mGoodsDetails.goods.status == 3) {
                                    mTvShare.setText(R.string.select_gift);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gift address for partner purchases, set by getGiftAddress or by an AddressBus event.
     */
    Address giftAddress;

    /**
     * With an address, the purchase resumes through goBuy. Without one, a dialog offers the
     * gift-address page.
     */
    @Override
    public void getGiftAddress(boolean success, Address address) {
        if (success) {
            if (address != null) {
                giftAddress = address;
                goBuy();
            } else {
                new CommonDialog(getActivity(), R.string.tip, R.string.gift_address_tips, R.string.say_later, R.string.immediately_to, new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onConfirm() {
                        goGiftAddressAct(null);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                }).showDialog();
            }
        }
    }

    /**
     * isShow is true when the user's level is listed in role_permission.
     */
    private boolean isShow;
    /**
     * These record passed validations so purchaseGoods does not ask again; onStop clears the gift
     * and VIP flags.
     */
    boolean isGiftBuy, isNoBuy, isVipBuy;

    /**
     * Sorts the comma list, trims each entry and compares it with the user level. Example: "3,2"
     * sorts to "2", "3", giving the region tip, the and-director tip, then can_buy; a single "3"
     * gives the director tip and can_buy. Empty or failed replies give no_permission_buy. A
     * permitted user with isFlag set also gets the address row, and partner data is requested last
     * in every case.
     */
    @Override
    public void rolePermission(boolean success, Map<String, String> map, boolean isFlag) {
        StringBuilder stringBuilder = new StringBuilder();
        isShow = false;
        String role_permission = map.get("role_permission");
        if (success) {
            if (!TextUtils.isEmpty(role_permission)) {
                String[] ps = role_permission.split(",");
                Arrays.sort(ps);
                String myLevel = LoginSDK.getLevel() + "";
                for (int i = 0; i < ps.length; i++) {
                    String p = ps[i].trim();
                    if (p.equals(myLevel)) {
                        isShow = true;
                    }
                    if (ps.length == 1) {
                        if (p.equals("2"))
                            stringBuilder.append(getString(R.string.only_region_tip));
                        else if (p.equals("3"))
                            stringBuilder.append(getString(R.string.only_director_tip));
                    } else {
                        if (p.equals("2"))
                            stringBuilder.append(getString(R.string.only_region_tip));
                        else if (p.equals("3"))
                            stringBuilder.append(getString(R.string.and_director_tip));
                    }
                }
                stringBuilder.append(getString(R.string.can_buy));
            } else {
                stringBuilder.append(getString(R.string.no_permission_buy));
            }
        } else {
            stringBuilder.append(getString(R.string.no_permission_buy));
        }
        mPermissionStr = stringBuilder.toString();
        if (mICallBack != null)
            mICallBack.setPermission(isShow, stringBuilder.toString());

        if (isShow && isFlag) {
            setAddressListFee(mGoodsDetails.goods.getTemplateId());
        }

        mPresenter.getCityPartner(1, 10);
    }

    /**
     * Marks the gift validation as passed and resumes the purchase.
     */
    @Override
    public void signinValidate(boolean success, Map<String, Boolean> map) {
        if (success) {
            isGiftBuy = true;
            goBuy();
        }
    }

    /**
     * Zero counts are not forwarded to the host.
     */
    @Override
    public void ShowCartNum(boolean success, Integer cnt) {
        if (success) {
            if (cnt > 0 && mICallBack != null)
                mICallBack.getCartNum(cnt);
        }
    }

    @Override
    public void ShowShorturl(boolean success, String url) {
        if (mICallBack != null)
            mICallBack.ShowShorturl(url);
    }

    /**
     * Full head list; the adapter shows only the first two.
     */
    private List<GroupBuying> groupBuyings = new ArrayList<>();

    /**
     * Stores the group price, limit, name and share payloads before calling getData, so
     * getGoodsDetails can apply them. getData cancels the old timer before the new one starts.
     * Example: secondLeft 90 counts down from 90 to 1, then mGroupType becomes bean.fromType and
     * initData reloads in that mode. A failure only tells the host.
     */
    @Override
    public void showGroupBuyingDetail(boolean success, GroupBuying bean, boolean justRefreshData) {
        if (success && bean != null) {
            mGoupLimit = bean.groupLimit;
            mGroupPrice = bean.groupPrice;
            mInviteBtn = bean.inviteBtn;
            mShareBtn = bean.shareBtn;
            mGoodsName = bean.goodsName;
            if (mGroupType == IType.FromType.TYPE_GROUP_BUY) {
                if (!CollectionUtil.isEmptyOrNull(bean.headVOList)) {
                    if (bean.headVOList.size() >= 2) {
                        mGoodsGroupBuyingAdapter.setNewData(bean.headVOList.subList(0, 2));
                    } else {
                        mGoodsGroupBuyingAdapter.setNewData(bean.headVOList);
                    }
                    groupBuyings.clear();
                    groupBuyings.addAll(bean.headVOList);
                    // With justRefreshData true only the list is refreshed; there is no reload and no new
                    // timer. This early return happens only when the head list is non-empty.
                    if (justRefreshData) {
                        return;
                    }
                }
                getData();
                mTvGroupBuyNum.setText(getString(R.string.group_people_num, bean.groupPeopleNum));
                if (bean.secondLeft > 0) {
                    mGroupBuyDisposable = Flowable.intervalRange(0, bean.secondLeft, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    long data = bean.secondLeft - aLong;
                                    if (mTvCountdown != null)
                                        mTvGroupBuyCountDown.setText(getString(R.string.group_buy_count_down, DataUtil.getTimeShow(data)));
                                }
                            })
                            .doOnComplete(() -> {
                                mGroupType = bean.fromType;
                                initData();
                            })
                            .doOnError(throwable -> {
                                LogSDK.d("GoodsDetailFramgemt" + throwable.getLocalizedMessage());
                                throwable.printStackTrace();
                            })
                            .subscribe();
                } else {
                    mGroupType = bean.fromType;
                    initData();
                }
            }
        } else {
            if (mICallBack != null)
                mICallBack.error("");
        }
    }

    /**
     * The dialog is built on the first non-empty list and refilled afterwards, and shown again if
     * hidden.
     */
    @Override
    public void showGroupBuyingList(boolean success, List<GroupBuying> listBeans) {
        if (success && !CollectionUtil.isEmptyOrNull(listBeans)) {
            if (mGroupBuyDialog == null) {
                mGroupBuyDialog = new GroupBuyDialog(getActivity(), listBeans, this);
                mGroupBuyDialog.show();
                mGroupBuyDialog.setCanceledOnTouchOutside(true);
                mGroupBuyDialog.setOnDismissListener(dialog -> {

                });
            } else {
                mGroupBuyDialog.setNewData(listBeans);
                if (!mGroupBuyDialog.isShowing())
                    mGroupBuyDialog.show();
            }
        }
    }

    /**
     * No data, canBuy, or none of the flags set all resume the purchase with isVipBuy set. The
     * toast flag shows the message, and the dialog offers a normal-price purchase or the VIP
     * upgrade.
     */
    @Override
    public void vipDayValidate(boolean success, VailDate vailDate) {
        if (vailDate == null) {
            isVipBuy = true;
            goBuy();
            return;
        }

        if (vailDate.canBuy()) {
            isVipBuy = true;
            goBuy();
        } else if (vailDate.showDialog()) {
            new CommonDialog(getContext(), getContext().getString(R.string.dialog_tip), vailDate.msg, "立即购买", "立即升级", new BaseCommonDialog.IBaseDialogAction() {

                // Buying without the offer sets the VIP-day type and activity aside, so the order
                // uses from type 1 and no activity; onResume restores them.
                @Override
                public void onCancel() {
                    isVipBuy = true;

                    stopFromType = mFromType;
                    stopActivityId = mActivityId;
                    mFromType = 1;
                    mActivityId = "";
                    goBuy();
                }

                // Upgrading opens the home screen's VIP page when that activity instance exists.
                @Override
                public void onConfirm() {
                    if (HomeV5Activity.instance != null)
                        HomeV5Activity.instance.startHomeVip();
                }

                @Override
                public boolean isDismiss() {
                    return true;
                }

            }).showDialog();
        } else if (vailDate.toast()) {
            ToastUtils.showShort(vailDate.msg);
        } else {
            isVipBuy = true;
            goBuy();
        }
    }

    /**
     * Packs and combinations skip this. A presale activity (type 1) shows deposit and balance:
     * vip_price 100 with amount 20 gives deposit 20 and balance 80. The text from index 5 to the
     * end is coloured as a price.
     */
    private void initGoodsStatus() {
        if (mGoodsDetails.goods.type == 2
                || mGoodsDetails.goods.type == 4) {
            return;
        }
        if (mGoodsDetails.current_activity != null
                && mGoodsDetails.current_activity.type == 1) {
            mLayoutPresell.setVisibility(View.VISIBLE);
            mTvDeposit.setText(getString(R.string.deposit_format, mGoodsDetails.current_activity.amount));
            mTvRetainage.setText(getString(R.string.retainage_format, mGoodsDetails.goods.vip_price - mGoodsDetails.current_activity.amount));
            SpannableString ss = new SpannableString(mTvDeposit.getText().toString().trim());
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_price)), 5, ss.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDeposit.setText(ss);
            return;
        }
        switch (mGoodsDetails.goods.getGoodsStatus()) {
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
        }
        mLayoutPresell.setVisibility(View.GONE);
    }

    /**
     * Opens the cached list. With none cached it refetches, and the reply only refills the row, so
     * the dialog needs another tap.
     */
    @OnClick(R2.id.layout_coupon)
    public void goCoupon() {
        if (!isEmpty()) {
            if (!CollectionUtil.isEmptyOrNull(mCouponList)) {
                showListDialog(0);
            } else {
                mPresenter.getCouponList(mGoodsId);
            }
        }
    }

    @OnClick(R2.id.layout_promotion)
    public void goPromotion() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null)
            return;
        showListDialog(2);
    }

    /**
     * Text of the first jumpable promotion tip, sent with the full-present tap event.
     */
    String promotionTips;

    /**
     * Acts only while the arrow is visible, that is, when a tip allows jumping.
     */
    @OnClick(R2.id.layout_full_present)
    public void goFullPresent() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null)
            return;
        if (getView().findViewById(R.id.iv_full_present_arrow).getVisibility() == View.VISIBLE) { //如果是赠品界面
            BxSensorsData.getBuilder()
                    .setEventKey("bx.commdityDetail.givegift.button.click")
                    .appendExtraProperties("title", TextUtils.isEmpty(promotionTips) ? "" : promotionTips)
                    .track();
            PresentGoodsActivity.start(getContext(), mGoodsDetails.goods.activity_id, mGoodsDetails.goods.goods_id,
                    mGoodsDetails.goods.type);
        }
    }

    /**
     * Opens the full-reduced page by route, passing the full-cut id.
     */
    @OnClick(R2.id.layout_full_reduced)
    public void goFullReduced() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("fullCutId", mGoodsDetails.full_cut_id);
        ArouterUtils.isVaildUrl(getContext(), "/bixuan/full_reduced", bundle);
    }

    /**
     * Acts only for goods with status 3. Type 2 opens the package page, and type 4 opens the
     * combination dialog with isChoose true so the freight reply does not start a purchase. Other
     * types open the SKU dialog in choose-only mode.
     */
    @OnClick(R2.id.layout_specification)
    public void goSpecification() {
        if (mGoodsDetails != null && mGoodsDetails.goods != null) {
            if (mGoodsDetails.goods.status == 3) {
                if (mGoodsDetails.goods.type == 2) {
                    goPackageActivity(0);
                } else if (mGoodsDetails.goods.type == 4) {
                    isChoose = true;
                    showCombinationSkuDialog();
                } else {
                    mIsAddCart = false;
                    showSpecificationDialog();
                }
            }
        }
    }

    @OnClick(R2.id.layout_service)
    public void goServiceLayout() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null)
            return;
        showListDialog(1);
    }

    /**
     * Shows why the chosen address cannot be delivered to.
     */
    @OnClick(2131493836)
    public void nonsupportAddr() {
        showListDialog(4);
    }

    /**
     * Opens the address dialog.
     */
    @OnClick(2131493870)
    public void onReceiveAddress(){
        showAddressListDialog(true);
    }

    /**
     * Finds this product in the partner goods list; returns null when the partner data or the
     * match is missing.
     */
    private Goods getGoods() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null)
            return null;
        Goods goods = null;
        if (cityPartner != null && !CollectionUtil.isEmptyOrNull(cityPartner.goods_list)) {
            for (Goods item : cityPartner.goods_list) {
                if (item.goods_id.equals(mGoodsDetails.goods.goods_id)) {
                    return item;
                }
            }
        }
        return goods;
    }

    /**
     * With partner goods, opens the address page with their presents and choose_count. Without
     * them, it refetches the partner data and does not navigate this time.
     */
    private void goGiftAddressAct(Goods goods) {
        if (goods == null) {
            goods = getGoods();
        }
        if (goods != null) {
            ARouter.getInstance().build("/bixuan/upgrade_city_address")
                    .withObject("present_list", goods.present_list)
                    .withInt("choose_count", goods.choose_count)
                    .navigation();
        } else {
            mPresenter.getCityPartner(1, 10);
        }
    }

    public void goAddCart(@IType.AddCarType int addCarType) {
        this.addCarType = addCarType;

        // addCarType 1 adds to the full-present bag, and any other value adds to the cart. A
        // full-cut id of loaded details with addCarType 0 switches the from type to 24 first, even
        // when the login check below then stops the call.
        if (0 == addCarType && !isEmpty(false) && !TextUtils.isEmpty(mGoodsDetails.full_cut_id)) {
            mGoodsDetails.goods.from_type = 24;
            mFromType = mGoodsDetails.goods.from_type;
        }

        // isEmpty opens the login page when no token is stored.
        if (isEmpty()) return;
        // Pack goods go through isEligibility in cart mode (0).
        if (mGoodsDetails.goods.type == 2) {
            isEligibility(0);
        } else {
            // A single preselected SKU is added directly: the bag add sends 1 unit and the cart
            // add sends mQuantity.
            if (mIsSingleSku && !TextUtils.isEmpty(mSkuCode)) {
                if (1 == addCarType) {
                    mPresenter.addFullPresentBag(mGoodsDetails.goods, mSkuCode, 1);
                    sensorsAddCartSingle("bx.commdityDetail.Fullgift.button.click", "加入满赠包", mGoodsDetails.goods);
                } else {
                    mPresenter.addShoppingCart(new ShoppingCartAddRequestBody(null, mSkuCode, "", "", mQuantity,
                            mActivityId, mGoodsId, mPackType, mFromType, "", ""));
                    sensorsAddCartSingle("bx.commodityDetail.add.button.click", "加入购物车", mGoodsDetails.goods);
                }
            } else {
                mIsAddCart = true;
                showSpecificationDialog();
            }
        }
    }

    public void goGiftAddress() {
        goGiftAddressAct(null);
    }

    /**
     * Opens the partner rule page in a bottom sheet.
     */
    @OnClick(2131493884)
    public void goRuleLayout() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null)
            return;
        showListDialog(3);
    }

    /**
     * No login redirect for short URLs.
     */
    public void getShorturl(String url) {
        if (!isEmpty(false)) {
            mPresenter.getShorturl(url);
        }
    }

    public void getMiniCodeShareUrl(String url, int width) {
        if (!isEmpty()) {
            mPresenter.getMiniCodeShareUrl(url, width);
        }
    }

    /**
     * Cached user stored under "tag_cacheuser"; it is null when not cached, which callers check
     * before reading uid.
     */
    public PersonInfo getPersonInfo() {
        return (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
    }

    /**
     * Blanks the detail of each pack and present item in place before passing the pack on, so
     * those items in mGoodsDetails stay blank afterwards. Partners pass the partner-level price
     * and others pass getIconPrice.
     */
    private void goPackageActivity(int position) {
        for (int i = 0; i < mGoodsDetails.goods.goods_pack.pack.size(); i++) {
            mGoodsDetails.goods.goods_pack.pack.get(i).detail = "";
        }
        for (int i = 0; i < mGoodsDetails.goods.goods_pack.present.size(); i++) {
            mGoodsDetails.goods.goods_pack.present.get(i).detail = "";
        }
        if (mFromType == IType.FromType.TYPE_PARTNER) {
            PackageActivity.startSelf(getActivity(), mGoodsDetails.goods.goods_pack, mGoodsDetails.goods.goods_id, position, mGoodsType, mFromType, mActivityId,
                    mGoodsDetails.goods.getPriceByLevelForPartner(), mDefaultImg, mGoodsDetails.goods.getTitle(), mGoodsDetails.goods,scFromPage,firstSeat);
        } else {
            PackageActivity.startSelf(getActivity(), mGoodsDetails.goods.goods_pack, mGoodsDetails.goods.goods_id, position, mGoodsType, mFromType, mActivityId,
                    mGoodsDetails.goods.getIconPrice(), mDefaultImg, mGoodsDetails.goods.getTitle(), mGoodsDetails.goods,scFromPage,firstSeat);
        }
    }


    private boolean isEmpty() {
        return isEmpty(true);
    }

    /**
     * With toLogin set and no token, it opens login and reports true; otherwise it reports true
     * only when details are not loaded. toLogin false skips the token check.
     */
    private boolean isEmpty(boolean toLogin) {
        if (TextUtils.isEmpty(BsnlCacheSDK.getTokenBySP()) && toLogin) {
            ArouterUtils.goToLogin(getContext());
            return true;
        }
        return mGoodsDetails == null || mGoodsDetails.goods == null;
    }

    /**
     * Releases the video players and drops the details, so isEmpty turns true for late calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        mGoodsDetails = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Resumes video, refreshes the cart count outside group-buy mode, refreshes an open group
     * dialog, restores the set-aside VIP-day values and reloads. The saved values are not cleared
     * anywhere, so they are restored on later resumes too.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();

        if (isLogin() && mGroupType != IType.FromType.TYPE_GROUP_BUY)
            mPresenter.getCartNum();
        if (mGroupBuyDialog != null && mGroupBuyDialog.isShowing()) {
            mGroupBuyDialog.noti();
        }
        if(!TextUtils.isEmpty(stopActivityId))
            mActivityId = stopActivityId;
        if(stopFromType>0)
            mFromType = stopFromType;

        getData();
    }

    /**
     * The gift and VIP-day validations must be repeated after the page stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isGiftBuy)
            isGiftBuy = false;

        if (isVipBuy)
            isVipBuy = false;
    }

    /**
     * 0 adds a bookmark; any other value removes it.
     */
    public void setBookmarksAdd(int is_bookmarks) {
        if (is_bookmarks == 0) {
            mPresenter.bookmarksAdd(mGoodsId, mGoodsType, mPackType, mFromType);
        } else {
            mPresenter.bookmarksRemove(mGoodsId, mGoodsType);
        }
    }

    /**
     * Lets the host hide the collect row.
     */
    public void setGoneCollect() {
        if (mLayoutCollect != null)
            mLayoutCollect.setVisibility(View.GONE);
    }

    /**
     * True when the combination dialog was opened only to choose, so getFreightByTemplateId does
     * not start buyCombination.
     */
    private boolean isChoose;

    private CombinationSkuDialog mCombinationSkuDialog;

    /**
     * Built once, with the image and combination list from the first load. On confirm it stores
     * the combination and quantity and requests freight through getAddrFee. A sellable freight
     * reply then buys unless isChoose is set.
     */
    private void showCombinationSkuDialog() {
        if (mCombinationSkuDialog == null) {
            mCombinationSkuDialog = new CombinationSkuDialog(getActivity(),
                    mGoodsDetails.goods == null ? "" : mGoodsDetails.goods.image, mGoodsDetails.rsp_data_list);
            mCombinationSkuDialog.setCanceledOnTouchOutside(true);
            mCombinationSkuDialog.setCallback((combination, quantity) -> {
                this.combination = combination;
                this.quantity = quantity;
                mTvSpecification.setText(getActivity().getString(R.string.selected, combination.title));
                getAddrFee();
            });
        }
        mCombinationSkuDialog.selectCurrentPosition();
        mCombinationSkuDialog.show();
    }

    /**
     * Group-buy countdown, stopped by cancelAllTimers and onDestroyView.
     */
    private Disposable mGroupBuyDisposable;


    /**
     * Sets mIsGroupPurchase as given and skips the full-cut switch that goBuy() performs.
     */
    public void goBuy(boolean isGroupPurchase) {
        mIsGroupPurchase = isGroupPurchase;
        purchaseGoods();
    }

    /**
     * Read by setBuyFromType and by the SKU and pack settle dialogs to pick the from type and
     * price.
     */
    private boolean mIsGroupPurchase;
    /**
     * Resets mIsGroupPurchase. With a full-cut id, the from type becomes 24 unless it is the
     * full-present type.
     */
    public void goBuy() {
        mIsGroupPurchase = false;
        if (!TextUtils.isEmpty(mGoodsDetails.full_cut_id) && mGoodsDetails.goods.from_type != IType.FromType.TYPE_FULL_PRESENT) {
            mGoodsDetails.goods.from_type = 24;
            mFromType = mGoodsDetails.goods.from_type;
        }
        purchaseGoods();
    }

    /**
     * Checks run in order, and each validation request returns early. Its callback sets a flag and
     * re-enters through goBuy, which also resets mIsGroupPurchase to false. After the checks, the
     * goods type picks pack validation, the combination path or the single-SKU order.
     */
    private void purchaseGoods() {
        if (isEmpty()) {
            return;
        }
        if (mGroupBuyDialog != null && mGroupBuyDialog.isShowing()) {
            mGroupBuyDialog.dismiss();
        }
        //礼包
        if (mFromType == IType.FromType.TYPE_GIFT && !isGiftBuy) {
            mPresenter.signinValidate(mActivityId, mFromType, mGoodsId, mQuantity);
            return;
        }
        //vip日
        if (mFromType == IType.FromType.TYPE_VIPDAY && !isVipBuy) {
            mPresenter.vipDayValidate(mActivityId);
            return;
        }
        // Partner purchases need a bound region and a gift address. When the partner goods has no
        // pack_list, the address must also carry chosen presents.
        if (mFromType == IType.FromType.TYPE_PARTNER) {
            if (TextUtils.isEmpty(mRegion)) {
                ToastUtils.showShort(getString(R.string.err_input_zone));
                return;
            }
            if (giftAddress == null) {
                mPresenter.getGiftAddress();
                return;
            } else {
                if (giftAddress != null) {
                    Goods getGoods = getGoods();
                    if (getGoods != null && CollectionUtil.isEmptyOrNull(getGoods.pack_list)) {
                        if (TextUtils.isEmpty(giftAddress.select_presents)) {
                            new CommonDialog(getActivity(), R.string.tip, R.string.gift_address_tips, R.string.say_later, R.string.immediately_to, new BaseCommonDialog.IBaseDialogAction() {
                                @Override
                                public void onConfirm() {
                                    goGiftAddressAct(getGoods);
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public boolean isDismiss() {
                                    return true;
                                }
                            }).showDialog();
                            return;
                        }
                    }
                }
            }
        }

        // No-buy goods are checked first; goodsValidate then sets isNoBuy and calls goBuy again.
        if (mFromType == IType.FromType.TYPE_NO_BUY && !isNoBuy) {
            mPresenter.goodsValidate(new GoodsDetailsRequestBody(mGoodsId, mActivityId, mGoodsType, mFromType, mPackType, 0, mQuantity));
            return;
        }

        if (mGoodsDetails.goods.type == 2) {
            isEligibility(1);
        } else if (mGoodsDetails.goods.type == 4) {
            // Without a chosen combination the dialog opens with isChoose false, so the freight
            // reply after choosing buys directly.
            if (combination != null) {
                buyCombination();
            } else {
                isChoose = false;
                showCombinationSkuDialog();
            }
        } else {
            // Single-SKU goods go straight to the order screen; otherwise the SKU dialog opens in
            // buy mode.
            if (mIsSingleSku && !TextUtils.isEmpty(mSkuCode)) {
                if (CollectionUtil.isEmptyOrNull(mGoodsDetails.goods.sku_list)) {
                    ToastUtils.showShort(getString(R.string.toast_sku));
                    return;
                }
                List<SettlementRequestBody> list = new ArrayList<>();
                SettlementRequestBody body = new SettlementRequestBody();
                body.sku_code = mSkuCode;
                body.num = mQuantity;
                if (!TextUtils.isEmpty(mActivityId)) {
                    body.activity_id = mActivityId;
                }
                body.goods_id = mGoodsId;
                body.goods_type = mGoodsType;
                body.pack_type = mPackType;
                body.group_id = mGroupId;
                body.group_buying_id = mGroupBuyingId;
                setBuyFromType(body);
                list.add(body);
                sensorsBuyNowSingle("bx.commodityDetail.button.buy.click", "立即购买", mGoodsDetails.goods);
                OrderDetailActivity.startOrder(getActivity(), removeActivityId(list), "", selectAddressIdByDialog,fromPage, mGoodsDetails.goods,firstSeat,"商品详情");

            } else {
                mIsAddCart = false;
                mIsBuy = true;
                showSpecificationDialog();
            }
        }
    }

    /**
     * In group-buy mode, a group purchase (mIsGroupPurchase true) sends mFromType. Otherwise
     * mGroupType is sent and a start or join is tracked, counting as a join when mGroupId is set.
     * Outside group-buy mode, mFromType is sent.
     */
    private void setBuyFromType(SettlementRequestBody body) {
        if (mGroupType == IType.FromType.TYPE_GROUP_BUY) {
            if (mIsGroupPurchase) {
                body.from_type = mFromType;
            } else {
                if (TextUtils.isEmpty(mGroupId)) {
                    BXSensorsDataSDK.Click.onGroupInitiate(getString(R.string.goods_details_title));

                } else {
                    BXSensorsDataSDK.Click.onGroupJoinIn(getString(R.string.goods_details_title));
                }
                body.from_type = mGroupType;
            }
        } else {
            body.from_type = mFromType;
        }
    }


    /**
     * Each pack goods contributes its first SKU's code, from_type and package number, and a goods
     * without SKUs sends only the activity id. The body uses goods type 2 and the quantity from
     * the combination dialog.
     */
    private void buyCombination() {
        if (combination == null) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : combination.goods_pack.pack) {
            Map<String, Object> map = new HashMap<>();
            if (!CollectionUtil.isEmptyOrNull(g.sku_list)) {
                map.put("sku_code", g.sku_list.get(0).sku_code);
                map.put("from_type", g.sku_list.get(0).from_type);
                map.put("num", g.sku_list.get(0).package_goods_number);
            }
            map.put("activity_id", mActivityId);
            list.add(map);
        }
        List<SettlementRequestBody> list2 = new ArrayList<>();
        SettlementRequestBody body = new SettlementRequestBody();
        body.num = quantity;
        body.goods_id = combination.goods_id;
        body.goods_type = 2;
        body.pack_list = list;
        body.sku_code = combination.goods_pack.sku_code;
        body.pack_type = combination.goods_pack.pack_type;
        body.activity_id = mActivityId;
        body.from_type = mFromType;
        list2.add(body);

        Goods goods = new Goods();
        goods.goods_id = combination.goods_id;
        goods.type = 2;
        goods.pack_type = combination.goods_pack.pack_type;
        goods.activity_id = mActivityId;
        goods.from_type = mFromType;
        OrderDetailActivity.startOrder(getActivity(), removeActivityId(list2), "", selectAddressIdByDialog,"goods_detail",goods, firstSeat,"商品详情");
    }

    /**
     * Only turns the list into JSON with Gson.
     */
    private String removeActivityId(List<SettlementRequestBody> list2) {
        return new Gson().toJson(list2);
    }

    /**
     * Both adapters report taps here. The pack limit defaults to 1 when it is 0.
     */
    private void initPack() {
        mPackageAdapter.setACTListener(this);
        mPresentAdapter.setACTListener(this);
        if (mFromType == IType.FromType.TYPE_PARTNER) {
            mPackageAdapter.setCityPartner(true);
            mPresentAdapter.setCityPartner(true);
        }
        if (mGoodsPack != null) {
            mLlPack.setVisibility(View.VISIBLE);
            if (mGoodsPack.pack_selected_num == 0) {
                mGoodsPack.pack_selected_num = 1;
            }
            // The tag 153 (and 256 for presents below) comes back as packageType in onSkuListShow.
            // There it picks the adapter in getPackData and getPackMaxNum.
            mPackageAdapter.setMaxNum(mGoodsPack.pack_selected_num, IType.PackType.PACK);
            // 套餐商品与赠品统一编号
            int index = 0;
            // Example: three pack goods and two presents get the numbers 1 to 5. Unique numbers
            // keep the mSkus keys of packs and presents from clashing.
            for (Goods goods : mGoodsPack.pack) {
                index++;
                goods.index_num = index;
            }
            for (Goods goods : mGoodsPack.present) {
                index++;
                goods.index_num = index;
            }
            // Pack type 1 makes every pack and present item required and selected. Otherwise only
            // pack goods whose id is in pack_selected_goods become required and selected.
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
                List<String> selectedIds = Arrays.asList(mGoodsPack.pack_selected_goods.split(","));
                if (!CollectionUtil.isEmptyOrNull(selectedIds)) {
                    for (String id : selectedIds) {
                        for (Goods goods : mGoodsPack.pack) {
                            if (id.equals(goods.goods_id)) {
                                goods.isRequired = true;
                                goods.isSelect = true;
                                break;
                            }
                        }
                    }
                }
            }
            // The present limit is clamped: 0 becomes 1, and a limit above the present count drops
            // to that count, so 5 with two presents becomes 2.
            if (mGoodsPack.present_selected_num == 0) {
                mGoodsPack.present_selected_num = 1;
            }
            if (mGoodsPack.present.size() < mGoodsPack.present_selected_num) {
                mGoodsPack.present_selected_num = mGoodsPack.present.size();
            }
            mPackageAdapter.setNewData(mGoodsPack.pack);
            if (CollectionUtil.isEmptyOrNull(mGoodsPack.present)) {
                mTvPresentNum.setVisibility(View.GONE);
                mRecPresent.setVisibility(View.GONE);
            } else {
                mTvPresentNum.setText(getString(R.string.choose_present, mGoodsPack.present.size(), mGoodsPack.present_selected_num));
                mPresentAdapter.setNewData(mGoodsPack.present);
                mPresentAdapter.setMaxNum(mGoodsPack.present_selected_num, IType.PackType.PRESENT);
            }
        }
    }

    /**
     * A new picker for each tap. On confirm, the SKU is stored by index_num and copied into the
     * item. An optional item becomes selected, first unselecting the earliest selected item when
     * the limit is reached.
     */
    private void showComboSkuDialog(List<Sku> skuList, String img, float price, boolean isPack) {
        mComboSkuDialog = new ProductSkuDialog(getActivity(), img, price, isPack);
        mComboSkuDialog.setCallback((sku, num) -> {
            mSkus.put(mCurrentGoods.index_num, sku);
            if (mCurrentGoods != null) {
                mCurrentGoods.properties_name = sku.properties_name;
                mCurrentGoods.sku_code = sku.sku_code;
                mCurrentGoods.price = sku.price;
                mCurrentGoods.vip_price = sku.vip_price;
                mCurrentGoods.region_price = sku.region_price;
                mCurrentGoods.director_price = sku.director_price;
                mCurrentGoods.package_goods_number = sku.package_goods_number;
                if (!mCurrentGoods.isRequired) {
                    // 已达可选上限时，取消第一个已选商品
                    if (!selective() && !mCurrentGoods.isSelect) {
                        for (Goods goods : getPackData()) {
                            if (goods.isSelect) {
                                goods.isSelect = false;
                                break;
                            }
                        }
                    }
                    mCurrentGoods.isSelect = true;
                }
                onClick();
                mPackageAdapter.notifyDataSetChanged();
                mPresentAdapter.notifyDataSetChanged();
            }
        });
        // Preselects the item's earlier choice when the picker reopens.
        if (!CollectionUtil.isEmptyOrNull(skuList)) {
            mComboSkuDialog.setData(skuList);
        }
        if (mSkus.get(mCurrentGoods.index_num) != null) {
            mComboSkuDialog.setSelectSku((Sku) mSkus.get(mCurrentGoods.index_num));
        }
        mComboSkuDialog.show();
        mComboSkuDialog.setCanceledOnTouchOutside(true);
        mComboSkuDialog.setOnDismissListener(dialog -> {

        });
    }

    /**
     * Called from the group list dialog; joins the tapped group.
     */
    @Override
    public void onClick(String groupId) {
        mGroupId = groupId;
        goBuy();
    }

    /**
     * Count from the combination dialog, used by buyCombination; it is separate from mQuantity.
     */
    private int quantity;

    private ICallBack mICallBack;

    /**
     * Host that receives the details, scroll changes, permission text and buy-state changes.
     */
    public void setReceiveGoodsDetailListener(ICallBack listener) {
        this.mICallBack = listener;
    }

    /**
     * Timers are stopped along with the view, so they do not touch unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mGroupBuyDisposable != null) {
            mGroupBuyDisposable.dispose();
            mGroupBuyDisposable = null;
        }
    }

    /**
     * Stops both countdowns and the head-list timers.
     */
    public void cancelAllTimers() {//解除定时器
        if (mGroupBuyDisposable != null) {
            mGroupBuyDisposable.dispose();
            mGroupBuyDisposable = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mGoodsGroupBuyingAdapter != null
                && !CollectionUtil.isEmptyOrNull(mGoodsGroupBuyingAdapter.getData())) {
            mGoodsGroupBuyingAdapter.cancelAllTimers();
        }
    }

    // 地址选择
    AddressListDialog addressListDialog;

    /**
     * On a default load with more than one address, the first one is checked and selected. The
     * address row is filled only while it is empty: with an address its freight is requested, and
     * without one a prompt is shown.
     */
    @Override
    public void getAddressList(boolean success, List<Address> addressList, int templateId, boolean isDefault) {
        if (addressListDialog != null) {
            if (addressListDialog == null) {
                showAddressListDialog(false);
            }
            if (isDefault && addressList!=null && addressList.size()>1){
                addressList.get(0).isCheck= true;
                addressListDialog.setSelectIndex(0);
            }
            addressListDialog.setList(addressList,isDefault);
        }

        if(tv_to_receiver_add!=null){
            if (TextUtils.isEmpty(tv_to_receiver_add.getText().toString())) {
                Address address = addressListDialog.getItemByIndex();
                tv_receive_fee.setVisibility(View.GONE);
                if(address!=null){
                    tv_to_receiver_add.setText(address.getFullAddress());

                    province = address.province;
                    mPresenter.getFreightByTemplateId( templateId, 1,address.province ,pCode,"");
                }else{
                    tv_to_receiver_add.setText("请选择收货地区");
                }
            }
        }
    }

    @OnClick(2131495215)
    public void groupBuyMore() {
        mPresenter.groupList(getPersonInfo() != null ? getPersonInfo().uid : "", mGroupBuyingId);
    }

    @Override
    public void showError(String msg, boolean failed) {
        super.showError(msg, failed);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * A saved address was picked: its id goes to the order, and freight is requested by province
     * with an empty code.
     */
    @Override
    public void onDialogAddrSelect(Address address, int templateId) {
        if(address!=null && tv_to_receiver_add!=null){
            tv_to_receiver_add.setText(address.getFullAddress());

            selectAddressIdByDialog = address.address_id;
        }else{
            selectAddressIdByDialog ="";
        }
        if (address != null) {
            province = address.province;
            mPresenter.getFreightByTemplateId(templateId, 1,address.province ,"","");
        }
    }

    /**
     * Last region chosen, reused by getAddrFee and the freight requests.
     */
    private String province, pCode;

    /**
     * A region was picked without a saved address: the address id is cleared, and freight uses the
     * province and code.
     */
    @Override
    public void onDialogOtherAddr(String showText, String province ,String pCode , int templateId) {

        if (!TextUtils.isEmpty(province)) {
            tv_to_receiver_add.setText(showText);
        }
        this.province = province;
        this.pCode = pCode;
        selectAddressIdByDialog = "";
        mPresenter.getFreightByTemplateId(templateId, 1,province,pCode,"");
    }

    @Override
    public void onDialogLoadMore(int page, int pageSize, int templateId) {
        mPresenter.getAddressList(page, pageSize, templateId);
    }

    /**
     * Created on first use and given an empty list; showIt decides whether it appears.
     */
    public void showAddressListDialog(boolean showIt) {

        if (addressListDialog == null) {
            addressListDialog = new AddressListDialog(getActivity());
            addressListDialog.setAddressAction(this);

            addressListDialog.setList(null, true);
        }
        if (addressListDialog != null && showIt) {
            addressListDialog.show();
        }
    }

    /**
     * Last freight result, read by the rule click listener.
     */
    FreightCalculate tempCalculate;
    /**
     * A failed request falls back to FreightCalculate.getSupport(). When the text is the look_rule
     * string, tapping it opens the rule list. A sellable result enables buying on the host and,
     * for type 4 goods not opened only to choose, starts buyCombination. Otherwise buying is
     * disabled.
     */
    @Override
    public void getFreightByTemplateId(boolean success, FreightCalculate data) {

        if (!success) {
            data = FreightCalculate.getSupport();
        }
        tempCalculate = data;
        String msg = tempCalculate.getFerightText();
        tv_receive_fee.setText(msg);
        tv_receive_fee.setVisibility(View.VISIBLE);

        if (msg.equals(getString(R.string.look_rule))) {
            tv_receive_fee.setOnClickListener(v -> {
                if (tempCalculate != null && !CollectionUtil.isEmptyOrNull(tempCalculate.getFirstFeright())) {
                    //展示规则
                    ExpressRuleListDialog dialog = new ExpressRuleListDialog(getActivity(), tempCalculate.getFirstFeright());
                    dialog.show();
                }
            });
        } else {
            tv_receive_fee.setOnClickListener(null);
        }

        if (data.isSell()) {
            if (mICallBack != null) {
                mICallBack.onChangeBuyStatus(true, "");

                if (mGoodsType == 4) {
                    if (isChoose) return;
                    buyCombination();
                }
            }
        } else {
            if (mICallBack != null)
                mICallBack.onChangeBuyStatus(false, "");
        }
    }

    /**
     * Opens the full list for the current type, goods id and from type.
     */
    @OnClick(R2.id.mTvProductCommentsMore)
    public void goProductCommentsListMore() {
        ProductCommentsListActivity.start(getContext(), mGoodsDetails.goods.type, mGoodsId, mFromType);
    }

    @OnClick(R2.id.mTvEvaluateMore)
    public void goEvaluateListMore() {
        GoodsEvaluateListActivity.start(getContext(), mGoodsDetails.goods.type, mGoodsId, mFromType);
    }

    /**
     * Shows at most two evaluations with a new adapter, then reports the visibility of both
     * sections to the host.
     */
    @Override
    public void showGoodsEvaluateList(boolean success, GoodsEvaluateListPage bean) {
        if (success && bean != null && bean.pageInfo != null) {
            if (bean != null && !CollectionUtil.isEmptyOrNull(bean.pageInfo.getRows())) {
                List<GoodsEvaluate> evals;
                List<GoodsEvaluate> datas = bean.pageInfo.getRows();
                if (datas.size() > 2) {
                    evals = datas.subList(0, 2);
                } else {
                    evals = datas;
                }
                GoodsEvaluateAdapter adapter = new GoodsEvaluateAdapter(evals);
                adapter.setType(GoodsEvaluateAdapter.Type.Goods);
                rv_evaluate_list.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_evaluate_list.setAdapter(adapter);
                layout_eval_content.setVisibility(View.VISIBLE);
            } else {
                showGoodsEvaluateList(false, null);
                layout_eval_content.setVisibility(View.GONE);
            }
        } else {
            layout_eval_content.setVisibility(View.GONE);
        }
        if (mICallBack != null) {
            mICallBack.onSetGoodsEvaluateList(layout_eval_content.getVisibility() == View.VISIBLE,
                    mLayoutProductComments.getVisibility() == View.VISIBLE);
        }
    }

    @Override
    public void getMiniCodeUrl(boolean success, Map<String, Object> stringObjectMap) {
        if (mICallBack != null) {
            mICallBack.showMiniCodeUrl((String) stringObjectMap.get("file_path"));
        }
    }

    /**
     * Shows the total and at most two comments. For loaded non-combination goods it then requests
     * the evaluation list; combination goods or missing details are reported to the host with no
     * evaluation section.
     */
    @Override
    public void showProductCommentsList(boolean success, ProductCommentsListPage bean) {
        if (success && bean != null && bean != null) {
            mTvProductCommentsMore.setText(getString(R.string.all_comment_format, bean.getTotal()));
            if (bean != null && !CollectionUtil.isEmptyOrNull(bean.getRows())) {
                List<ProductComments> comments;
                List<ProductComments> datas = bean.getRows();
                if (datas.size() > 2) {
                    comments = datas.subList(0, 2);
                } else {
                    comments = datas;
                }
                mProductCommentsAdapter.setNewData(comments);
                mLayoutProductComments.setVisibility(View.VISIBLE);
            } else {
                mLayoutProductComments.setVisibility(View.GONE);
            }
        } else {
            mLayoutProductComments.setVisibility(View.GONE);
        }

        if (mGoodsDetails == null || mGoodsDetails.goods == null
                || mGoodsDetails.goods.type == 4) {
            if (mICallBack != null) {
                mICallBack.onSetGoodsEvaluateList(false,
                        mLayoutProductComments.getVisibility() == View.VISIBLE);
            }
            return;
        }
        mPresenter.getGoodsEvaluateList(mGoodsDetails.goods.type, mGoodsDetails.goods.goods_id,
                mGoodsDetails.goods.from_type);
    }

    @Override
    public void onClick() {

    }

    /**
     * Reloads only while the activity is alive.
     */
    @Override
    public void onInitData() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            initData();
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Also refreshes the open group list.
     */
    @Override
    public void onInitAndMoreData() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            initData();
            if (mGroupBuyDialog != null && mGroupBuyDialog.isShowing()) {
                groupBuyMore();
            }
        }
    }

    @Override
    public void onSkuListShow(Goods goods, int packageType, boolean isAdd) {
        // packageType is the adapter tag, 153 or 256. It is kept in mType, which getPackData and
        // getPackMaxNum read.
        mCurrentGoods = goods;
        mType = packageType;
        // The picker opens only when isAdd is true.
        if (isAdd) {
            showComboSkuDialog(goods.sku_list, goods.pic, goods.getPriceByFromType(), true);
        }
    }

    /**
     * Items of the adapter named by mType; null when mType is neither tag.
     */
    private List<Goods> getPackData() {
        if (mType == IType.PackType.PACK) {
            return mPackageAdapter.getData();
        } else if (mType == IType.PackType.PRESENT) {
            return mPresentAdapter.getData();
        }
        return null;
    }

    private int getPackMaxNum() {
        if (mType == IType.PackType.PACK) {
            return mPackageAdapter.getPackMaxNum();
        } else if (mType == IType.PackType.PRESENT) {
            return mPresentAdapter.getPackMaxNum();
        }
        return 0;
    }

    /**
     * True when one more pick fits. Example: a maximum of 2 with 2 selected gives 3 > 2, so it
     * returns false and the caller unselects one first.
     */
    public boolean selective() {
        int count = 0;
        for (Goods g : getPackData()) {
            if (g.isSelect)
                count++;
        }
        if (count + 1 > getPackMaxNum())
            return false;
        return true;
    }

    /**
     * Closed by getGoodsDetails in group-buy mode.
     */
    private PackSettleDialog mPackSettleDialog;

    /**
     * Checks the pack selection, then opens the settle dialog. A selected item without a SKU, or a
     * count that differs from the required number, shows a tip on the row for one second, scrolls
     * near it and returns. Type 0 adds to the cart or bag, and type 1 orders.
     */
    private void isEligibility(final int type) {
        List<Goods> skuList = new ArrayList<>();
        StringBuffer showNums = new StringBuffer();
        StringBuffer packageSkus = new StringBuffer();
        int count = 0;
        for (int i = 0; i < mPackageAdapter.getData().size(); i++) {
            Goods g = mPackageAdapter.getData().get(i);
            if (g.isSelect) {
                if (TextUtils.isEmpty(g.sku_code)) {
                    String tip = g.isRequired ? (TextUtils.isEmpty(g.sku_tip) ?
                            getString(R.string.pack_required_tip, g.getTitle(), "") :
                            getString(R.string.pack_required_tip, g.getTitle(), g.sku_tip))
                            : getString(R.string.present_tip, mGoodsPack.present_selected_num);
                    mPackageAdapter.setSelectTip(true, i, tip);
                    // Example: banner 750, content 1200 and rows 200 high at index 2 give (750 +
                    // 1200 + 600) / 2 = 1275.
                    int location = (mBanner.getHeight()
                            + getView().findViewById(R.id.layout_content).getHeight()
                            + mPackageAdapter.getViewByPosition(mRecPack, i, R.id.layout_item).getHeight() * (i + 1)) / 2;
                    mScrollView.scrollTo(0, location);
                    new Handler().postDelayed(() -> mPackageAdapter.setSelectTip(false, 0, ""), 1000);
                    return;
                } else {
                    showNums.append(g.package_goods_number);
                    showNums.append(",");
                    packageSkus.append(g.sku_code);
                    packageSkus.append(",");
                    count++;
                    skuList.add(g);
                }
            }
        }
        List<Goods> presentList = new ArrayList<>();
        StringBuffer presentShowNums = new StringBuffer();
        StringBuffer presentSkus = new StringBuffer();
        int presentCount = 0;
        for (int i = 0; i < mPresentAdapter.getData().size(); i++) {
            Goods g = mPresentAdapter.getData().get(i);
            if (g.isSelect) {
                if (TextUtils.isEmpty(g.sku_code)) {
                    String tip = g.isRequired ? (TextUtils.isEmpty(g.sku_tip) ?
                            getString(R.string.pack_required_tip, g.getTitle(), "") :
                            getString(R.string.pack_required_tip, g.getTitle(), g.sku_tip))
                            : getString(R.string.pack_goods_tip, mGoodsPack.pack_selected_num);
                    mPresentAdapter.setSelectTip(true, i, tip);
                    int location = (mBanner.getHeight()
                            + getView().findViewById(R.id.layout_content).getHeight()
                            + mRecPack.getHeight() + mPresentAdapter.getViewByPosition(mRecPresent, i, R.id.layout_item).getHeight() * (i + 1)) / 2;
                    mScrollView.scrollTo(0, location);
                    new Handler().postDelayed(() -> mPresentAdapter.setSelectTip(false, 0, ""), 1000);
                    return;
                } else {
                    presentShowNums.append(g.package_goods_number);
                    presentShowNums.append(",");
                    presentSkus.append(g.sku_code);
                    presentSkus.append(",");
                    presentCount++;
                    presentList.add(g);
                }
            }
        }

        // Counts must match exactly: with pack_selected_num 2 and one choice, the tip appears at
        // row 1.
        if (count != mGoodsPack.pack_selected_num) {
            String tip = getString(R.string.pack_goods_tip, mGoodsPack.pack_selected_num);
            mPackageAdapter.setSelectTip(true, count, tip);
            int location = (mBanner.getHeight()
                    + getView().findViewById(R.id.layout_content).getHeight()
                    + mPackageAdapter.getViewByPosition(mRecPack, 0, R.id.layout_item).getHeight() * (count + 1)) / 2;
            mScrollView.scrollTo(0, location);
            new Handler().postDelayed(() -> mPackageAdapter.setSelectTip(false, 0, ""), 1000);
            return;
        }

        if (presentCount != mGoodsPack.present_selected_num) {
            String tip = getString(R.string.present_tip, mGoodsPack.present_selected_num);
            mPresentAdapter.setSelectTip(true, presentCount, tip);
            int location = (mBanner.getHeight()
                    + getView().findViewById(R.id.layout_content).getHeight()
                    + mRecPack.getHeight() + mPresentAdapter.getViewByPosition(mRecPresent, 0, R.id.layout_item).getHeight() * (presentCount + 1)) / 2;
            mScrollView.scrollTo(0, location);
            new Handler().postDelayed(() -> mPresentAdapter.setSelectTip(false, 0, ""), 1000);
            return;
        }

        // Group-buy mode passes mGroupType; otherwise mFromType is passed.
        mPackSettleDialog = new PackSettleDialog(getActivity(), skuList, presentList,
                mGoodsDetails.goods, mGroupType == IType.FromType.TYPE_GROUP_BUY ?
                mGroupType : mFromType, mIsGroupPurchase);
        mPackSettleDialog.setCallback(quantity -> {
            // Trailing commas are cut, so "A,B," becomes "A,B"; an empty buffer stays empty.
            final String sepStr = (!TextUtils.isEmpty(packageSkus)) ?
                    packageSkus.substring(0, packageSkus.length() - 1) :
                    packageSkus.toString();

            final String sepInt = !TextUtils.isEmpty(showNums) ?
                    showNums.substring(0, showNums.length() - 1).toString() :
                    showNums.toString();

            final String presentStr = (!TextUtils.isEmpty(presentSkus)) ?
                    presentSkus.substring(0, presentSkus.length() - 1) :
                    presentSkus.toString();

            final String presentInt = !TextUtils.isEmpty(presentShowNums)
                    ? presentShowNums.substring(0, presentShowNums.length() - 1).toString() : presentShowNums.toString();
            switch (type) {
                case 0: //加入购物车
                    if (1 == addCarType) {
                        mPresenter.addFullPresentBag(mGoodsDetails.goods, skuList, presentList, quantity);
                        sensorsAddCartCombo("bx.commdityDetail.Fullgift,button.click", "加入满赠包", mGoodsDetails.goods);
                    } else {
                        mPresenter.addShoppingCart(new ShoppingCartAddRequestBody(skuList,
                                mGoodsPack.sku_code, sepStr, presentStr, quantity, mActivityId, mGoodsId,
                                mGoodsPack.pack_type, mFromType, sepInt, presentInt));
                    }
                    sensorsAddCartCombo("bx.commodityDetail.add.button.click", "加入购物车", mGoodsDetails.goods);
                    break;
                case 1: //立即购买
                    // Order path: maps for the selected pack and present items, with the group ids
                    // and from type set by setBuyFromType.
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Goods goods : mPackageAdapter.getData()) {
                        if (goods.isSelect) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("sku_code", goods.sku_code);
                            map.put("from_type", goods.from_type);
                            map.put("activity_id", mActivityId);
                            map.put("num", goods.package_goods_number);
                            list.add(map);
                        }
                    }
                    List<Map<String, Object>> list3 = new ArrayList<>();
                    for (Goods goods : mPresentAdapter.getData()) {
                        if (goods.isSelect) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("sku_code", goods.sku_code);
                            map.put("from_type", goods.from_type);
                            map.put("activity_id", mActivityId);
                            map.put("num", goods.package_goods_number);
                            list3.add(map);
                        }
                    }
                    List<SettlementRequestBody> list2 = new ArrayList<>();
                    SettlementRequestBody body = new SettlementRequestBody();
                    body.num = quantity;
                    body.goods_id = mGoodsId;
                    body.goods_type = mGoodsType;
                    body.pack_list = list;
                    body.present_list = list3;
                    body.sku_code = mGoodsPack.sku_code;
                    body.pack_type = mGoodsPack.pack_type;
                    body.activity_id = mActivityId;
                    body.group_id = mGroupId;
                    body.group_buying_id = mGroupBuyingId;
                    setBuyFromType(body);
                    list2.add(body);

                    Goods goods = new Goods();
                    goods.goods_id = mGoodsId;
                    goods.type = mGoodsType;
                    goods.pack_type = mGoodsPack.pack_type;
                    goods.activity_id = mActivityId;
                    goods.from_type = mFromType;
                    sensorsBuyNowCombo("bx.commodityDetail.button.buy.click", "立即购买", goods);
                    OrderDetailActivity.startOrder(getActivity(), removeActivityId(list2), "", selectAddressIdByDialog,"goods_detail",goods,firstSeat,"商品详情");
                    break;
                default:
                    break;
            }
        });
        mPackSettleDialog.show();
    }

    /**
     * The region can only be chosen while it is empty. Users without permission see
     * mPermissionStr, and others confirm before the picker opens.
     */
    @OnClick(2131493879)
    public void goRegionLayout() {
        if (mGoodsDetails == null || mGoodsDetails.goods == null)
            return;
        //可以修改 已选的不能改,未选可以改
        if (TextUtils.isEmpty(mRegion)) {
            if (!isShow) {
                ToastUtils.showShort(mPermissionStr);
                return;
            }
            new CommonDialog(getActivity(), R.string.select_city_tip_title, R.string.select_city_tip, R.string.cancel, R.string.sure, new BaseCommonDialog.IBaseDialogAction() {
                @Override
                public void onConfirm() {
                    showCitySelelct();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public boolean isDismiss() {
                    return true;
                }
            }).showDialog();
        }
    }

    /**
     * Tracked as adding when is_bookmark was 0.
     */
    @OnClick(2131493712)
    public void collect() {
        if (!isEmpty()) {
            setBookmarksAdd(mGoodsDetails.is_bookmark == 0 ? 0 : 1);
            BXSensorsDataSDK.Page.onGoodsCollectionRount(scFromPage,mGoodsDetails.goods,mGoodsDetails.is_bookmark == 0);
        }
    }

    /**
     * Requires login, then opens member pay with 2.
     */
    @OnClick(R2.id.layout_syb)
    public void layoutSyb() {
        if (isLogin(true))
            MemberPayActivity.start(getContext(), 2);
    }

    /**
     * Saves one image per call: downPic saves the first, removes it and calls this method again
     * until none remain, and then save_material_tip shows. The loading toast and event fire only
     * on the first call of a run, while the count still equals mBannerImgNum.
     */
    @OnClick(2131493823)
    public void materialDown() {
        if (!isEmpty()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                if (!CollectionUtil.isEmptyOrNull(mBanners)) {
                                    if (mBanners.size() == mBannerImgNum) {
                                        ToastUtils.showShort(getString(R.string.save_material_loding));
                                        BXSensorsDataSDK.Click.onGoodsDetailDown();
                                    }
                                    downPic();
                                } else {
                                    ToastUtils.showShort(getString(R.string.save_material_tip));
                                }
                            } else if (!permission.shouldShowRequestPermissionRationale) {
                                PermissionUtils.needSDPermission(getActivity());
                            }
                        }
                    });
        }
    }

    /**
     * The invite code is added to mShareBtn.url in place before the share sheet is built.
     */
    @OnClick(R2.id.layout_share)
    public void layoutShare() {
        if (!isEmpty() && mShareBtn != null) {
            PersonInfo info = getPersonInfo();
            if (info != null && !TextUtils.isEmpty(info.invite_code)) {
                mShareBtn.url = StringUtil.addInviteCode(mShareBtn.url, info.invite_code);
            }
            ShareDialog.Builder(getContext())
                    .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                    .setLayoutData(mShareBtn)
                    .setShareButtonListener(new ShareButtonListener() {
                        @Override
                        public void onClick(@ShareType int type, String extra) {
                            switch (type) {
                                case -2:
                                    BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage,mGoodsDetails.goods,BXSensorsDataSDK.Valus.ShareWay.TIMELINE);
                                    break;
                                case -1:
                                    BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage,mGoodsDetails.goods,BXSensorsDataSDK.Valus.ShareWay.WECHAT);
                                    break;
                            }
                        }
                    }).show();
        }
    }

    /**
     * The loop handles the first banner and then breaks. The file downloads on an io thread,
     * decoding and saving run on a new thread, and the removal and the next materialDown call run
     * on the UI thread.
     */
    @SuppressLint("CheckResult")
    private void downPic() {
        for (Banner banner : mBanners) {
            Observable
                    .create(new ObservableOnSubscribe<File>() {
                        @Override
                        public void subscribe(ObservableEmitter<File> e) throws Exception {
                            File file = Glide.with(GoodsDetailsTopFragment.this.getActivity()).load(banner.url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            e.onNext(file);
                            e.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            Bitmap bitmap = null;
                            try {
                                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ImageUtils.saveRealNotify((BaseMVPActivity) getActivity(), bitmap);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!CollectionUtil.isEmptyOrNull(mBanners))
                                        mBanners.remove(0);
                                    materialDown();
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
            break;
        }
    }

    CommonCityPicker commonCityPicker;

    /**
     * The picker is reused. Each selection stores the names and ids and submits them through
     * checkArea.
     */
    private void showCitySelelct() {
        if (commonCityPicker == null) {
            commonCityPicker = new CommonCityPicker(getContext(), 2, "");
        }
        commonCityPicker.setOnSelectListener(new OnCitySelectListener() {
            @Override
            public void onSelect(ProvinceBean province, ProvinceBean.CityListBean citys, ProvinceBean.CityListBean.ZoneBean area) {
                String showAddress = new String();
                if (province != null) {
                    provinceName = province.getName();
                    pId = province.getId();
                    showAddress += (province.getName() + " ");
                }

                if (citys != null) {
                    cityName = citys.getName();
                    cId = citys.getId();
                    showAddress += (citys.getName() + " ");
                }


                if (area != null) {
                    zoneName = area.getName();
                    aId = area.getId();
                    showAddress += area.getName();
                }

                checkArea();
            }
        });
        commonCityPicker.show();
        CommonUtils.hideKeyboard(getActivity());
    }

    /**
     * Invite dialog: confirm tracks the invite and opens the share sheet with mInviteBtn.
     */
    private void showTip() {
        new CommonDialog(getActivity(), R.string.sophinx_title, R.string.group_buy_content, R.string.cancel, R.string.group_buy_friend, new BaseCommonDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {
                BXSensorsDataSDK.Click.onGroupInviteFriend(getString(R.string.goods_details_title));
                ShareDialog.Builder(getContext())
                        .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                        .setLayoutData(mInviteBtn)
                        .setShareButtonListener(new ShareButtonListener() {
                            @Override
                            public void onClick(@ShareType int type, String extra) {
                                switch (type) {
                                    case -2:
                                        BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage,mGoodsDetails.goods,BXSensorsDataSDK.Valus.ShareWay.WECHAT);
                                        break;
                                    case -1:
                                        BXSensorsDataSDK.Page.onGoodsShareRount(scFromPage,mGoodsDetails.goods,BXSensorsDataSDK.Valus.ShareWay.TIMELINE);
                                        break;
                                }
                            }
                        }).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean isDismiss() {
                return true;
            }
        }).showDialog();
    }

    /**
     * All three names are needed. On success, submitAreaStatus shows the region.
     */
    public void checkArea() {

        if (TextUtils.isEmpty(provinceName)
                || TextUtils.isEmpty(cityName)
                ||TextUtils.isEmpty(zoneName)) {
            ToastUtils.showShort(R.string.select_area);
            return;
        }

        if (mPresenter == null)
            return;
        mPresenter.submitArea(provinceName, cityName, zoneName, pId, cId, aId);
    }

    /**
     * Without a chosen province, the address flow runs first: loadFirst, then getAddressList asks
     * for freight. With a province, freight is requested for the combination's template. Needs a
     * non-null combination.
     */
    private void getAddrFee() {
        if (TextUtils.isEmpty(province)) {
            setAddressListFee(combination.getTemplateId());
        } else {
            if (addressListDialog != null)
                addressListDialog.setTemplateId(combination.getTemplateId());
            mPresenter.getFreightByTemplateId(combination.getTemplateId(), 1, province,pCode,"");
        }
    }


    /**
     * Add-to-cart event for a single goods, with the order price and the paid price.
     */
    private void sensorsAddCartSingle(String eventKey, String title, Goods goods) {
        BxSensorsData.getBuilder()
                .setEventKey(eventKey)
                .appendExtraKey(goods.goods_id)
                .appendExtraProperties("title", title)
                .appendExtraProperties("commodity_id", goods.goods_id)
                .appendExtraProperties("commodity_name", goods.title)
                .appendExtraProperties("goods_type", goods.type)
                //下单价格
                .appendExtraProperties("price_of_commodity", goods.getNewPrice())
                //真实支付价格
                .appendExtraProperties("real_price", goods.getPriceByLevel())
                .appendExtraProperties("first_commodity", goods.first_commodity)
                .appendExtraProperties("second_commodity", goods.second_commodity)
                .track();
    }

    /**
     * Combo add-to-cart event using the suit fields.
     */
    private void sensorsAddCartCombo(String eventKey, String title, Goods mGoodsDetails) {
        BxSensorsData.getBuilder()
                .setEventKey(eventKey)
                .appendExtraKey(mGoodsDetails.goods_id)
                .appendExtraProperties("title", title)
                .appendExtraProperties("suit_id", mGoodsDetails.goods_id)
                .appendExtraProperties("suit_name", mGoodsDetails.title)
                .appendExtraProperties("goods_type", mGoodsDetails.type)
                //下单价格
                .appendExtraProperties("price_of_commodity", mGoodsDetails.getNewPrice())
                //实际支付价格
                .appendExtraProperties("real_price", mGoodsDetails.getPriceByLevel())
                .track();
    }

    /**
     * Buy event whose id comes from the argument; the other fields come from the loaded goods.
     */
    private void sensorsBuyNowSingle(String eventKey, String title, Goods mGoodsDetails) {
        BxSensorsData.getBuilder()
                .setEventKey(eventKey)
                .appendExtraKey(mGoodsDetails.goods_id)
                .appendExtraProperties("title", title)
                .appendExtraProperties("commodity_id", mGoodsDetails.goods_id)
                .appendExtraProperties("commodity_name", this.mGoodsDetails.goods.title)
                .appendExtraProperties("goods_type", this.mGoodsDetails.goods.type)
                .appendExtraProperties("pack_type", this.mGoodsDetails.goods.pack_type)
                .appendExtraProperties("activity_id", this.mGoodsDetails.goods.activity_id)
                .appendExtraProperties("from_type", this.mGoodsDetails.goods.from_type)
                //下单价格
                .appendExtraProperties("price_of_commodity", this.mGoodsDetails.goods.getNewPrice())
                //实际支付价格
                .appendExtraProperties("real_price", this.mGoodsDetails.goods.getPriceByLevel())
                .appendExtraProperties("first_commodity", this.mGoodsDetails.goods.first_commodity)
                .appendExtraProperties("second_commodity", this.mGoodsDetails.goods.second_commodity)
                .track();
    }

    /**
     * Combo buy event built entirely from the goods passed in.
     */
    private void sensorsBuyNowCombo(String eventKey, String title, Goods goods) {
        BxSensorsData.getBuilder()
                .setEventKey(eventKey)
                .appendExtraKey(goods.goods_id)
                .appendExtraProperties("title", title)
                .appendExtraProperties("suit_id", goods.goods_id)
                .appendExtraProperties("suit_name", goods.title)
                .appendExtraProperties("goods_type", goods.type)
                .appendExtraProperties("pack_type", goods.pack_type)
                .appendExtraProperties("activity_id", goods.activity_id)
                .appendExtraProperties("from_type", goods.from_type)
                //下单价格
                .appendExtraProperties("price_of_commodity", goods.getNewPrice())
                //实际支付价格
                .appendExtraProperties("real_price", goods.getPriceByLevel())
                .track();
    }
}
