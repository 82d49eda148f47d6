/*
 * Drives the overlay on a live-room player screen: host header with follow button, viewer and like
 * counters, a pinned notice, a product bubble and the shop, cart, share and chat buttons. Room
 * data comes from the shared LiveDataUtils bean, which initData loads, so most methods depend on
 * initData having run first. RxBus subscriptions made in initListener carry player state, IM
 * messages, cart, goods, order and follow updates into the views. User actions go to the
 * presenter, and its results come back through the ILiveInteractionContract.View callbacks. Those
 * callbacks open the SKU, coupon, package and commission dialogs and start the order or external
 * web-view flows. The live-end fragment replaces the whole screen once the stream ends.
 */
package com.cynolor.app.live.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.heartamin.HeartLayout;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.util.bhs.TaoBaoAPIUtil;
import com.cynolor.app.base.util.gson.TypeAdapterUtils;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog;
import com.cynolor.app.base.widget.dialog.ProductSkuDialog2;
import com.cynolor.app.base.widget.dialog.bhs.CommissionTipDialog;
import com.cynolor.app.base.widget.dialog.live.LiveCouponDialog;
import com.cynolor.app.base.widget.dialog.packages.PackageBootomDialog;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.CommonUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveCartRefreshBus;
import com.cynolor.app.live.bus.LiveGoodsCountBus;
import com.cynolor.app.live.bus.LiveOrderCountBus;
import com.cynolor.app.live.bus.LiveStatusBus;
import com.cynolor.app.live.bus.MqttLiveBus;
import com.cynolor.app.live.contract.ILiveInteractionContract;
import com.cynolor.app.live.presenter.LiveInteractionPresenter;
import com.cynolor.app.live.ui.LiveShoppingCartActivity;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.pop.LiveMorePop;
import com.cynolor.app.live.ui.pop.PopupLiveGoods;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.LiveShareUtils;
import com.cynolor.app.live.utils.LogLiveUtils;
import com.cynolor.app.live.utils.TXPlayerUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.SettlementRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.order.action.view.OrderDetailActivity;
import com.cynolor.module.sensorsdata.utils.BxSensorsData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;
import com.lxj.xpopup.XPopup;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.rtmp.TXLiveConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 互动页面
 */
public class LiveInteractionFragment extends BaseLayzyFragment<LiveInteractionPresenter> implements ILiveInteractionContract.View {

    public static final String TAG = LiveInteractionFragment.class.getSimpleName();

    @BindView(R2.id.layout_praise)
    View layout_praise;
    @BindView(R2.id.layout_content)
    View layout_content;
    @BindView(R2.id.layout_user)
    View layout_user;
    @BindView(R2.id.iv_more)
    View iv_more;

    @BindView(R2.id.layout_notice)
    View layout_notice;
    @BindView(R2.id.iv_notice_arrow)
    ImageView iv_notice_arrow;
    @BindView(R2.id.layout_notice_content)
    View layout_notice_content;
    @BindView(R2.id.tv_notice_content)
    TextView tv_notice_content;

    @BindView(R2.id.heartLayout)
    HeartLayout heartLayout;
    @BindView(R2.id.tv_num)
    TextView tv_num;
    @BindView(R2.id.tv_praise_count)
    TextView tv_praise_count;
    @BindView(R2.id.layout_2)
    View layout_2;
    @BindView(R2.id.tv_follow)
    TextView tv_follow;
    @BindView(R2.id.iv_head)
    ImageView iv_head;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.layout_bottom)
    View layout_bottom;

    @BindView(R2.id.layout_shop)
    View layout_shop;
    @BindView(R2.id.iv_shop_pic)
    ImageView iv_shop_pic;
    @BindView(R2.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R2.id.tv_shop_price)
    TextView tv_shop_price;
    @BindView(R2.id.iv_shop_count)
    TextView iv_shop_count;
    @BindView(R2.id.iv_shop_order_count)
    TextView iv_shop_order_count;

    @BindView(R2.id.layout_shop_car)
    View layout_shop_car;

    /**
     * Rebuilt on every notice toggle, so it always holds the most recent arrow rotation.
     */
    private ObjectAnimator noticeObjectAnimator;

    /**
     * Last accepted click times in epoch milliseconds. They throttle likes to one per 500 ms and
     * follows to one per 3000 ms.
     */
    private long oldPraiseTime = 0;
    private long oldFollowTime = 0;
    /**
     * Like count on display. Local taps, the animated catch-up in handler and the server count
     * from setNumber all write it, always through setPraiseCount.
     */
    private int totalPraise;

    private PopupLiveGoods mPopupWindow;
    private Gson gson;
    private LiveDataUtils liveDataUtils;
    private LiveEndFragment liveEndFragment;
    private ObjectAnimator showAnimator;
    RoomNumber roomNumber;
    /**
     * Product from the bubble most recently tapped. onPrivilegeUrResult reads it later, when it
     * builds the commission tip.
     */
    LiveGoods mLiveGoods;
    private DecimalFormat df;
    private CommissionTipDialog commissionTipDialog;
    private ProductSkuDialog2 productSkuDialog;
    private LiveCouponDialog liveCouponDialog;


    /**
     * Creates the fragment with the first-seat value stored in its arguments bundle under the key
     * BSNL_firstseat.
     */
    public static LiveInteractionFragment getInstance(String firstSeat) {
        LiveInteractionFragment fragment = new LiveInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_interaction;
    }

    @Override
    protected LiveInteractionPresenter createPresenter() {
        return new LiveInteractionPresenter();
    }

    @Override
    protected void initView() {
        gson = new Gson();
        // Shows the watch-count text with 0 until the first room figures arrive.
        String format = String.format(getContext().getResources().getString(R.string.live_watch_num), String.valueOf(0));
        tv_num.setText(format);
    }

    @Override
    protected void initListener() {
        // 直播状态
        disposables.add(RxBus.getDefault().toObservable(LiveStatusBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveStatusBus>() {
                    @Override
                    public void accept(LiveStatusBus bus) throws Exception {
                        if (bus == null) {
                            return;
                        }
                        int status = bus.getStatus();
                        // Only the player's play-end event is handled here; every other status is
                        // ignored.
                        if (status == TXLiveConstants.PLAY_EVT_PLAY_END) {
                            showExitDialog();  //结束直播
                        }
                    }
                }));

        // IM
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqttLiveBus>() {
                    @Override
                    public void accept(MqttLiveBus bus) throws Exception {
                        if (bus == null) return;
                        if (bus.getBean() == null) {
                            return;
                        }
                        try {
                            // Each IM type picks its own action, and one shared catch below keeps
                            // a bad payload from breaking the subscription.
                            if (bus.getType() == 101) {  // 直播公告
                                tv_notice_content.setText(bus.getBean().getContent());
                                layout_notice.setVisibility(View.VISIBLE);
                                // performClick runs onClickNotice, which toggles the panel. The
                                // check makes the click only ever expand it, never collapse one
                                // that is already open.
                                if (layout_notice_content.getVisibility() != View.VISIBLE) {
                                    layout_notice.performClick();
                                }
                            } else if (bus.getType() == 105) {  // 领取优惠券
                                mPresenter.getCouponInfo(bus.getBean().getContent());
                            } else if (bus.getType() == 108) {
                                // The payload goes through JSONObject and back to a string before
                                // Gson parses it. Gson is built with the INTEGER and LONG adapters
                                // from TypeAdapterUtils for int and long fields, and this local
                                // gson hides the field of the same name.
                                JSONObject jsonObject = new JSONObject(bus.getBean().getContent());
                                Gson gson = new GsonBuilder()
                                        .registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, TypeAdapterUtils.INTEGER))
                                        .registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, TypeAdapterUtils.LONG))
                                        .create();
                                LiveGoods liveGoods = gson.fromJson(jsonObject.toString(), LiveGoods.class);
                                // Copies goods_type into type, so the parsed object carries the
                                // value in both fields.
                                liveGoods.type = liveGoods.goods_type;
                                showBubbleGoods(liveGoods);
                            } else if (bus.getType() == 110) {
                                try {
                                    roomNumber = gson.fromJson(bus.getBean().getContent(), RoomNumber.class);
                                    setNumber(roomNumber);
                                    // The gap between the server like count and the one on screen
                                    // is animated, not jumped. For example, server 300 and local
                                    // 50 gives a gap of 250. A zero or negative gap starts
                                    // nothing, because the handler checks surplus > 0.
                                    int count = roomNumber.getDoLikeNum() - totalPraise;
                                    sendAddHeart(count);
                                } catch (Exception e) {

                                }
                            } else if (bus.getType() == 112) {  //  下架商品
                                layout_shop.setVisibility(View.GONE);
                            } else if (bus.getType() == 205 || bus.getType() == 206 || bus.getType() == 209) {  // 直播结束
                                showExitDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // 购物车刷新
        disposables.add(RxBus.getDefault().toObservable(LiveCartRefreshBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveCartRefreshBus>() {
                    @Override
                    public void accept(LiveCartRefreshBus result) throws Exception {
                        // Refetches the room figures after a cart change. When setNumber gets new
                        // figures it posts LiveGoodsCountBus, which updates the shop badge.
                        mPresenter.getRoomNameNumber(getBean().getId());
                    }
                }));

        // 商品数量刷新
        disposables.add(RxBus.getDefault().toObservable(LiveGoodsCountBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveGoodsCountBus>() {
                    @Override
                    public void accept(LiveGoodsCountBus liveGoodsCountBus) throws Exception {
                        if (liveGoodsCountBus != null) {

                            int goodsNum = liveGoodsCountBus.getGoodsNum();
                            iv_shop_count.setText(String.valueOf(goodsNum));
                            // A count of 0 or less hides the badge.
                            iv_shop_count.setVisibility(goodsNum > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }));


        // 订单数量刷新
        disposables.add(RxBus.getDefault().toObservable(LiveOrderCountBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveOrderCountBus>() {
                    @Override
                    public void accept(LiveOrderCountBus liveOrderCountBus) throws Exception {
                        if (liveOrderCountBus != null) {

                            // Reads the static LiveOrderCountBus.orderNum rather than a field of
                            // the event, and onDestroy clears it.
                            if (LiveOrderCountBus.orderNum > 0) {
                                iv_shop_order_count.setVisibility(View.VISIBLE);
                                iv_shop_order_count.setText(String.valueOf(LiveOrderCountBus.orderNum));
                            } else {
                                iv_shop_order_count.setVisibility(View.GONE);
                                iv_shop_order_count.setText(String.valueOf(LiveOrderCountBus.orderNum));
                            }

                        }
                    }
                }));


        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null) {
                            return;
                        }
                        // data must hold a Boolean. true runs the same success path as a follow
                        // made here, which sends the IM notice and hides the button; false shows
                        // the follow button again.
                        if (baseBus.type == IType.Bus.FOLLOW) { //刷新关注
                            if ((boolean) baseBus.data) {
                                addAttentionStatus(true, "");
                            } else {
                                tv_follow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        //设置动画重复时间
        heartLayout.setDuration(1000);
        // Fifteen praise icons that heartLayout uses for the floating hearts.
        heartLayout.setDrawables(R.mipmap.ico_praise_1,
                R.mipmap.ico_praise_2,
                R.mipmap.ico_praise_3,
                R.mipmap.ico_praise_4,
                R.mipmap.ico_praise_5,
                R.mipmap.ico_praise_6,
                R.mipmap.ico_praise_7,
                R.mipmap.ico_praise_8,
                R.mipmap.ico_praise_9,
                R.mipmap.ico_praise_10,
                R.mipmap.ico_praise_11,
                R.mipmap.ico_praise_12,
                R.mipmap.ico_praise_13,
                R.mipmap.ico_praise_14,
                R.mipmap.ico_praise_15);

        df = new DecimalFormat("0.0");
        // LiveDataUtils is a singleton, and getBean() reads it through this field. This is the
        // only place it is assigned.
        liveDataUtils = LiveDataUtils.getInstance();
        setUserInfo(liveDataUtils.getBean());
        //获取姓名和观看人数
        mPresenter.getRoomNameNumber(getBean().getId());

        if (getBean().getBubbleLiveGoodsDetailVO() != null) {
            showBubbleGoods(getBean().getBubbleLiveGoodsDetailVO());
        }

        // A draw is treated as running only when the id is non-empty and not "0" and the status is
        // not "0". The info is then posted as a LUCK_DRAW event with buffer set and no delay.
        if (liveDataUtils.getBean().getLuckDrawInfoVO() != null &&
                !TextUtils.isEmpty(liveDataUtils.getBean().getLuckDrawInfoVO().getId()) &&
                !liveDataUtils.getBean().getLuckDrawInfoVO().getId().equals("0") &&
                !liveDataUtils.getBean().getLuckDrawInfoVO().getStatus().equals("0")) {
            //弹出正在抽奖
            liveDataUtils.getBean().getLuckDrawInfoVO().setBuffer(true);
            liveDataUtils.getBean().getLuckDrawInfoVO().setDelayTime(0);
            RxBus.getDefault().post(new BaseBus(IType.Bus.LUCK_DRAW, liveDataUtils.getBean().getLuckDrawInfoVO()));
        }
    }

    /**
     * Message code the heart catch-up uses; it is re-posted each tick with the remaining count in
     * obj.
     */
    private final int MSG_HEART_DIFF = 1000;
    /**
     * Each tick adds one floating heart and takes a step off the remaining gap, sized by how large
     * the gap still is. It then re-posts the rest after 100 ms. For a gap of 250: steps of 10
     * bring it to 100 in 15 ticks, steps of 5 bring it to 50 in 10 ticks, then 50 single steps, so
     * 75 ticks or about 7.5 s.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == MSG_HEART_DIFF) {
                    Long surplus = (Long) msg.obj;
                    // The count must be boxed as a Long. sendAddHeart takes a long parameter for
                    // exactly this, and an int caller such as the type-110 handler is widened
                    // before boxing.
                    if (surplus > 0) {
                        //这里对长度分段，
                        int incr = 1000;   //判断长度范围
                        // Each threshold is strictly above its step, so one step never takes the
                        // remaining count below zero.
                        if (surplus > 100000) {
                            incr = 10000;
                        } else if (surplus > 10000) {
                            incr = 1000;
                        } else if (surplus > 1000) {
                            incr = 100;
                        } else if (surplus > 100) {
                            incr = 10;
                        } else if (surplus > 50) {
                            incr = 5;
                        } else {
                            incr = 1; //一个个加
                        }

                        heartLayout.addHeart();
                        totalPraise += incr;
                        setPraiseCount(totalPraise);

                        surplus = surplus - incr; //剩余
                        sendAddHeart(surplus);
                    }
                }
            } catch (Exception e) {
            }


        }
    };

    private void sendAddHeart(long surplus) {
        // Drops any pending tick, so a newer gap replaces the running catch-up instead of running
        // beside it.
        handler.removeMessages(MSG_HEART_DIFF);
        Message msg = new Message();
        msg.what = MSG_HEART_DIFF;
        msg.obj = surplus;
        handler.sendMessageDelayed(msg, 100);
    }


    /**
     * 开启 关闭 公告气泡
     */
    @OnClick(R2.id.layout_notice)
    public void onClickNotice() {
        // Collapsing puts the arrow back to 0° and hides the text at once. The background is
        // swapped only after 300 ms, which matches the rotation's length.
        if (layout_notice_content.getVisibility() == View.VISIBLE) {
            noticeObjectAnimator = ObjectAnimator.ofFloat(iv_notice_arrow, "rotation", 0);
            noticeObjectAnimator.setDuration(300);

            layout_notice_content.setVisibility(View.GONE);
            layout_notice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_notice.setBackgroundResource(R.drawable.bg_play_user);
                }
            }, 300);

        } else {
            // Expanding turns the arrow to 180° and changes the background at once.
            noticeObjectAnimator = ObjectAnimator.ofFloat(iv_notice_arrow, "rotation", 180);
            noticeObjectAnimator.setDuration(300);
            layout_notice.setBackgroundResource(R.drawable.bg_play_notice);
            layout_notice_content.setVisibility(View.VISIBLE);
        }
        noticeObjectAnimator.start();
    }

    /**
     * 关闭商品信息弹窗
     */
    @OnClick(R2.id.iv_shop_close)
    public void onClickShopClose() {
        layout_shop.setVisibility(View.GONE);
    }

    /**
     * 点击购物车
     */
    @OnClick(R2.id.layout_shop_car)
    public void onClickShoppingCart() {
        LiveShoppingCartActivity.start(getContext(), firstSeat);
    }

    /**
     * 点击分享按钮
     */
    @OnClick(R2.id.iv_share)
    public void onClickShare() {
        BXSensorsDataLive.onClickShare(getBean());
        new LiveShareUtils().share(getContext(), this, liveDataUtils.getBean());
    }

    /**
     * 点击商店按钮
     */
    @OnClick(R2.id.iv_shop)
    public void onClickShop() {
        // Without a room id the shop list cannot load, so the tap is ignored.
        if (getBean() == null || TextUtils.isEmpty(getBean().getId())) {
            return;
        }
        PopupLiveGoods popupWindow = new PopupLiveGoods(getActivity(), firstSeat);
        mPopupWindow = (PopupLiveGoods) new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .asCustom(popupWindow);
        mPopupWindow.show();
        BXSensorsDataLive.onClickGoodsList(getBean());
    }


    /**
     * 点赞
     */
    @OnClick(R2.id.layout_praise)
    public void onClickPraise() {
        // Taps closer than 500 ms apart are only logged. An accepted tap raises the count by one
        // on screen at once and sends IM type 111 with "1".
        if ((System.currentTimeMillis() - oldPraiseTime) > 500) { // 不让用户点击太快
            oldPraiseTime = System.currentTimeMillis();
            totalPraise++;
            setPraiseCount(totalPraise);
            heartLayout.addHeart();
            //IM发送点赞
            ImDealUtils.getInstance().sendMsg(111, "1");
        } else {
            LogLiveUtils.other("点赞次数太频繁");
        }
    }

    @OnClick(R2.id.iv_more)
    public void onClickMore() {
        // The x offset moves the popup from screen centre to the icon's centre. For example, icon
        // x 900, width 60 and screen width 1080 give 900 - 540 + 30 = 390.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(iv_more)
                .offsetX((int) (iv_more.getX() - DisplayUtils.getScreenWidth(getContext()) / 2 + iv_more.getWidth() / 2))
                .asCustom(new LiveMorePop(getContext(), iv_more)).show();
    }

    /**
     * 点击用户
     */
    @OnClick(R2.id.layout_user)
    public void onClickUser() {
        if (getBean() == null) {
            return;
        }
        // Assumes the host activity is a BaseMVPActivity and takes its first-seat value from
        // there.
        AnchorInfoActivity.start(getContext(), String.valueOf(getBean().getAnchorId()),
                ((BaseMVPActivity) getActivity()).firstSeat);
    }

    /**
     * 点击关注
     */
    @OnClick(R2.id.tv_follow)
    public void onClickFollow() {
        // Allows one follow request per 3 s. The result comes back through addAttentionStatus.
        if ((System.currentTimeMillis() - oldFollowTime) > 3000) {
            oldFollowTime = System.currentTimeMillis();
            BXSensorsDataLive.onClickFollow(getBean());
            mPresenter.addAttention(getBean().getId(), String.valueOf(getBean().getAnchorId()), 1);
        } else {
            ToastUtils.showShort("操作太频繁");
        }
    }

    /**
     * 聊天框
     */
    @OnClick(R2.id.tv_chat)
    public void onClickChat() {
        // The chat keyboard opens only when the host is PlayLiveActivity; in any other host the
        // tap does nothing.
        if (getActivity() instanceof PlayLiveActivity) {
            ((PlayLiveActivity) getActivity()).showKeyBoard();
        }
    }

    /**
     * 点击 隐藏 互动，礼物等
     */
    public void onClickHideInteraction() {
        // Stops an unfinished fade so two animators never fight over layout_2's alpha.
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator.removeAllListeners();
        }
        // Any alpha other than 1, including a fade cut off halfway, fades back in. Starting from
        // the current alpha keeps a reversal smooth.
        if (layout_2.getAlpha() != 1) {
            showAnimator = ObjectAnimator.ofFloat(layout_2, "alpha", layout_2.getAlpha(), 1);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (layout_2 == null) {
                        return;
                    }
                    // The cancelled animator may have set GONE in its end callback during
                    // cancel(), so the fade-in restores visibility itself when it starts.
                    layout_2.setVisibility(View.VISIBLE);
                }
            });
        } else {
            showAnimator = ObjectAnimator.ofFloat(layout_2, "alpha", layout_2.getAlpha(), 0);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (layout_2 == null) {
                        return;
                    }
                    // GONE only after the fade-out ends, so the fade stays visible while it runs.
                    layout_2.setVisibility(View.GONE);
                }
            });
        }
        showAnimator.setDuration(300);
        showAnimator.start();
    }


    @Override
    public void setUserInfo(LiveRecordsBean bean) {
        // An empty anchor name falls back to the fixed shop label.
        if (!TextUtils.isEmpty(bean.getAnchorName())) {
            tv_name.setText(bean.getAnchorName());
        } else {
            tv_name.setText("示例商城");
        }
        // The follow button shows only while the user does not follow the anchor.
        tv_follow.setVisibility(bean.isFollowed() ? View.GONE : View.VISIBLE);
        BsnlGlideUtil.loadCircle(getActivity(), iv_head, bean.getHeadimgurl(), R.mipmap.ic_launcher_n);

        //显示view
        if (layout_user.getVisibility() != View.VISIBLE) {
            // The header is revealed only the first time, 200 ms later, with a 300 ms fade. The
            // room notice is set and expanded in the same step; errors in this delayed step are
            // swallowed.
            layout_user.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        layout_user.setVisibility(View.VISIBLE);

                        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(layout_user, "alpha", 0, 1);
                        showAnimator.setDuration(300);
                        showAnimator.start();

                        //设置公告
                        if (!TextUtils.isEmpty(bean.getNotice())) {
                            tv_notice_content.setText(bean.getNotice());
                            layout_notice.setVisibility(View.VISIBLE);
                            if (layout_notice_content.getVisibility() != View.VISIBLE) {
                                layout_notice.performClick();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, 200);


        }

    }

    @Override
    public void setNumber(RoomNumber roomNumber) {
        this.roomNumber = roomNumber;
        int viewsNum = roomNumber.getViewsNum();
        // formatFloorNumber shortens the viewer count for display, and that text fills the
        // live_watch_num2 template.
        String viewsNumDeal = StringUtil.formatFloorNumber(viewsNum);
        String format = String.format(getContext().getResources().getString(R.string.live_watch_num2), viewsNumDeal);
        tv_num.setText(format);

        // Writes the count back into the shared bean, so other readers of LiveDataUtils see it.
        liveDataUtils.getBean().setViewsNum(viewsNum);
        tv_num.setVisibility(viewsNum <= 0 ? View.GONE : View.VISIBLE);

        // The server like count is used only while the label is still empty. After that, the local
        // count and the heart catch-up keep it up to date.
        if (TextUtils.isEmpty(tv_praise_count.getText().toString())) { // 没点赞过
            setPraiseCount(roomNumber.getDoLikeNum());
        }

        // Passes the room's goods count to the shop badge subscriber in initListener.
        RxBus.getDefault().post(new LiveGoodsCountBus(roomNumber.getGoodsNum()));
    }

    private void setPraiseCount(int totalPraise) {
        // Keeps the field and the label in step. A count of 0 or less hides the label.
        this.totalPraise = totalPraise;
        tv_praise_count.setText(StringUtil.formatFloorNumber(totalPraise));
        tv_praise_count.setText(StringUtil.formatFloorNumber(totalPraise));
        tv_praise_count.setVisibility(totalPraise > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLiveCouponDialog(CouponItem couponItem) {
        liveCouponDialog = new LiveCouponDialog(getContext(), couponItem);
        // Claiming sends the coupon id to the presenter and records an analytics click.
        liveCouponDialog.setOnClickListener(new LiveCouponDialog.OnDialogClick() {
            @Override
            public void onReceiveClick(String couponId) {
                BXSensorsDataLive.onClickReceiveCoupon(getBean());
                mPresenter.couponAdd(couponId);
            }
        });
        liveCouponDialog.show();
    }

    @Override
    public void showBubbleGoods(LiveGoods liveGoods) {
        if (liveGoods == null) {
            return;
        }
        // Each call shows the card again and replaces its click listener with one bound to this
        // product.
        layout_shop.setVisibility(View.VISIBLE);
        BsnlGlideUtil.loadRoundImage(getActivity(), iv_shop_pic, liveGoods.pic, CommonUtils.dp2px(5));
        tv_shop_name.setText(liveGoods.getTitle());
        tv_shop_price.setText(StringUtil.formatPrice(liveGoods.vip_price));
        layout_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mLiveGoods = liveGoods;
                // Products whose platform is "PDD" go through checkPlatformGoods, whose link
                // result arrives in onPrivilegeUrResult. Every other product loads its details and
                // ends in showSpecificationDialog.
                if ("PDD".equals(liveGoods.getPlatform())) {
                    mPresenter.checkPlatformGoods(liveGoods.goods_id,
                            liveGoods.getPlatform(),
                            LiveDataUtils.getInstance().getBean().getId());
                } else {
                    mPresenter.getGoodsDetails(liveGoods, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
    }

    @Override
    public void showSpecificationDialog(final GoodsDetails goodsDetails) {
        // No dialog opens without goods data.
        if (goodsDetails == null || goodsDetails.goods == null) {
            return;
        }

        BXSensorsDataLive.onClickBubbleGoods(getBean(), goodsDetails);

        // type 2 opens the package dialog. Only goods_type 1 opens the SKU dialog; any other pair
        // opens nothing.
        if (goodsDetails.goods.type == 2) {
            PackageBootomDialog dialog = new PackageBootomDialog(getContext(), goodsDetails);
            dialog.asShow();
        } else if (goodsDetails.goods.goods_type == 1) { // 普通商品
            float price = goodsDetails.goods.vip_price;
            // Tells the SKU dialog whether the room is playing right now.
            boolean condition = getBean().getLiveStatus() == LiveStatus.TYPE_PLAYING;
            productSkuDialog = new ProductSkuDialog2(getActivity(), goodsDetails.goods.pic, price,
                    false, getBean().getId(), getBean().getLiveTitle(), condition, firstSeat);
            // Two callbacks are set: one for buy-now, which leads to goBuy, and one for
            // add-to-cart, which leads to goAddCart.
            productSkuDialog.setCallback(new ProductSkuDialog.Callback() {
                @Override
                public void onAdded(Sku sku, int num) {
                    goBuy(goodsDetails, sku, num);
                }
            });
            productSkuDialog.setCallback(new ProductSkuDialog2.AddCartCallback() {
                @Override
                public void onClickAddCart(Sku sku, int num) {
                    // Products with from_type 22 cannot go in the cart, so the user is told to buy
                    // directly.
                    if (goodsDetails.goods.from_type == 22) {
                        ToastUtils.showShort(" 亲，请直接立即购买");
                        return;
                    }
                    goAddCart(goodsDetails, sku, num);
                }
            });
            // An empty or null SKU list leaves the dialog without SKU data. A single SKU also gets
            // updateSkuData.
            if (!CollectionUtil.isEmptyOrNull(goodsDetails.goods.sku_list)) {
                productSkuDialog.setData(goodsDetails.goods.sku_list);
                if (goodsDetails.goods.sku_list.size() == 1) {
                    productSkuDialog.updateSkuData();
                }
            }
            productSkuDialog.setCanceledOnTouchOutside(true);
            if (!productSkuDialog.isShowing()) {
                // IM type 104 goes out only when the dialog is about to open.
                ImDealUtils.getInstance().sendMsg(104, R.string.buying);
                productSkuDialog.show();
            }
        }
    }

    @Override
    public void goBuy(GoodsDetails goodsDetails, Sku sku, int num) {
        // Builds a one-line settlement request from the chosen SKU and quantity. It reaches
        // OrderDetailActivity as a JSON array.
        final List<SettlementRequestBody> list = new ArrayList<>();
        SettlementRequestBody body = new SettlementRequestBody();
        body.sku_code = sku.sku_code;
        body.num = num;
        // activity_id is filled only when the product has one.
        if (!TextUtils.isEmpty(goodsDetails.goods.activity_id)) {
            body.activity_id = goodsDetails.goods.activity_id;
        }
        body.goods_id = goodsDetails.goods.goods_id;
        body.goods_type = goodsDetails.goods.type;
        body.from_type = goodsDetails.goods.from_type;
        body.pack_type = goodsDetails.goods.pack_type;
        list.add(body);
        // Falls back to an empty source page when the host is not a BaseMVPActivity.
        String fromPage = "";
        if (getActivity() instanceof BaseMVPActivity) {
            fromPage = ((BaseMVPActivity) getActivity()).fromPage;
        }
        if (goodsDetails.goods.from_type == 22) {//主播桃
            getBean().getAnchorinviteCode();
        }
        OrderDetailActivity.startOrder(getActivity(), new Gson().toJson(list), "",
                "", fromPage, goodsDetails.goods, getBean().getId(), firstSeat);

        BXSensorsDataLive.onClickSettlement(BXSensorsDataLive.TYPE_BUY, getBean().getId(), getBean().getLiveTitle(), goodsDetails.goods, sku.properties_name, num);

        if (goodsDetails != null) {
            if (goodsDetails.goods != null) {
                // The event name ends with the current live id, so each room is tracked under its
                // own name.
                BxSensorsData.getBuilder()
                        .appendExtraProperties("room_name", LiveDataUtils.getCurLiveTitle())
                        .appendExtraProperties("room_id", LiveDataUtils.getCurLiveId())
                        .appendExtraProperties("goods_name", goodsDetails.goods.title)
                        .appendExtraProperties("goods_id", goodsDetails.goods.goods_id)
                        .track("bxzb.room.button.click." + LiveDataUtils.getCurLiveId());
            }
        }
    }

    @Override
    public void goAddCart(GoodsDetails goodsDetails, Sku sku, int num) {
        // A missing product or SKU stops with an error toast.
        if (goodsDetails == null || goodsDetails.goods == null || sku == null) {
            ToastUtils.showShort("异常");
            return;
        }
        String skuCode = sku.sku_code;
        // Package products (type 2) are never added to the cart here. Other products need a
        // non-empty sku_code; otherwise the same error toast shows.
        if (goodsDetails.goods.type != 2) {
            if (!TextUtils.isEmpty(skuCode)) {

                BXSensorsDataLive.onClickSettlement(BXSensorsDataLive.TYPE_ADD_CAR, getBean().getId(), getBean().getLiveTitle(), goodsDetails.goods, sku.properties_name, num);

                mPresenter.addShoppingCart(getBean().getId(), sku, goodsDetails.goods, num);
            } else {
                ToastUtils.showShort("异常");
            }
        }
    }

    @Override
    public void addShoppingCart(boolean result) {
        if (result) {
            if (productSkuDialog != null && productSkuDialog.isShowing()) {
                productSkuDialog.dismiss();
            }
            // 加购成功
            RxBus.getDefault().post(new LiveCartRefreshBus());
            ToastUtils.showShort(getString(R.string.toast_add_cart2));
        } else {
            ToastUtils.showShort(getString(R.string.toast_add_cart_fail2));
        }
    }


    @Override
    public void showExitDialog() {
        // The player is released on every call, even when the end screen is already up.
        TXPlayerUtils.onRelease();
        // The null check adds the end screen only once, although the player and several IM types
        // can all report the end.
        if (liveEndFragment == null) {
            liveEndFragment = new LiveEndFragment();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
            // Replaces the activity's root content view, so the end screen covers the whole screen
            // with a fade.
            fragmentTransaction.replace(android.R.id.content, liveEndFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void addAttentionStatus(boolean success, String msg) {
        if (success) {
            // A successful follow sends IM type 109 with the anchor's name filled into
            // im_follow_anchor, and hides the button.
            ImDealUtils.getInstance().sendMsg(109,
                    String.format(getContext().getResources().getString(R.string.im_follow_anchor), getBean().getAnchorName()));
            tv_follow.setVisibility(View.GONE);
            ToastUtils.showShort(R.string.add_attention_suc);
        } else {
            ToastUtils.showShort(R.string.add_attention_fail);
        }
    }

    @Override
    public void onPrivilegeUrResult(boolean result, BHSPrivilegeUrl tuiGuangUrl, String msg) {
        if (result) {
            if (tuiGuangUrl == null) {
                return;
            }
            String openUrl;
            boolean isAppOauth = true; //是否是APP授权链接

            // buyerUrl is the default. Without authorisation (hasOauth 0), the app link is used
            // when the "PDD" app is installed, otherwise the H5 link, and isAppOauth then turns
            // false.
            openUrl = tuiGuangUrl.buyerUrl;

            if (tuiGuangUrl.hasOauth == 0) {   // 未授权
                if (TaoBaoAPIUtil.checkHasInstalledApp(getActivity(), "PDD")) {//用户安装了拼多多
                    openUrl = tuiGuangUrl.appOauthUrl;
                } else {
                    openUrl = tuiGuangUrl.h5AppOauthUrl;
                    isAppOauth = false;   //授权后是h5链接
                }
            }
            openPDD(openUrl, mLiveGoods, isAppOauth);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 打开拼多多
     */
    private void openPDD(String url, LiveGoods newGoods, boolean isAppOauth) {
        // For app links, the flow stops if the external app cannot be opened.
        if (isAppOauth) {
            if (!TaoBaoAPIUtil.OpenThirdAPP(getActivity(), "PDD")) {
                return;
            }
        }
        String tip = "";
        // The tip shows commission plus coupon when there is a coupon. For example, commission 1.2
        // and coupon 3 give 4.2; otherwise it shows the commission alone.
        if (newGoods.getCouponAmount() > 0) {  //有优惠券，券后
            tip = StringUtil.format2DecimalPrice1(newGoods.getNewCommission() + newGoods.getCouponAmount());
        } else {
            tip = StringUtil.format2DecimalPrice1(newGoods.getNewCommission());
        }
        showCommissionTip(tip);
        // Keeps the tip on screen for 2 s, then closes it and opens the web view with the chosen
        // URL.
        new Handler().postDelayed(() -> {
            if (commissionTipDialog != null)
                commissionTipDialog.dismiss();
            ArouterUtils.goPDDWebView(getActivity(), url, true, false, fromPage, isAppOauth);
        }, 2000);
    }

    private void showCommissionTip(String tip) {
        // Dismisses the previous tip before its reference is replaced, so it is not left open.
        if (commissionTipDialog != null && commissionTipDialog.isShowing())
            commissionTipDialog.dismiss();
        commissionTipDialog = new CommissionTipDialog(getActivity(), tip, "PDD");
        commissionTipDialog.show();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending heart ticks so they do not touch views after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        // Resets the static order count that the order-badge subscriber reads.
        LiveOrderCountBus.destroy();
    }

    /**
     * Returns the current room from the shared LiveDataUtils singleton. It works only after
     * initData has set liveDataUtils.
     */
    private LiveRecordsBean getBean() {
        return liveDataUtils.getBean();
    }
}
