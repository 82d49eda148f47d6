/*
 * Drives the on-screen controls for replaying a recorded live session: the anchor header, viewer
 * count, follow button, goods and more buttons, play toggle, seek bar and time label. initData
 * reads the current record from the LiveDataUtils singleton, fills the header and asks the
 * presenter for the room number and goods list; results come back through the contract's View
 * methods such as setNumber. initListener subscribes to RxBus events for goods count, player
 * status and follow results, and delivers each on the main thread. Playback itself goes through
 * the TXPlayerUtils singleton, and the seek bar and status events share the isSeekTouch, isSetMax
 * and isPlayCompletion flags.
 */
package com.cynolor.app.live.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.base.BaseLayzyFragment;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bus.LiveGoodsCountBus;
import com.cynolor.app.live.bus.LiveOrderCountBus;
import com.cynolor.app.live.bus.LiveStatusBus;
import com.cynolor.app.live.contract.IIPlayBackInteractionContract;
import com.cynolor.app.live.presenter.IPlayBackInteractionPresenter;
import com.cynolor.app.live.ui.person.AnchorInfoActivity;
import com.cynolor.app.live.ui.pop.LiveMorePop;
import com.cynolor.app.live.ui.pop.PopupLiveGoods;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.TXPlayerUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.lxj.xpopup.XPopup;
import com.tencent.rtmp.TXLiveConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 直播间-回放界面
 */
public class PlayBackInteractionFragment extends BaseLayzyFragment<IPlayBackInteractionPresenter> implements IIPlayBackInteractionContract.View {
    public static final String TAG = "PlayBackInteractionFragment";
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.iv_play)
    ImageView iv_play;
    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.iv_shop)
    ImageView iv_shop;
    @BindView(R2.id.iv_more)
    View iv_more;
    @BindView(R2.id.iv_head)
    ImageView iv_head;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_num)
    TextView tv_num;
    @BindView(R2.id.tv_follow)
    TextView tv_follow;
    @BindView(R2.id.iv_shop_count)
    TextView iv_shop_count;
    @BindView(R2.id.layout_user)
    View layout_user;
    @BindView(R2.id.layout)
    View layout_2;
    @BindView(R2.id.layout_content)
    View layout_content;
    /**
     * Keeps a reference to the most recently opened goods popup; each tap on the shop button
     * builds a new one.
     */
    private PopupLiveGoods mPopupWindow;

    /**
     * isSeekTouch is true while the user drags the seek bar, which stops progress events from
     * moving the thumb; isPlayCompletion is true after an end or error event, which makes the play
     * button restart playback instead of toggling pause.
     */
    private boolean isSeekTouch, isPlayCompletion;
    // 直播间相关量
    private LiveDataUtils liveDataUtils;
    private TXPlayerUtils txPlayerUtils;
    /**
     * Formats viewer counts of 10000 and above to one decimal place, so 15000 becomes "1.5".
     */
    private DecimalFormat df;
    /**
     * Last goods count received from the bus, kept so the count badge can be restored correctly
     * after it was hidden.
     */
    private int mGoodsNum;

    /**
     * Stores firstSeat in the arguments bundle under the key "BSNL_firstseat", so it survives
     * fragment recreation.
     */
    public static PlayBackInteractionFragment getInstance(String firstSeat) {
        PlayBackInteractionFragment fragment = new PlayBackInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playback_interaction;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected IPlayBackInteractionPresenter createPresenter() {
        return new IPlayBackInteractionPresenter();
    }

    /**
     * Each subscription is added to disposables so it can be released with the fragment, and
     * observeOn moves every handler to the main thread before it touches views.
     */
    @Override
    protected void initListener() {
        // 商品数量变化
        disposables.add(RxBus.getDefault().toObservable(LiveGoodsCountBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveGoodsCountBus>() {
                    @Override
                    public void accept(LiveGoodsCountBus liveGoodsCountBus) throws Exception {
                        if (null != liveGoodsCountBus) {
                            int goodsNum = liveGoodsCountBus.getGoodsNum();
                            mGoodsNum = goodsNum;
                            iv_shop_count.setText("" + goodsNum);
                            // The badge shows the raw count and is hidden when the count is zero
                            // or negative.
                            iv_shop_count.setVisibility(goodsNum > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }));
        // 直播间状态变更
        disposables.add(RxBus.getDefault().toObservable(LiveStatusBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveStatusBus>() {
                    @Override
                    public void accept(LiveStatusBus liveStatusBus) throws Exception {
                        if (null == liveStatusBus) {
                            return;
                        }
                        int event = liveStatusBus.getStatus();
                        // Pause and load-begin events show the pause icon, and load-end shows the
                        // play icon; both clear the completion flag so the play button toggles
                        // normally.
                        switch (event) {
                            case LiveStatusBus.STATUS_PAUSE:
                            case LiveStatusBus.STATUS_LOAD_BEGIN:
                                isPlayCompletion = false;
                                iv_play.setImageResource(R.mipmap.ico_pause);
                                break;
                            case LiveStatusBus.STATUS_LOAD_END: // 视频播放开始
                                isPlayCompletion = false;
                                iv_play.setImageResource(R.mipmap.ico_play);
                                break;
                            case TXLiveConstants.PLAY_EVT_PLAY_END: // 视频播放结束
                            case LiveStatusBus.STATUS_ERROR_NET:
                            case LiveStatusBus.STATUS_ERROR:
                                // Clearing isSetMax makes the next progress event set the bar's
                                // maximum again, and isPlayCompletion routes the next play tap to
                                // a full restart.
                                isSetMax = false;
                                isPlayCompletion = true;
                                iv_play.setImageResource(R.mipmap.ico_pause);
                                break;
                            case LiveStatusBus.STATUS_PROGRESS: // 视频播放进度
                                // The maximum is taken from the first progress event of each
                                // playback only, so the bar's range stays in the same units as the
                                // progress values.
                                if (!isSetMax) {
                                    seekBar.setMax(liveStatusBus.getDurationTotal());
                                    isSetMax = true;
                                }
                                setProgress(liveStatusBus.getProgress(), liveStatusBus.getDurationTotal());
                                break;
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
                        if (baseBus.type == IType.Bus.FOLLOW) {//关注回调
                            // A true result goes through addAttentionStatus, which posts the
                            // follow message and hides the button; a false result makes the follow
                            // button visible again.
                            boolean isfollow = (Boolean) baseBus.data;
                            if (isfollow) {
                                addAttentionStatus(true, "");
                            } else {
                                tv_follow.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
        // seekBar拖动条监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this flag is set, setProgress returns early, so the thumb stays where the
                // user's finger puts it.
                isSeekTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSeekTouch = false;
                // The bar's value is in the same units as the progress events, so it can be passed
                // straight to the player as the seek target.
                txPlayerUtils.seekTo(seekBar.getProgress());
                isSeekTouch = false;
            }
        });
    }

    @Override
    protected void initData() {
        // The singleton must be set before getBean is called below, because getBean reads from it.
        liveDataUtils = LiveDataUtils.getInstance();
        df = new DecimalFormat("0.0");

        // The player helper is set before setProgress(0, 0), because setProgress does nothing
        // while it is null; that call shows "00:00/00:00".
        txPlayerUtils = TXPlayerUtils.getInstance(getActivity());
        setUserInfo(getBean());

        mPresenter.getRoomNameNumber(getBean().getId());
        mPresenter.getGoodList(getBean().getId());
        setProgress(0, 0);
    }

    @Override
    public void onLazyLoad() {

    }

    @OnClick(R2.id.tv_follow)
    public void onClickFollow() {
        // Records the click event, then asks the presenter to follow the anchor whose id comes
        // from the current record.
        BXSensorsDataLive.onClickFollow(getBean());
        mPresenter.addAttention(String.valueOf(getBean().getAnchorId()), 1);
    }

    @Override
    public void setUserInfo(LiveRecordsBean liveRecordsBean) {
        if (!TextUtils.isEmpty(liveRecordsBean.getAnchorName())) {
            tv_name.setText(liveRecordsBean.getAnchorName());
        } else {
            // Fallback text shown when the record has no anchor name.
            tv_name.setText("示例品牌");
        }
        //已关注则隐藏关注按钮
        tv_follow.setVisibility(liveRecordsBean.isFollowed() ? View.GONE : View.VISIBLE);
        BsnlGlideUtil.loadCircle(getActivity(), iv_head, liveRecordsBean.getHeadimgurl(), R.mipmap.ic_launcher_n);
        // Fades the header in only when it is not already visible: it waits 200 ms, then animates
        // alpha from 0 to 1 over 300 ms.
        if (layout_user.getVisibility() != View.VISIBLE) {
            layout_user.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 有可能崩溃，调用的时候要注意判断 销毁的时候，设置为 null
                    if (layout_user != null) {
                        layout_user.setVisibility(View.VISIBLE);
                        ObjectAnimator o = ObjectAnimator.ofFloat(layout_user, "alpha", 0, 1);
                        o.setDuration(300);
                        o.start();
                    }
                }
            }, 200);
        }
    }

    @Override
    public void setNumber(RoomNumber roomNumber) {
        int viewsNum = roomNumber.getViewsNum();
        // For example, 15000 views shows as "1.5万" inside the live_watch_num format string, and
        // 9999 shows as "9999"; a count of zero hides the label.
        if (viewsNum >= 10000) {
            tv_num.setText(String.format(getContext().getResources().getString(R.string.live_watch_num), df.format(viewsNum / 10000f) + "万"));
        } else {
            tv_num.setText(String.format(getContext().getResources().getString(R.string.live_watch_num), String.valueOf(viewsNum)));
        }
        tv_num.setVisibility(viewsNum > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addAttentionStatus(boolean isFollow, String msg) {
        if (isFollow) {
            // 在直播间发送关注主播的消息
            ImDealUtils.getInstance().sendMsg(109, String.format(getContext().getResources().getString(R.string.im_follow_anchor), getBean().getAnchorName()));
            tv_follow.setVisibility(View.GONE);
            ToastUtils.showShort(R.string.add_attention_suc);
        } else {
            ToastUtils.showShort(R.string.add_attention_fail);
        }
    }

    @OnClick(R2.id.iv_shop)
    public void onClickShop() {
        // The popup opens only when the current record has a non-empty id.
        if (null != getBean() && !TextUtils.isEmpty(getBean().getId())) {
            PopupLiveGoods popup = new PopupLiveGoods(getActivity(), true, firstSeat);
            mPopupWindow = (PopupLiveGoods) new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(true)
                    .enableDrag(true).asCustom(popup);
            mPopupWindow.show();
        }
    }

    @OnClick(R2.id.iv_play)
    public void onClickPlay() {
        if (txPlayerUtils == null) {
            return;
        }
        // After an end or error event, play() starts playback again; otherwise the tap pauses
        // playback if it is running and resumes it if not.
        if (isPlayCompletion) {
            txPlayerUtils.play();
        } else if (txPlayerUtils.isPlaying()) {
            txPlayerUtils.onPause();
        } else {
            txPlayerUtils.onResume();
        }
    }

    @OnClick(R2.id.iv_more)
    public void onClickMore() {
        // The offset shifts the popup by the button's position relative to the screen centre. For
        // example, with a screen width of 1080, x of 900 and width of 60, the offset is 900 - 540
        // + 30 = 390.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(iv_more)
                .offsetX((int) (iv_more.getX() - DisplayUtils.getScreenWidth(getContext()) / 2 + iv_more.getWidth() / 2))
                .asCustom(new LiveMorePop(getContext(), iv_more))
                .show();
    }

    @OnClick(R2.id.layout_user)
    public void onClickUser() {
        if (null != getBean()) {
            // Casts the host activity to BaseMVPActivity to read its firstSeat, so this fragment
            // must be hosted by that type.
            AnchorInfoActivity.start(getContext(), String.valueOf(getBean().getAnchorId()), ((BaseMVPActivity) getActivity()).firstSeat);
        }
    }

    /**
     * Only the header's fade animator is kept, so a quick second tap can cancel it; the other
     * three fades are started and not tracked.
     */
    private ObjectAnimator showAnimator;

    /**
     * Toggles the header, more button, count badge and shop button together: any alpha other than
     * exactly 1 counts as hidden and fades them in, otherwise they fade out. Showing makes the
     * views visible at animation start so the fade can be seen, and hiding sets them to GONE only
     * at the end.
     */
    public void onClickHideInteraction() {
        // Cancelling delivers onAnimationEnd to a pending hide listener, so the views may be set
        // to GONE briefly before the new show animation's start listener makes them visible again.
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator.removeAllListeners();
        }
        if (layout_user.getAlpha() != 1) {
            showAnimator = ObjectAnimator.ofFloat(layout_user, "alpha", layout_user.getAlpha(), 1);
            ObjectAnimator.ofFloat(iv_more, "alpha", iv_more.getAlpha(), 1).setDuration(300).start();
            ObjectAnimator.ofFloat(iv_shop_count, "alpha", iv_shop_count.getAlpha(), 1).setDuration(300).start();
            ObjectAnimator.ofFloat(iv_shop, "alpha", iv_shop.getAlpha(), 1).setDuration(300).start();
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // 有可能崩溃，调用的时候要注意判断 销毁的时候，设置为 null
                    if (layout_user == null) {
                        return;
                    }
                    layout_user.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.VISIBLE);
                    // The badge comes back only if goods exist, matching the rule in the
                    // goods-count subscription.
                    iv_shop_count.setVisibility(mGoodsNum > 0 ? View.VISIBLE : View.GONE);
                    iv_shop.setVisibility(View.VISIBLE);
                }
            });
        } else {
            showAnimator = ObjectAnimator.ofFloat(layout_user, "alpha", layout_user.getAlpha(), 0);
            ObjectAnimator.ofFloat(iv_more, "alpha", iv_more.getAlpha(), 0).setDuration(300).start();
            ObjectAnimator.ofFloat(iv_shop_count, "alpha", iv_shop_count.getAlpha(), 0).setDuration(300).start();
            ObjectAnimator.ofFloat(iv_shop, "alpha", iv_shop.getAlpha(), 0).setDuration(300).start();
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 有可能崩溃，调用的时候要注意判断 销毁的时候，设置为 null
                    if (layout_user == null) {
                        return;
                    }
                    layout_user.setVisibility(View.GONE);
                    iv_more.setVisibility(View.GONE);
                    iv_shop_count.setVisibility(View.GONE);
                    iv_shop.setVisibility(View.GONE);
                }
            });
        }
        showAnimator.setDuration(300);
        showAnimator.start();
    }

    /**
     * Set once the seek bar's maximum has been taken from a progress event, and cleared again on
     * end or error.
     */
    private boolean isSetMax;

    /**
     * Does nothing while the user is dragging or before the player helper exists. For example,
     * progress 75 with a total of 3725 shows "01:15/01:02:05".
     */
    private void setProgress(final int progress, int all) {
        if (isSeekTouch) {
            return;
        }
        if (txPlayerUtils != null) {
            seekBar.setProgress(progress);
            String current = formatTime(progress);
            String total = formatTime(all);
            tv_time.setText(current + "/" + total);
        }
    }

    /**
     * Treats the value as seconds and converts it to milliseconds, so it can be formatted as a
     * time since the epoch in GMT+0, which gives the duration as clock digits. From 3600 seconds
     * upward, the hours field is added.
     */
    private String formatTime(int progress) {
        String pattern = "mm:ss";
        progress = progress * 1000;
        if (progress >= 3600000) {
            pattern = "HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return format.format(progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveOrderCountBus.destroy();
    }

    /**
     * Always reads the current record from the shared LiveDataUtils, so it depends on initData
     * having run first.
     */
    private LiveRecordsBean getBean() {
        return liveDataUtils.getBean();
    }

    /**
     * Restores the header and shop button in portrait, and shows the badge only when the goods
     * count is positive.
     */
    public void setOrientationPortrait() {
        layout_user.setVisibility(View.VISIBLE);
        iv_shop.setVisibility(View.VISIBLE);
        iv_shop_count.setVisibility(mGoodsNum > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOrientationLandscape() {
        layout_user.setVisibility(View.GONE);
        // INVISIBLE hides the shop icons but keeps their layout space, unlike the header, which is
        // set to GONE.
        iv_shop.setVisibility(View.INVISIBLE);
        iv_shop_count.setVisibility(View.INVISIBLE);
    }
}
