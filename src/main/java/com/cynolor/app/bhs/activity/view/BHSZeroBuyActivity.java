/*
 * Shows a paged list of zero-price goods under a banner header, with a line for the user's locked
 * purchase and a title bar whose colour follows the scroll position. All loading goes through
 * BHSZeroBuyPresenter, and results come back through the contract View callbacks. initData starts
 * the first page and the banner. The refresh layout's listener then requests the purchase record
 * and each page, and onResult fills the adapter and rebuilds a share card from the top goods. The
 * pay button uses the record kept in payGoods to open either the goods details or a privilege URL
 * through TaoBaoAPIUtil. Login changes arrive over RxBus, reload the data and submit any pending
 * invite code, which is cleared once binding succeeds.
 */
package com.cynolor.app.bhs.activity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.bsnl_share.ShareDialog;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.listener.ShareButtonListener;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.HttpUtils;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.PageSmartRefreshLayout2;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.base.widget.popup.BHSGiftVipPopup;
import com.cynolor.app.base.widget.popup.BHSGuidePopup;
import com.cynolor.app.base.widget.share.annotation.layout.BsnlLayoutType;
import com.cynolor.app.bhs.activity.contract.IBHSZeroBuyContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.activity.presenter.BHSZeroBuyPresenter;
import com.cynolor.app.bhs.adapter.BHSZeroBuyAdapter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.store.entity.NextPage;
import com.cynolor.app.store.entity.resp.HomeVip;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.ui.login.view.LoginHomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页 - 0元购类型商品列表
 */
public class BHSZeroBuyActivity extends BaseMVPActivity<BHSZeroBuyPresenter> implements IBHSZeroBuyContract.View {

    /**
     * Views of the share card: initShareView fills the avatar, QR code, name and goods list, and
     * getShareBitmap captures layoutShare as an image.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @BindView(R.id.layout_share)
    RelativeLayout layoutShare;

    @BindView(R.id.tv_share_name)
    TextView tvShareName;

    @BindView(R.id.btn_left1)
    ImageView btnLeft1;
    /**
     * Its height is extended by the status bar height in initView, and its background alpha
     * switches with the scroll position.
     */
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.iv_buyguide)
    ImageView ivBuyGuide;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Drives paging: its listener receives page and pageSize, and isFirst tells whether the
     * current load is the first page.
     */
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    @BindView(R.id.rv_share)
    RecyclerView rvShare;

    /**
     * Main list adapter; its header view sits at layout position 0, ahead of the goods.
     */
    private BHSZeroBuyAdapter zeroBuyAdapter;

    private ImageView ivTop;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Second adapter, in mode 1, holding at most three goods for the share card; created on the
     * first initShareView call and reused after that.
     */
    private BHSZeroBuyAdapter shareZeroAdapter;

    /**
     * Its login state decides, on a pay click, whether to request a privilege URL or open the
     * goods details.
     */
    private AlibcLogin alibcLogin;
    /**
     * Invite code from the launch Intent; showBindInviteStatus clears it on success, so later
     * login events do not submit it again.
     */
    private String inviteCode;
    private WechatSDK wechatSDK;

    /**
     * Record from onSangiftGoodsRecord; while it is null, the pay button does nothing.
     */
    private BHSGoods payGoods = null;

    private TextView tvPay, tvName;
    /**
     * Cached VIP page URL; while it is empty, startHomeVip asks the presenter for it first.
     */
    private String startVipUrl = null;
    /**
     * Subscription to login events, disposed in onDestroy.
     */
    private Disposable loginStatusDisposable;

    /**
     * Stores the invite code under "BSNL_inviteCode", the same key getIntent reads back.
     */
    public static void self(Context context, String inviteCode) {
        Intent intent = new Intent(context, BHSZeroBuyActivity.class);
        intent.putExtra("BSNL_inviteCode", inviteCode);
        context.startActivity(intent);
    }

    @Override
    protected BHSZeroBuyPresenter createPresenter() {
        return new BHSZeroBuyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bhs_zero_buy;
    }

    @Override
    protected void getIntent(Intent intent) {
        // A null Intent leaves inviteCode null, so no invite code is submitted.
        if (intent != null)
            inviteCode = intent.getStringExtra("BSNL_inviteCode");

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Lets the header image draw under a translucent status bar with dark icons; the scroll
        // listener recolours the bar later.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // 设置titlebar高度 = 状态栏高度 + titlebar高度
        BsnlStatusBarUtil.addBarHeigh(this, layoutTitle);

        // When logged in, any invite code is submitted at once. Otherwise the login screen opens
        // with a NextPage of TYPE_H5_INVITE_CODE, and the code is submitted from the login-status
        // subscription once a login is posted.
        if (isLogin()) {
            if (!TextUtils.isEmpty(inviteCode))
                mPresenter.submitInviteCode(inviteCode);
        } else {
            Intent intentGo = new Intent(this, LoginHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BSNL_next_page", new NextPage<>(NextPage.TYPE_H5_INVITE_CODE, ""));
            intentGo.putExtras(bundle);
            startActivity(intentGo);
        }

        alibcLogin = AlibcLogin.getInstance();

        // Inflated against the RecyclerView's parent without attaching, so its layout params
        // resolve while the adapter adds it as the header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.sublayout_bhs_zero_header, (ViewGroup) recyclerview.getParent(), false);
        ivTop = headerView.findViewById(R.id.iv_top);
        tvPay = headerView.findViewById(R.id.tv_pay);
        tvName = headerView.findViewById(R.id.tv_name);

        zeroBuyAdapter = new BHSZeroBuyAdapter(0);
        zeroBuyAdapter.addHeaderView(headerView);

        linearLayoutManager = new LinearLayoutManager(this);

        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(zeroBuyAdapter);

        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");

        // Wraps layout_root; a retry shows the loading state and reruns initData, and the empty
        // state is drawn by EmptyCallback.setListEmpty.
        loadService = LoadSir.getDefault()
                .register(findViewById(R.id.layout_root), (Callback.OnReloadListener) v -> {
                    loadService.showCallback(LoadingCallback.class);
                    initData();
                })
                .setCallBack(EmptyCallback.class, (context, view) -> EmptyCallback.setListEmpty(context, view));

        // Member type 0 gets the gift VIP popup, whose button opens the member centre.
        if (PersonInfoUtils.getMemberType() == 0)
            showGiftDialog();
    }

    @Override
    protected void initListener() {

        // On the first page it clears the list and, only when logged in, refreshes the user's
        // purchase record; the page request runs on every load.
        refreshLayout.setListener((page, pageSize) -> {
            if (refreshLayout.isFirst()) {
                if (zeroBuyAdapter != null) {
                    zeroBuyAdapter.getData().clear();
                    zeroBuyAdapter.notifyDataSetChanged();
                }
                if (isLogin()) {
                    mPresenter.sangiftGoodsRecord();
                }
            }
            mPresenter.getZeroGoodsList(page, pageSize);
        });

        // Opens the details for the tapped goods by goodsId and platform, only when isLogin(true)
        // passes.
        zeroBuyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (isLogin(true)) {
                BHSGoods data = (BHSGoods) adapter.getData().get(position);
                BHSZeroGoodsDetailsActivity.startSelf(this, data.goodsId, data.platform);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no record yet, or the last request failed before any record arrived, so
                // there is nothing to pay for.
                if (payGoods == null) {
                    return;
                }

                // Without an Alibc login it falls back to the details page. With one, it sends the
                // goods fields plus the user's invite code to getPrivilegeUrl, and the reply lands
                // in onPrivilegeUrResult.
                if (alibcLogin == null || !alibcLogin.isLogin()) {

                    BHSZeroGoodsDetailsActivity.startSelf(BHSZeroBuyActivity.this, payGoods.goodsId, payGoods.platform);

                } else {
                    mPresenter.getPrivilegeUrl(new BHSPrivilegeUrlRequestBody(getPersonInfo().invite_code,
                            payGoods.couponLink,
                            payGoods.actualPrice + "",
                            payGoods.commission + "",
                            payGoods.goodsId,
                            payGoods.hasCoupon,
                            payGoods.imageUrl,
                            payGoods.originalPrice,
                            payGoods.platform,
                            payGoods.title));
                }
            }
        });

        // 登录状态变化
        loginStatusDisposable = RxBus.getDefault().toObservable(LoginStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only login events reload the data; events with isLogin false are ignored.
                    // showBindInviteStatus also posts a login event, which triggers a reload.
                    if (resp.isLogin) {
                        initData();
                        if (!TextUtils.isEmpty(inviteCode)) {
                            mPresenter.submitInviteCode(inviteCode);
                        }
                    }
                });

        ivBuyGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuide();
            }
        });

        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a logged-in user, because the share card carries that user's
                // invite code.
                if (isLogin(true)) {
                    showShareDialog();
                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The header is at position 0, so once it scrolls out (first visible position 1 or
                // more) the title and status bars turn opaque white, and while it shows they are
                // transparent. On an empty list the position is -1, which matches neither branch,
                // so the colours stay as they are.
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                if (firstItemPosition >= 1) {// top fixed title bar
                    layoutTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    StatusBarUtil.setColor(BHSZeroBuyActivity.this, getResources().getColor(R.color.white), 0);
                } else if (firstItemPosition == 0) {
                    layoutTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    StatusBarUtil.setColor(BHSZeroBuyActivity.this, getResources().getColor(R.color.transparent), 0);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // loadFirst fires the refresh listener for the first page; the banner is requested
        // separately with the key "BANNER_SANGIFT".
        refreshLayout.loadFirst();

        mPresenter.getBannerList("BANNER_SANGIFT");
    }

    @Override
    public void onResult(Boolean result, List<BHSGoods> data) {
        // Success is shown first so that the empty or error callback below can replace it.
        loadService.showSuccess();

        if (result) {
            if (!CollectionUtil.isEmptyOrNull(data)) {
                // The first page replaces the data and rebuilds the share card from the new top
                // goods; later pages append. An empty page leaves the adapter untouched.
                if (refreshLayout.isFirst()) {
                    zeroBuyAdapter.setNewData(data);
                    initShareView();
                } else {
                    zeroBuyAdapter.addData(data);
                }
            }

            // Example: the first page returns an empty list; the listener has already cleared the
            // adapter, so its data is empty and the empty view shows. An empty later page with
            // items already loaded keeps the list.
            if (CollectionUtil.isEmptyOrNull(zeroBuyAdapter.getData())) {
                loadService.showCallback(EmptyCallback.class); // show noData tip
            }
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        // Called on both success and failure, with the raw data, so the refresh layout can end its
        // loading state.
        refreshLayout.finisLoad(result, data);
    }

    @Override
    public void onBannerList(Boolean result, List<BHSGoods> data) {

        // Only the first banner's image is used. On failure or an empty list the URL stays null,
        // which leaves Glide showing the bg_zero_top placeholder.
        String url = null;
        if(result && !CollectionUtil.isEmptyOrNull(data)){
            url = data.get(0).imageUrl;
        }

        Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.bg_zero_top))
                .into(ivTop);
    }

    @Override
    public void onSangiftGoodsRecord(Boolean result, BHSGoods data, String msg) {

        // A failure or a missing record hides the pay button and shows the default text; payGoods
        // keeps any earlier record.
        if (!result || data == null) {
            tvPay.setVisibility(View.GONE);
            tvName.setText(getString(R.string.str_zero));
            return;
        }

        this.payGoods = data;

        // PURCHASED hides the button, and LOCKING shows it along with the goods title. Any other
        // status updates payGoods but leaves the text and the button as they were.
        switch (data.sanGiftRecordStatus) {
            case "PURCHASED":
                tvName.setText("你已享受完0元购返利特权");
                tvPay.setVisibility(View.GONE);
                break;
            case "LOCKING":
                tvName.setText("你锁定了:" + data.title);
                tvPay.setVisibility(View.VISIBLE);
                break;
        }
    }

    void showGiftDialog() {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(new BHSGiftVipPopup(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MemberCenterActivity.start(getContext());
                    }
                }))
                .show();
    }

    @Override
    public void setVipUrl(HomeVip homeVip, String toast, Boolean goPage) {
        if (homeVip != null) {
            startVipUrl = homeVip.vip_link;
            String shareActId = HttpUtils.getValueByName(homeVip.share_link, "id");
            // Overwrites the plain vip_link set above; the final URL is vip_link with
            // BSNL_shareActId set to whatever HttpUtils.getValueByName returns for "id" from
            // share_link.
            startVipUrl = StringUtil.addUrlParam(homeVip.vip_link, "BSNL_shareActId", shareActId);
            if (goPage) {
                startHomeVip();
            }
        }
        // The toast is shown whether or not homeVip arrived.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showShort(toast);
        }
    }

    /**
     * 开通会员
     */
    private void startHomeVip() {
        // With no cached URL it asks the presenter with goPage true, so setVipUrl calls back into
        // this method once the URL is stored; with a cached URL it opens the web view directly.
        if (TextUtils.isEmpty(startVipUrl)) {
            mPresenter.getVipUrl(true, BsnlCacheSDK.getIntBySP("tag_cacheuser_level"));
        } else {
            ArouterUtils.goToWebView(context, getString(R.string.home_upgrade), startVipUrl, false, true, "首页", true);
        }
    }

    private void showGuide() {
        BHSGuidePopup openVipPopup = new BHSGuidePopup(this);

        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(openVipPopup)
                .show();
    }

    @Override
    public void onPrivilegeUrResult(Boolean result, BHSPrivilegeUrl privilegeUrl, String error) {
        // If the privilege URL fails, it falls back to the details page of the goods held in
        // payGoods, which the pay click required to be set.
        if (!result || privilegeUrl == null) {
            BHSZeroGoodsDetailsActivity.startSelf(this, payGoods.goodsId, payGoods.platform);
            return;
        }

        TaoBaoAPIUtil.openTaobao(this, privilegeUrl.buyerUrl);
    }

    @Override
    public void showBindInviteStatus(boolean success, String msg) {
        // inviteCode is cleared before posting, so the reload that this login event triggers does
        // not submit the code again.
        if (success) {
            inviteCode = null;
            RxBus.getDefault().post(new LoginStatusBus(true));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that no login event reaches this activity after
        // destruction.
        if (loginStatusDisposable != null && !loginStatusDisposable.isDisposed()) {
            loginStatusDisposable.dispose();
        }
        super.onDestroy();
    }

    private void showShareDialog() {
        ShareDialog.Builder(this)
                .setLayoutType(BsnlLayoutType.TYPE_NORMAL)
                .setDisableClick(ShareType.TYPE_WX, ShareType.TYPE_FRIENDS)
                .setShareButtonListener(new ShareButtonListener() {
                    @Override
                    public void onClick(@ShareType int shareType, String name) {
                        // Share type -1 captures the card as image type 0 and -2 as type 1; any
                        // other type does nothing. The WX and FRIENDS buttons are passed to
                        // setDisableClick.
                        switch (shareType) {
                            case -1:
                                getShareBitmap(layoutShare, 0);
                                break;
                            case -2:
                                getShareBitmap(layoutShare, 1);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 获取分享图片信息
     */
    private Bitmap getShareBitmap(View view, int shareType) {
        //设置允许当前控件保存图片信息
        view.setDrawingCacheEnabled(true);
        // The drawing cache must be built before getDrawingCache returns a snapshot; the snapshot
        // goes to wechatSDK.shareImg and the cache is destroyed afterwards.
        view.buildDrawingCache();
        //获取控件截图信息
        Bitmap drawingCache = view.getDrawingCache();

        wechatSDK.shareImg(shareType, drawingCache);

        //使用后销毁
        view.destroyDrawingCache();
        return drawingCache;
    }

    /**
     * 设置分享图片
     */
    private void initShareView() {

        // Without a cached PersonInfo the name, avatar and QR code keep their previous contents,
        // but the goods list below is still filled.
        PersonInfo personInfo = (PersonInfo) BsnlCacheSDK.getObject("tag_cacheuser");
        if (personInfo != null) {
            tvShareName.setText(getString(R.string.invite_name, personInfo.nickname));

            Glide.with(this)
                    .asBitmap()
                    .load(personInfo.head_img)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).transform(new CircleCrop()))
                    .into(ivAvatar);

            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher, null);
            // The QR code encodes the H5 address with invitationCode and type=301 added, at 95dp,
            // with the launcher icon as its logo.
            String url = EnvConfig.H5.getBHS();
            url = StringUtil.addUrlParam(url, "invitationCode", personInfo.invite_code);
            url = StringUtil.addUrlParam(url, "type", "301");
            Bitmap qrCodeBitmap  = ImageUtils.createQRCodeWithLogo(url, DensityUtil.dp2px(95), bitmap);
            ivQrCode.setImageBitmap(qrCodeBitmap);
        }

        // No goods means there is nothing to put in the share list.
        if (CollectionUtil.isEmptyOrNull(zeroBuyAdapter.getData())) return;

        // 最多取前3个商品
        List<BHSGoods> list = new ArrayList<>();
        // Takes up to three goods: with 5 loaded it takes 3, and with 2 loaded it takes both.
        for (int i = 0; i < 3 && i < zeroBuyAdapter.getData().size(); i++) {
            list.add(zeroBuyAdapter.getData().get(i));
        }

        // Created and attached only once; later calls just replace its data.
        if (shareZeroAdapter == null) {
            shareZeroAdapter = new BHSZeroBuyAdapter(1);
            rvShare.setLayoutManager(new LinearLayoutManager(this));
            rvShare.setAdapter(shareZeroAdapter);
        }

        shareZeroAdapter.setNewData(list);
    }
}
