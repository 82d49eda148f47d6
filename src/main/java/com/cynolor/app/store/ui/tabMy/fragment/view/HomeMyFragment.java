/*
 * Shows the signed-in user's "my" tab: profile header, order and coupon badges, earnings figures,
 * an ad banner and a four-column grid of service shortcuts. getMyInfo sends four presenter
 * requests, and the presenter answers through the IHomeMyContract.View callbacks here. showMyInfo
 * stores the profile in the static myInfo and calls setMyInfo. setMyInfo draws the header and
 * sends follow-up requests for level info, helper info, live goods and commission data, whose
 * callbacks update the banner pop, the grid list and the earnings views. Loads start on becoming
 * visible, on resume, on pull-to-refresh and on login or avatar RxBus events; click handlers read
 * the shared myInfo and check it for null first.
 */
package com.cynolor.app.store.ui.tabMy.fragment.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cynolor.app.base.AppExtHandle;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.MyScrollView;
import com.cynolor.app.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.cynolor.app.base.widget.dialog.AlertDialogV5;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;
import com.cynolor.app.bhs.activity.view.BHSOrderCentreActivity;
import com.cynolor.app.box.view.HomeBoxActivity;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.member.view.FriendsListActivity;
import com.cynolor.app.member.view.MemberCenterActivity;
import com.cynolor.app.member.view.MemberPayActivity;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.sdks.BXSensorsDataSDK;
import com.cynolor.app.sdks.EnvConfig;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.sdks.glide.MyGlideImageLoader;
import com.cynolor.app.store.adapter.HomeMyServiceAdapter;
import com.cynolor.app.store.entity.MyLiveGoods;
import com.cynolor.app.store.entity.data.MyService;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.newCommission.NewCommission;
import com.cynolor.app.store.entity.resp.newCommission.NewCommissionInfo;
import com.cynolor.app.store.entity.resp.newCommission.UserLevelInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.entity.rxbus.BindBus;
import com.cynolor.app.store.entity.rxbus.HeadBus;
import com.cynolor.app.store.entity.rxbus.LoginStatusBus;
import com.cynolor.app.store.entity.rxbus.NickNameBus;
import com.cynolor.app.store.ui.coupon.view.CouponListActivity;
import com.cynolor.app.store.ui.setting.view.SettingActivity;
import com.cynolor.app.store.ui.tabMaterial.view.person.PersonDetailsActivity;
import com.cynolor.app.store.ui.tabMy.bindInvitationCode.view.BindInvitationCodeActivity;
import com.cynolor.app.store.ui.tabMy.feedback.view.FeedBackActivity;
import com.cynolor.app.store.ui.tabMy.fragment.contract.IHomeMyContract;
import com.cynolor.app.store.ui.tabMy.fragment.presenter.HomeMyPresenter;
import com.cynolor.app.store.ui.tabMy.inviteFriend.view.InviteFriendActivity;
import com.cynolor.app.store.ui.tabMy.myCollection.view.MyCollectionActivity;
import com.cynolor.app.store.ui.tabMy.personInfo.view.PersonQRActivity;
import com.cynolor.app.store.ui.tabShopCars.view.ShoppingCartActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.apache.commons.lang3.StringUtils;

public class HomeMyFragment extends BaseLayzyFragment<HomeMyPresenter> implements IHomeMyContract.View {

    /**
     * The latest profile, static so every instance and outside callers share it. showMyInfo sets
     * it, and the logout event and onDestroy clear it. It stays null until the first load or cache
     * hit, which is why most handlers check it before use.
     */
    public static PersonMy myInfo;

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.layout_banner)
    RelativeLayout layout_banner;//广告位的父布局
    @BindView(R.id.layout_cash)
    View layout_cash;
    @BindView(R.id.iv_crown)
    ImageView iv_crown;
    @BindView(R.id.iv_member_left)
    ImageView iv_member_left;
    @BindView(R.id.iv_member_right)
    ImageView iv_member_right;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.refreshlayout)
    public BsnlRefreshLayout refreshlayout;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_tip_pop)
    TextView tv_tip_pop;
    @BindView(R.id.bg_level)
    View bg_level;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_service)
    public RecyclerView rv_service;
    @BindView(R.id.tv_day_earnings)
    TextView tv_day_earnings;
    @BindView(R.id.tv_day_recommend_earnings)
    TextView tv_day_recommend_earnings;
    @BindView(R.id.tv_today_sales)
    TextView tv_today_sales;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;
    @BindView(R.id.tv_month_earnings)
    TextView tv_month_earnings;
    @BindView(R.id.tv_total_earnings)
    TextView tv_total_earnings;
    @BindView(R.id.layout_invite_pop)
    LinearLayout layout_invite_pop;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    @BindView(R.id.mScrollView)
    MyScrollView mScrollView;
    @BindView(R.id.tv_boxs_day_earnings)
    TextView tv_boxs_day_earnings;
    @BindView(R.id.tv_boxs_month_earnings)
    TextView tv_boxs_month_earnings;
    @BindView(R.id.tv_boxs_details)
    TextView tv_boxs_details;
    @BindView(R.id.tv_earnings_details)
    TextView tv_earnings_details;
    @BindView(R.id.layout_level)
    LinearLayout layoutLevel;

    @BindView(R.id.tv_my_invite)
    TextView tv_my_invite;
    @BindView(R.id.layout_icon)
    LinearLayout layout_icon;
    @BindView(R.id.ll_invite)
    View ll_invite;
    @BindView(R.id.tv_my_user)
    TextView tv_my_user;
    @BindView(R.id.tv_my_friend)
    TextView tv_my_friend;
    /**
     * Backing list of the service grid. setHelperInfo removes the delivery entry and setLiveGoods
     * inserts or removes the live-goods entry, and each change is pushed to the adapter again.
     */
    private List<MyService> list = new ArrayList<>();
    /**
     * Filled from recommendRealName in setUserLevelInfo. Empty means no inviter is bound, which
     * decides both the invite-binding item's action and whether the invite pop shows.
     */
    private String showReferralCode = "";
    private HomeMyServiceAdapter adapter;
    /**
     * These two entries are later found with list.remove and list.contains, so the same instances
     * must be kept for those lookups to match.
     */
    private MyService service = new MyService(R.mipmap.ic_delivery_welfare, R.string.delivery_welfare, 0, 0);
    private MyService serviceLiveGoods = new MyService(R.mipmap.ic_living_product, R.string.live_goods, 0, 0);
    CommonDialog dialog;
    private String parentNickname;//邀请人昵称
    private String parentMobile;//邀请人电话
    boolean isSetJpush = false;
    /**
     * Set only by setLiveGoods, before the live-goods item is added, so that item's click always
     * has a URL from the last anchor response.
     */
    private String selectionUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_my;
    }


    @Override
    protected HomeMyPresenter createPresenter() {
        return new HomeMyPresenter();
    }

    /**
     * Builds the fixed grid from a table whose rows are icon, label and two zero values, in
     * MyService constructor order. Clicks are dispatched on the icon resource, so the icon works
     * as the item's key: a new item reusing an existing icon would run that icon's branch.
     */
    @Override
    protected void initView() {
        //顶部状态栏高度
        BsnlStatusBarUtil.addBarHeigh(getActivity(), getView().findViewById(R.id.layout_info));
        // The tab only refreshes and never pages, so load-more is disabled.
        refreshlayout.setDisableLoadMore(true);
        refreshlayout.setEnableOverScroll(false);
        int[][] array = new int[][]{
                {R.mipmap.ic_service_member, R.string.service_member, 0, 0},
                {R.mipmap.ic_service_homepage, R.string.service_homepage, 0, 0},
                {R.mipmap.ic_service_wechat, R.string.wechat_card, 0, 0},
                {R.mipmap.ic_bingding_invite, R.string.bingding_invite, 0, 0},
                {R.mipmap.icon_share_fill, R.string.share_friend, 0, 0},
                {R.mipmap.ic_service_feedback, R.string.feedback, 0, 0},
                {R.mipmap.ic_kefu, R.string.service_center, 0, 0},
                {R.mipmap.icon_setting, R.string.person_setting, 0, 0},
        };
        for (int[] item : array) {
            list.add(new MyService(item[0], item[1], item[2], item[3]));
        }
        adapter = new HomeMyServiceAdapter();
        adapter.addData(list);
        adapter.setOnItemClickListener(new BaseRefreshRecycleViewAdapter.OnItemClickListener<MyService>() {
            @Override
            public void onItemClick(int position, MyService item) {
                // Compares the item's icon against each known resource in turn. The first match
                // wins.
                if (item.icon == R.mipmap.ic_service_feedback) {
                    startActivity(FeedBackActivity.class);
                    BXSensorsDataSDK.Click.onFeedback();
                } else if (item.icon == R.mipmap.ic_service_wechat) {
                    // The QR page opens only once a profile with a user is loaded, but the click
                    // is tracked either way.
                    if (myInfo != null && myInfo.user != null)
                        PersonQRActivity.start(getContext(), myInfo.user.weixincode);
                    BXSensorsDataSDK.Click.onWechatCode();
                } else if (item.icon == R.mipmap.ic_kefu) {
                    ArouterUtils.goToWebView(getContext(), getString(R.string.service_center), EnvConfig.H5.getServerCenter(), false, false, "home_my", true);
                    BXSensorsDataSDK.Click.onServiceCenterFromMy();
                } else if (item.icon == R.mipmap.mine_open_live) {
                    //开播入口不做处理
                } else if (item.icon == R.mipmap.ic_delivery_welfare) {
                    ArouterUtils.goToWebView(getContext(), getString(item.main), EnvConfig.CommissionH5.getWelfare(), true, false, "home_my", false);
                } else if (item.icon == R.mipmap.ic_living_product) {
                    // selectionUrl is guaranteed set here because setLiveGoods assigns it before
                    // inserting this item.
                    ArouterUtils.goToWebView(getContext(), getString(item.main), selectionUrl, true, false, "home_my", false);
                } else if (item.icon == R.mipmap.icon_setting) {
                    goSetting();
                } else if (item.icon == R.mipmap.ic_bingding_invite) {//邀请码绑定
                    // Before the profile loads, the binding item does nothing.
                    if (myInfo == null || myInfo.user == null) {
                        return;
                    }
                    // With no inviter bound: levels below DIRECTOR open the binding screen,
                    // DIRECTOR gets a toast, and any other level gets no response. With an inviter
                    // bound, the inviter's details are shown instead.
                    if (TextUtils.isEmpty(showReferralCode)) {
                        if (myInfo.user.level < IMemberType.IType.DIRECTOR) {
                            goBindRefer();

                        } else if (myInfo.user.level == IMemberType.IType.DIRECTOR) {
                            ToastUtils.showShort(getString(R.string.highest_directors_tip));
                        }
                    } else {
                        // The HTML markup renders the inviter's mobile bold and monospaced when
                        // passed through Html.fromHtml.
                        String des = "您已绑定邀请人:" + parentNickname + "<br>您的专属导师微信号<br><b><tt>" + parentMobile + "</tt></b><br>关于省钱赚钱的问题,请复制手机号去咨询吧~<br>添加时请备注: 碧选会员";
                        new AlertDialogV5.Builder(getActivity())
                                .setContent(Html.fromHtml(des))
                                .setConfirmButton(R.string.copy_phone_confirm)
                                .setCancelButton(R.string.close_cancel)
                                .setOnConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommonUtils.copyToClipBoard(getContext(), parentMobile);
                                        ToastUtils.showShort("手机号复制成功");
                                    }
                                })
                                .show();
                    }
                } else if (item.icon == R.mipmap.ic_service_member) {
                    MemberCenterActivity.start(getContext());
                } else if (item.icon == R.mipmap.ic_service_homepage) {
                    PersonDetailsActivity.start(getContext());
                } else {
                    if (myInfo == null) {
                        return;
                    }
                    InviteFriendActivity.start(getContext(),
                            myInfo.getInviteUrl(),
                            myInfo.user != null ? myInfo.user.nickname : "",
                            EnvConfig.CommissionH5.getMyInvite());
                    BXSensorsDataSDK.Click.onInviteFriends();
                }
            }
        });
        // Four columns: the eight built items make two rows, and inserting the live-goods item
        // adds a third row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rv_service.setLayoutManager(manager);
        rv_service.setFocusableInTouchMode(false);
        rv_service.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    /**
     * The hint can arrive before the base class has created the presenter, so mPresenter is
     * checked. isLogin(false) then keeps logged-out users from sending profile requests.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //对用户可见
        if (isVisibleToUser && mPresenter != null) {

            if (isLogin(false)) {
                getMyInfo(false, false);
            }
        }
    }


    /**
     * Same reload as on becoming visible. A tab that is resumed while visible can therefore send
     * the four requests twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            if (isLogin(false))
                getMyInfo(false, false);
        }
    }

    @Override
    protected void initListener() {
        // A pull starts the same four requests with the second flag set to true, and showMyInfo
        // ends the refresh animation.
        refreshlayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                getMyInfo(false, true);
                isSetJpush = false;
            }
        });
        // A login reloads everything. A logout only clears the shared profile and leaves the views
        // showing the previous user until the next load.
        disposables.add(RxBus.getDefault().toObservable(LoginStatusBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(linkedHashMapModelBus -> {
            if (linkedHashMapModelBus != null) {
                if (linkedHashMapModelBus.isLogin)
                    getMyInfo(false, true);
                else
                    myInfo = null;
            }
        }));
        disposables.add(RxBus.getDefault().toObservable(BindBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (bus.show) {
                startActivity(new Intent(getActivity(), BindInvitationCodeActivity.class));
            }
        }));
        // Updates only the displayed name. myInfo.user.nickname keeps the old value until the next
        // profile load replaces it.
        disposables.add(RxBus.getDefault().toObservable(NickNameBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
            if (!TextUtils.isEmpty(bus.name)) {
                if (myInfo != null && myInfo.user != null) {
                    showNickName(bus.name);
                }

            }
        }));
        // An avatar change reloads the whole profile. setHeadImg then redraws only if the head
        // image URL actually differs from lastHeadImg.
        disposables.add(RxBus.getDefault().toObservable(HeadBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(headBus -> {
            if (mPresenter != null) {
                getMyInfo(false, false);
            }
        }));
    }

    @Override
    public void prepareTotal(boolean success, Map<String, String> map) {

    }


    /**
     * A null result falls back to the object cached under "tag_cachemy". Whatever profile results
     * is cached again, handed to LoginSDK and drawn. The parameter shadows the static field, so
     * this.myInfo is what updates the shared copy.
     */
    @Override
    public void showMyInfo(PersonMy myInfo) {
        if (myInfo == null) {
            //先看看有无缓存
            Serializable object = BsnlCacheSDK.getObject("tag_cachemy");
            if (object != null && object instanceof PersonMy) {
                myInfo = (PersonMy) object;

            }
        }
        if (myInfo != null) {
            this.myInfo = myInfo;
            //保存缓存
            BsnlCacheSDK.put("tag_cachemy", myInfo);
            LoginSDK.cacheUser(this.myInfo.user);
            LoginSDK.cacheUserMy(this.myInfo);
            setMyInfo();

        }
        // The refresh counts as successful whenever some profile, fresh or cached, was shown.
        refreshlayout.finisLoad(myInfo != null);
    }

    @OnClick(2131495382)
    public void showBoxTips() {
        new CommonDialog(getContext(), getString(R.string.box_earnings), getString(R.string.box_earnings_tips), R.string.button_ok).showDialog();
    }

    @OnClick(2131495383)
    public void showNormalTips() {
        new CommonDialog(getContext(), getString(R.string.my_earnings), getString(R.string.normal_earnings_tips), R.string.button_ok).showDialog();
    }

    @OnClick(R.id.layout_order)
    public void goOrder() {
        startActivity(BHSOrderCentreActivity.class);
    }

    @OnClick(2131493949)
    public void goWallet() {
        startActivity(CouponListActivity.class);
        BXSensorsDataSDK.Click.onCoupons();
    }

    @OnClick(2131495075)
    public void goCollect() {
        startActivity(MyCollectionActivity.class);
        BXSensorsDataSDK.Click.onCollection();
    }

    /**
     * Copies the invite code as stored, while the header shows it upper-cased.
     */
    @OnClick(2131495085)
    public void copyMyInviteCode() {
        if (myInfo != null && myInfo.user != null) {
            String invite_code = myInfo.user.invite_code;
            CommonUtils.copyToClipBoard(getContext(), invite_code);
            ToastUtils.showShort("已复制ID：" + invite_code);
        }
    }

    /**
     * Stores the uid under a key equal to itself as a dismissal marker. setUserLevelInfo finds
     * that key non-empty and keeps the pop hidden for this user.
     */
    @OnClick({R.id.iv_about})
    public void inviteClose() {
        if (myInfo != null && myInfo.user != null) {
            BsnlCacheSDK.put(myInfo.user.uid, myInfo.user.uid);
        }
        layout_invite_pop.setVisibility(View.GONE);

    }

    @OnClick(2131493993)
    public void bxfansDetails() {
        startActivity(FriendsListActivity.class);
    }

    public void goBindRefer() {
        startActivity(new Intent(getActivity(), BindInvitationCodeActivity.class));
    }

    /**
     * Sends four independent requests. isCache reaches only getPersonMy. Answers come back through
     * showMyInfo, getUnusedCount, getMemberInfoResult and getRealNameAuthStatus, in whatever order
     * they finish. Callers must ensure mPresenter exists.
     */
    private void getMyInfo(boolean isCache, boolean isShowDialog) {
        mPresenter.getPersonMy(isCache, isShowDialog);
        mPresenter.getUnusedCount();
        mPresenter.getMemberInfo();
        mPresenter.getRealNameAuthStatus();

    }

    @OnClick({R.id.layout_info})
    public void goUserInfo() {
        PersonDetailsActivity.start(getContext());
    }

    @OnClick({2131493525})
    public void goPersonInfo() {
        PersonDetailsActivity.start(getContext());
    }

    @OnClick(R.id.tv_name)
    public void onClickName() {
        PersonDetailsActivity.start(getContext());
    }

    /**
     * Works only from the static myInfo. Each successful profile load also sends the level,
     * helper, live-goods and commission requests, so those four callbacks always follow a profile
     * render.
     */
    private void setMyInfo() {
        if (myInfo != null) {
            if (myInfo.user != null) {
                // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
                // when the count appears.
                if (myInfo.order_status_num != null && !TextUtils.isEmpty(myInfo.order_status_num.getTotalCount())) {
                    tv_order_num.setText(myInfo.order_status_num.getTotalCount());
                    tv_order_num.setVisibility(View.VISIBLE);
                } else {
                    tv_order_num.setVisibility(View.INVISIBLE);
                }
                BXSensorsDataSDK.login(myInfo.user);
                // Links the JPush registration id to the analytics profile under "jiguang_id"
                // after login has been reported.
                SensorsDataAPI.sharedInstance().profilePushId("jiguang_id", JPushInterface.getRegistrationID(getBaseActivity()));
                try {
                    mPresenter.getUserLevelInfo(myInfo.user.uid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The profile's flags are forwarded here and come back through setHelperInfo,
                // where only showWithdraw changes the views.
                mPresenter.getHelperInfo(myInfo.showCommission(), myInfo.showWithdraw(), myInfo.showRegion(), myInfo.user.isNewCommission(), myInfo.user.uid);
                mPresenter.getLiveGoods();
                mPresenter.getCommissionInfo();

                //设置身份
                layout_icon.removeAllViews();
                if (myInfo.user.user_mark != null && !CollectionUtil.isEmptyOrNull(myInfo.user.user_mark)) {

                    // Badges are 18dp squares. At density 2.0 that is 36px. The 10 right margin
                    // below is raw pixels, not dp.
                    int size = DisplayUtils.dip2px(getContext(), 18);
                    for (String img : myInfo.user.user_mark) {
                        if (TextUtils.isEmpty(img)) continue;
                        ImageView imageView = new ImageView(getContext());
                        Glide.with(getActivity()).load(img).into(imageView);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                        layoutParams.setMargins(0, 0, 10, 0);
                        layoutParams.gravity = Gravity.CENTER;
                        layout_icon.addView(imageView, layoutParams);
                    }
                }
                iv_crown.setVisibility(myInfo.user.is_crown ? View.VISIBLE : View.GONE);
                showNickName(myInfo.user.nickname);
                tv_invite_code.setText(getString(R.string.invite_code_f, myInfo.user.invite_code.toUpperCase()));
                tv_level.setText(myInfo.user.getLevelStrId());
                bg_level.setBackgroundResource(myInfo.user.getLevelBg());
                iv_level.setImageResource(myInfo.user.getLevelIcon());
                // Each render shows the level label again for five seconds.
                showLevel();
                setHeadImg();
            }
            if (!CollectionUtil.isEmptyOrNull(myInfo.ad_list)) {
                showBanner(myInfo.ad_list);
            } else {
                hideBanner();
            }

            if (myInfo.user != null) {
                // Picks the two promo images by level: NORMAL shows vip and diamond, VIP shows
                // diamond and box, DIAMOND and DIRECTOR show share and box. Any other level keeps
                // the previous images. goMember reads these drawables back to choose its action.
                switch (myInfo.user.level) {
                    case IMemberType.IType.NORMAL:
                        iv_member_left.setImageResource(R.mipmap.ic_my_top_vip);
                        iv_member_right.setImageResource(R.mipmap.ic_my_top_diamond);
                        break;
                    case IMemberType.IType.VIP:
                        iv_member_left.setImageResource(R.mipmap.ic_my_top_diamond);
                        iv_member_right.setImageResource(R.mipmap.ic_my_top_box);
                        break;
                    case IMemberType.IType.DIAMOND:
                    case IMemberType.IType.DIRECTOR:
                        iv_member_left.setImageResource(R.mipmap.ic_my_top_share);
                        iv_member_right.setImageResource(R.mipmap.ic_my_top_box);
                        break;
                }

                // Caches the level as an int so it can be read without a loaded profile.
                BsnlCacheSDK.putIntBySP("tag_cacheuser_level", myInfo.user.level);
            }

        }
    }


    /**
     * TextView applies its filters to setText, so the name is cut rather than wrapped. An
     * all-digit name such as an 11-digit number keeps up to 15 characters, and any other name
     * keeps 10. Null or empty is not numeric, so it gets the 10 limit.
     */
    private void showNickName(String name) {
        if (StringUtils.isNumeric(name)) {
            tv_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            tv_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
        tv_name.setText(name);
    }

    /**
     * Source key of the avatar last drawn: the URL, or the default resource id as text. Repeated
     * loads skip Glide when it is unchanged.
     */
    String lastHeadImg = "";

    private void setHeadImg() {
        // Turning the default resource id into a string makes the default and a real URL compare
        // as different keys, so switching between them always redraws.
        String headImg = TextUtils.isEmpty(myInfo.user.head_img) ? (R.mipmap.ic_launcher_n) + "" : myInfo.user.head_img;
        if (!lastHeadImg.equals(headImg)) {
            if (TextUtils.isEmpty(myInfo.user.head_img)) {//如果头像地址为null加一个默认头像加在页面上
                // skipMemoryCache(true) makes every real load bypass Glide's memory cache. The
                // lastHeadImg check is therefore what stops needless reloads.
                GlideApp.with(getContext()).load(R.mipmap.ic_launcher_n).skipMemoryCache(true).transform(new CircleCrop()).into(iv_head);
                lastHeadImg = (R.mipmap.ic_launcher_n) + "";
            } else {
                lastHeadImg = myInfo.user.head_img;
                GlideApp.with(getContext()).load(lastHeadImg).skipMemoryCache(true).transform(new CircleCrop()).into(iv_head);
            }
        }
    }

    /**
     * Image URLs are taken in list order, so a banner position indexes straight into goods in the
     * click listener.
     */
    private void showBanner(List<Goods> goods) {
        List<String> images = new ArrayList<>();
        if (goods != null) {
            for (Goods model : goods) {
                images.add(model.pic);
            }
        }
        // Installed again on every showBanner call. On each touch it re-allows intercepts on the
        // refresh layout, and it returns false so the event still reaches its normal handling.
        refreshlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refreshlayout.requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        layout_banner.setVisibility(View.VISIBLE);
        banner.setBannerAnimation(Transformer.Tablet);
        // Pages advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setImages(images)
                .setImageLoader(new MyGlideImageLoader()).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Goods model = goods.get(position);
                if (model != null) {
                    com.cynolor.app.store.entity.Banner.bannerJump(getContext(), model, "home_my_banner", getString(R.string.my), firstSeat);
                }
                // Tracked even when the item at that position is null.
                AppExtHandle.ItemClick.onMyAd(model, position);
            }
        });
    }

    /**
     * Also removes the click listener, so a stale goods list can no longer be indexed once the
     * banner is hidden.
     */
    private void hideBanner() {
        layout_banner.setVisibility(View.GONE);
        banner.removeAllViews();
        banner.setOnBannerListener(null);
    }

    /**
     * realStatus is 0 until getRealNameAuthStatus has answered at least once.
     */
    public void goSetting() {
        SettingActivity.start(getActivity(), realStatus);
    }

    @OnClick(2131493702)
    public void goEarningsDetails() {
        if (myInfo != null) {
            ArouterUtils.goWebView(getActivity(), getString(R.string.my_earnings), EnvConfig.CommissionH5.getIndex(), true, "home_my", myInfo.isDialogAuth());
        }
    }

    @OnClick(2131495049)
    public void goCart() {
        startActivity(ShoppingCartActivity.class);
    }

    /**
     * Chooses the action by comparing the shown drawable's ConstantState with one freshly loaded
     * from each resource. This relies on drawables from the same resource sharing one
     * ConstantState. Only the two pay-screen branches record the "立即开通" click event.
     */
    @OnClick({R.id.iv_member_left, R.id.iv_member_right})
    public void goMember(View imageView) {
        boolean isClicked = false;
        if (imageView instanceof ImageView) {
            ImageView image = (ImageView) imageView;
            Drawable.ConstantState drawable = image.getDrawable().getConstantState();
            if (getResources().getDrawable(R.mipmap.ic_my_top_vip).getConstantState() == drawable) {
                MemberPayActivity.start(getContext(), 1);
                isClicked = true;
            } else if (getResources().getDrawable(R.mipmap.ic_my_top_diamond).getConstantState() == drawable) {
                MemberPayActivity.start(getContext(), 2);
                isClicked = true;
            } else if (getResources().getDrawable(R.mipmap.ic_my_top_share).getConstantState() == drawable) {
                startActivity(FriendsListActivity.class);
                isClicked = false;
            } else if (getResources().getDrawable(R.mipmap.ic_my_top_box).getConstantState() == drawable) {
                startActivity(HomeBoxActivity.class);
                isClicked = false;
            }
        }
        if (isClicked) {
            BxSensorsData.getBuilder().setEventKey("bx.mine.button.click").appendExtraProperties("title", "立即开通").track();
        }
    }

    /**
     * Runs on click and on every profile render. Each call posts its own five-second hide, and
     * earlier posts still fire: calls at 0s and 3s hide the label at 5s, not 8s.
     */
    @OnClick(2131493550)
    public void showLevel() {
        bg_level.setVisibility(View.VISIBLE);
        tv_level.setVisibility(View.VISIBLE);
        // A Handler built without a looper uses the calling thread's looper, here the main thread,
        // so the hide runs on the UI thread. The try block covers the views being gone by then.
        new Handler().postDelayed(() -> {
            try {
                bg_level.setVisibility(View.GONE);
                // The label goes INVISIBLE rather than GONE, so its space is kept while the
                // background is removed.
                tv_level.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShow()) {
            dialog.dismissDialog();
        }
    }

    /**
     * Clears the shared static profile so readers elsewhere see null once this fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        myInfo = null;
    }

    /**
     * Checks that content is non-empty but opens url.
     */
    @Override
    public void getServerUrl(boolean success, H5Url h5Url) {
        if (success && h5Url != null && !TextUtils.isEmpty(h5Url.content))
            ArouterUtils.goToWebView(getContext(), getString(R.string.help_center), h5Url.url, true, false, "home_my", false);
    }

    /**
     * Counts from 1 to 98 are shown as they are. 99 and anything larger become "99+", so 98 shows
     * "98" and 150 shows "99+". Null or zero hides the badge and keeps its space.
     */
    @Override
    public void getUnusedCount(boolean success, Integer count) {
        if (count != null && count > 0) {
            tv_coupon_num.setVisibility(View.VISIBLE);
            if (count < 99)
                tv_coupon_num.setText(count + "");
            else
                tv_coupon_num.setText("99+");
        } else {
            tv_coupon_num.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Calls the commission service directly, without the presenter, using the uid cached under
     * "tag_cacheuid". Day earnings are the server's dayCommission plus earningday, and month
     * earnings are monthCommission plus earningmonth plus personalMoney. For example, "12.5" plus
     * 3.0 gives 15.5. A non-numeric string makes Double.valueOf throw. RxJava routes that to the
     * empty error consumer, so the views then keep their previous text.
     */
    @SuppressLint("CheckResult")
    private void getBhsEarning(NewCommission newCommission, boolean isAnchor) {
        CommissionRetrofitUtils.getService().prepareTotal(BsnlCacheSDK.getString("tag_cacheuid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseHttpResult<Map<String, String>>>() {
                    @Override
                    public void accept(BaseHttpResult<Map<String, String>> mapBaseHttpResult) throws Exception {
                        if (mapBaseHttpResult != null && mapBaseHttpResult.isSuccessFul()) {
                            prepareTotal(true, mapBaseHttpResult.getData());
                            String dayCommission = mapBaseHttpResult.getData().get("dayCommission");
                            String monthCommission = mapBaseHttpResult.getData().get("monthCommission");
                            if (newCommission != null) {
                                if (!TextUtils.isEmpty(dayCommission)) {
                                    double day = Double.valueOf(dayCommission) + newCommission.earningday;
                                    tv_day_earnings.setText(StringUtil.format2DecimalPrice(day));
                                }
                                if (!TextUtils.isEmpty(monthCommission)) {
                                    double month = Double.valueOf(monthCommission) + newCommission.earningmonth + newCommission.personalMoney;
                                    tv_month_earnings.setText(StringUtil.format2DecimalPrice(month));
                                }
                                tv_day_recommend_earnings.setText(StringUtil.format2DecimalPrice(newCommission.sangiftCommissionDay));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Of its arguments, only showWithdraw is used, and it shows or hides both the cash area and
     * the invite entry.
     */
    @Override
    public void setHelperInfo(boolean showCommission, NewCommission newCommission, boolean showWithdraw, boolean showRegion, boolean newcmmission) {
        layout_cash.setVisibility(showWithdraw ? View.VISIBLE : View.GONE);
        ll_invite.setVisibility(showWithdraw ? View.VISIBLE : View.GONE);
        // Removes the delivery item. When it is absent the remove changes nothing, so repeated
        // callbacks are harmless.
        list.remove(service);
        adapter.addLists(list);
        adapter.notifyDataSetChanged();
        // The new params carry no RelativeLayout rules, so the invite pop sits at the parent's
        // top-left, offset 12dp right and 8dp down.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DensityUtil.dp2px(12);
        layoutParams.topMargin = DensityUtil.dp2px(8);
        layout_invite_pop.setLayoutParams(layoutParams);

    }

    /**
     * Each amount is shown as its absolute value, and the sign is kept only as the view's enabled
     * state: -5.2 is formatted from 5.2 with the view disabled. Zero counts as non-negative.
     */
    private void setEarning(NewCommissionInfo commissionInfo) {
        tv_day_recommend_earnings.setEnabled(commissionInfo.sangift_commission_day >= 0);
        tv_day_earnings.setEnabled(commissionInfo.earningday >= 0);
        tv_today_sales.setEnabled(commissionInfo.today_order_money >= 0);
        tv_withdraw.setEnabled(commissionInfo.bihs_valid_fee >= 0);
        tv_month_earnings.setEnabled(commissionInfo.earningmonth >= 0);
        tv_total_earnings.setEnabled(commissionInfo.total_commission >= 0);

        tv_day_recommend_earnings.setText(StringUtil.format2DecimalPrice(Math.abs(commissionInfo.sangift_commission_day)));
        tv_day_earnings.setText(StringUtil.format2DecimalPrice(Math.abs(commissionInfo.earningday)));
        tv_today_sales.setText(StringUtil.format2DecimalPrice(Math.abs(commissionInfo.today_order_money)));
        tv_withdraw.setText(StringUtil.format2DecimalPrice(Math.abs(commissionInfo.bihs_valid_fee)));
        tv_month_earnings.setText(StringUtil.format2DecimalPrice(Math.abs(commissionInfo.earningmonth)));
        tv_total_earnings.setText(StringUtil.format2DecimalPrice(Math.abs(commissionInfo.total_commission)));
    }

    /**
     * A failed request keeps the previous inviter values. The pop shows only when all of these
     * hold: no inviter is bound, a profile with a user is loaded, no dismissal marker is cached
     * for this uid, and the level is below DIRECTOR. In any other case it is hidden.
     */
    @Override
    public void setUserLevelInfo(boolean isSuccess, UserLevelInfo userLevelInfo) {
        if (isSuccess) {
            showReferralCode = userLevelInfo.recommendRealName;
            parentMobile = userLevelInfo.parentMobile;
            parentNickname = userLevelInfo.parentNickname;
        }
        if (!(TextUtils.isEmpty(showReferralCode) && myInfo != null && myInfo.user != null && TextUtils.isEmpty(BsnlCacheSDK.getString(myInfo.user.uid)) && myInfo.user.level < IMemberType.IType.DIRECTOR)) {
            layout_invite_pop.setVisibility(View.GONE);
        } else {//没绑定,显示用户输入自己的邀请码
            layout_invite_pop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLiveGoods(MyLiveGoods myLiveGoods) {
        if (myLiveGoods != null && myLiveGoods.isAnchor() && !TextUtils.isEmpty(myLiveGoods.getSelectionUrl())) {
            //直播选品
            selectionUrl = myLiveGoods.getSelectionUrl();
            if (!list.contains(serviceLiveGoods)) {
                // Index 4 places it before the share item in the built list. The contains check
                // keeps it from being inserted twice, while selectionUrl is still refreshed on
                // every anchor response.
                list.add(4, serviceLiveGoods);
                adapter.addLists(list);
                adapter.notifyDataSetChanged();
            }

        } else {//不是主播的话移除直播选品的
            // For non-anchors, or when no selection URL is given, the item is removed. This does
            // nothing if it was never added.
            list.remove(serviceLiveGoods);
            adapter.addLists(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBxfansStatistics(boolean success, Map<String, String> result) {
        if (success && result != null) {
            String all = result.get("allVipMemberCount");
            String son = result.get("childrenCount");
            String com = result.get("commonCount");
            String share = result.get("inviteCount");

        }
    }

    @Override
    public void getCommissionInfoResult(NewCommissionInfo newCommission) {
        if (newCommission != null) {
            setEarning(newCommission);

        }
    }

    /**
     * Shows the invite and friend totals. A null result leaves the previous numbers in place.
     */
    @Override
    public void getMemberInfoResult(MyMemberInfo myMemberInfo) {
        if (myMemberInfo != null) {
            tv_my_user.setText(String.valueOf(myMemberInfo.invite_total));
            tv_my_friend.setText(String.valueOf(myMemberInfo.friends_total));
        }
    }

    /**
     * Real-name status from the last answer, 0 before any answer. goSetting passes it on to the
     * settings screen.
     */
    public int realStatus;

    @Override
    public void getRealNameAuthStatus(int realStatus) {
        this.realStatus = realStatus;
    }
}
