/*
 * Shows a live stream or its replay for one round. The static start helpers put the round id,
 * invitation code, first-login flag, seat and starting status into the intent, and getIntent reads
 * them back. initData then either sends a user who is not logged in to the login page or asks the
 * presenter for room details through refreshData. The presenter answers through setPlayData,
 * onError or onEmpty, which swap the video fragment and a status-specific interaction fragment and
 * move a LoadSir overlay between loading, error, empty and success. RxBus subscriptions feed
 * player events, MQTT room messages and orientation changes into those same methods, and lifecycle
 * hooks toggle the floating window and MQTT protection.
 */
package com.cynolor.app.live.ui.play;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.BsnlStatusBarUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.keyboard.KeyboardHeightFragment;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.base.widget.loadsir.callback.LoadingCallback;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveInvitationCode;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveErrorStatus;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveOrientationBus;
import com.cynolor.app.live.bus.LiveStatusBus;
import com.cynolor.app.live.bus.MqttLiveBus;
import com.cynolor.app.live.contract.IPlayLiveContract;
import com.cynolor.app.live.presenter.PlayListPresenter;
import com.cynolor.app.live.ui.LiveWaitActivity;
import com.cynolor.app.live.utils.BXSensorsDataLive;
import com.cynolor.app.live.utils.FloatLiveUtils;
import com.cynolor.app.live.utils.ImDealUtils;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.TXPlayerUtils;
import com.cynolor.app.live.weight.LiveUserDragLayout;
import com.cynolor.app.store.entity.NextPage;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.tencent.rtmp.TXLiveConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PlayLiveActivity extends BaseMVPActivity<PlayListPresenter> implements IPlayLiveContract.View {

    private Fragment interactionFragment;
    private LiveDataUtils liveDataUtils;
    /**
     * roundId is overwritten by getIntent on every new intent and again by setPlayData with the
     * loaded bean's id.
     */
    public String roundId, invitationCode;
    /**
     * Reset to 0 in onNewIntent so the next setPlayData sees a status change and rebuilds the
     * interaction fragment.
     */
    private int curLiveStatus;//当前直播状态，3直播中 或 5回播
    /**
     * Set only in onBackPressed; onDestroy reports leaving the room and hides the floating window
     * only when this is true.
     */
    private boolean onNormalFinisgh;//正常退出
    /**
     * Null after onError or onEmpty removes it; a network-recovery event reloads the room only in
     * that state.
     */
    private PlayLiveUiFragment playLiveFragment;
    /**
     * Sent to getRoomDetails and replaced by the loaded bean's status after each successful
     * setPlayData.
     */
    private int initLiveStatus;
    /**
     * Draft chat text kept between keyboard dialogs: saved on dismiss and passed to the next
     * dialog as its starting text.
     */
    private String defaultText;
    private boolean isFirstLogin;
    /**
     * The seat is stored under the literal key "BSNL_firstseat" rather than one of these
     * constants.
     */
    public final static String EXTRA_ROUND_ID = "roundId", EXTRA_INVITATION_CODE = "InvitationCode", EXTRA_IS_FIRST_LOGIN = "isFirstLogin", EXTRA_LIVE_STATUS = "LiveStatus", EXTRA_FLOAT_WINDOW = "FloatWindow";

    /**
     * No invitation code and not a first login; the five-argument overload then supplies status 3
     * and a clearing launch.
     */
    public static void start(Context context, String roundId, String seat) {
        start(context, roundId, null, false, seat);
    }

    /**
     * Same as the short form but with a caller-chosen status; always launches with SINGLE_TOP and
     * CLEAR_TOP.
     */
    public static void start(Context context, String roundId, int liveStatus, String seat) {
        start(context, roundId, null, false, liveStatus, seat, true);
    }

    /**
     * @param newTask true 时清除栈顶并复用，false 时将已有页面移到前台
     */
    public static void start(Context context, String roundId, int liveStatus, String seat, boolean newTask) {
        start(context, roundId, null, false, liveStatus, seat, newTask);
    }

    /**
     * Status 3 is the playing state per the liveStatus field comment, so an invitation link opens
     * as a live room.
     */
    public static void start(Context context, String roundId, String invitationCode, boolean isFirstLogin, String seat) {
        start(context, roundId, invitationCode, isFirstLogin, 3, seat, true);//邀请默认为直播标识
    }

    public static void start(Context context, String roundId, String invitationCode, boolean isFirstLogin, int liveStatus, String seat, boolean newTask) {
        // Runs before the intent is sent, so the player is released even when an existing instance
        // only receives onNewIntent.
        TXPlayerUtils.onRelease();
        Intent intent = new Intent(context, PlayLiveActivity.class);
        intent.putExtra(EXTRA_ROUND_ID, roundId);
        intent.putExtra(EXTRA_INVITATION_CODE, invitationCode);
        intent.putExtra(EXTRA_IS_FIRST_LOGIN, isFirstLogin);
        intent.putExtra("BSNL_firstseat", seat);
        intent.putExtra(EXTRA_LIVE_STATUS, liveStatus);
        // If startActivity throws, for example from a non-activity context that needs a new task,
        // the launch is retried with NEW_TASK added to the flags already set.
        try {
            if (newTask)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            else intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        } catch (Exception e) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 从悬浮窗启动
     */
    public static void startFloatWindow(Context context) {
        // Carries only the floating-window flag; with SINGLE_TOP and CLEAR_TOP an existing
        // instance gets onNewIntent, which returns early on this flag so the current room keeps
        // playing.
        Intent intent = new Intent(context, PlayLiveActivity.class);
        intent.putExtra(EXTRA_FLOAT_WINDOW, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 当前Activity已存在，没有重新调用onCreate()方法,从新的意向中获取新的数据
     * 切换房间
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(EXTRA_FLOAT_WINDOW, false)) return;
        // The order matters here: read the new extras, zero the status, clear the old room through
        // onError (which ends the player and removes the video fragment), then load the new room.
        getIntent(intent);
        curLiveStatus = 0;//切换房间后重新设置互动Fragment
        onError(LiveErrorStatus.STATUS_LIVE_EMPTY);
        refreshData();
    }

    @Override
    protected PlayListPresenter createPresenter() {
        return new PlayListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,//保持屏幕常亮
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent over the content, then applies
        // BsnlStatusBarUtil.addBarHeigh to the interaction container and the close button.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        BsnlStatusBarUtil.addBarHeigh(context,findViewById(R.id.fragment_interaction));
        BsnlStatusBarUtil.addBarHeigh(context,iv_close);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_live;
    }

    @Override
    protected void getIntent(Intent intent) {
        fromPage = intent.getStringExtra("BSNL_from_page");
        roundId = intent.getStringExtra(EXTRA_ROUND_ID);
        invitationCode = intent.getStringExtra(EXTRA_INVITATION_CODE);
        isFirstLogin = intent.getBooleanExtra(EXTRA_IS_FIRST_LOGIN, false);//是否是第一次登录
        // Falls back to LiveStatus.TYPE_PLAYING when the caller did not pass a status.
        initLiveStatus = intent.getIntExtra(EXTRA_LIVE_STATUS, LiveStatus.TYPE_PLAYING);//初始直播状态，默认为直播
    }

    @Override
    protected void initView() {
        super.initView();
        // Needs roundId, so it depends on getIntent having run first; it is built only here, not
        // again on onNewIntent.
        floatLiveUtils = new FloatLiveUtils(context, roundId);
    }

    @Override
    protected void initListener() {
        // The reload listener does nothing; retries go through the click listeners that onError
        // installs, and the loading view is swapped for the live variant.
        loadService = LoadSir.getDefault().register(status, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        }).setCallBack(LoadingCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                LoadingCallback.setLiveLoading(context, view);
            }
        });
        // Player status events drive the overlay. Error events choose the live or the playback
        // variant by the presenter's current bean status; for example, STATUS_ERROR_NET while that
        // status is TYPE_END shows STATUS_PLAYBACK_ERROR_NET.
        disposables.add(RxBus.getDefault().toObservable(LiveStatusBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveStatusBus>() {
            @Override
            public void accept(LiveStatusBus bus) throws Exception {
                if (bus == null) return;
                switch (bus.getStatus()) {
                    case LiveStatusBus.STATUS_LOAD_END:
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        loadService.showSuccess();
                        break;
                    case LiveStatusBus.STATUS_LOAD_BEGIN:
                        loadService.showCallback(LoadingCallback.class);
                        break;
                    case LiveStatusBus.STATUS_ERROR:
                        // A bean status that is neither playing nor ended leaves the screen as it
                        // is.
                        if (LiveStatus.TYPE_PLAYING == mPresenter.getLiveRecordsBean().getLiveStatus())
                            onError(LiveErrorStatus.STATUS_LIVE_ERROR);
                        else if (LiveStatus.TYPE_END == mPresenter.getLiveRecordsBean().getLiveStatus())
                            onError(LiveErrorStatus.STATUS_PLAYBACK_ERROR);
                        break;
                    case LiveStatusBus.STATUS_ERROR_NET:
                        if (LiveStatus.TYPE_PLAYING == mPresenter.getLiveRecordsBean().getLiveStatus())
                            onError(LiveErrorStatus.STATUS_LIVE_ERROR_NET);
                        else if (LiveStatus.TYPE_END == mPresenter.getLiveRecordsBean().getLiveStatus())
                            onError(LiveErrorStatus.STATUS_PLAYBACK_ERROR_NET);
                        break;
                    case LiveStatusBus.STATUS_RECOVERY_NET:
                        // Reloads only after the video fragment has been removed by onError or
                        // onEmpty, so a running player is not rebuilt.
                        if(playLiveFragment==null) refreshData();
                        break;
                    default:
                        break;
                }
            }
        }));
        // MQTT room messages: 203 marks the anchor paused, 204 resumes, and 205, 206 and 209 all
        // end the live through onError(STATUS_LIVE_END), which only pauses the player.
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MqttLiveBus>() {
            @Override
            public void accept(MqttLiveBus bus) throws Exception {
                if (bus == null || bus.getBean() == null) return;
                // Any exception here, such as a missing shared bean before the first load, is
                // caught and printed so the subscription stays alive.
                try {
                    switch (bus.getType()) {
                        case 203://● 主播中途暂停
                            // The pause flag is set first so that a later showLiveFragment sees
                            // getPause() == 1 and does not rebuild the player.
                            liveDataUtils.getBean().setPause(1);
                            onError(LiveErrorStatus.STATUS_LIVE_PAUSE);
                            break;
                        case 204://● 主播中途继续
                            liveDataUtils.getBean().setPause(0);
                            // Clearing the flag before setPlayData lets showLiveFragment create
                            // the video fragment again.
                            setPlayData(mPresenter.getLiveRecordsBean());
                            break;
                        case 206:
                        case 205:
                        case 209:
                            onError(LiveErrorStatus.STATUS_LIVE_END);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        // Landscape hides the user layer, the close button and the interaction immediately;
        // portrait restores them after 300 ms. Live interaction is toggled through its container's
        // visibility, while the playback fragment is told through its own orientation methods.
        disposables.add(RxBus.getDefault().toObservable(LiveOrientationBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveOrientationBus>() {
            @Override
            public void accept(LiveOrientationBus bus) throws Exception {
                if (bus == null) return;
                if (bus.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //延迟显示
                    iv_close.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (PlayLiveActivity.this == null || PlayLiveActivity.this.isFinishing())
                                return;
                            drag.onShow(true);
                            iv_close.setVisibility(View.VISIBLE);
                            if (interactionFragment!=null && interactionFragment instanceof LiveInteractionFragment){
                                findViewById(R.id.fragment_interaction).setVisibility(View.VISIBLE);
                            }else if (interactionFragment!=null && interactionFragment instanceof PlayBackInteractionFragment){
                                ((PlayBackInteractionFragment) interactionFragment).setOrientationPortrait();
                            }
                        }
                    }, 300);
                } else {
                    drag.onShow(false);
                    iv_close.setVisibility(View.GONE);
                    if (interactionFragment!=null&& interactionFragment instanceof LiveInteractionFragment){
                        findViewById(R.id.fragment_interaction).setVisibility(View.GONE);
                    }else if (interactionFragment!=null && interactionFragment instanceof PlayBackInteractionFragment){
                        ((PlayBackInteractionFragment) interactionFragment).setOrientationLandscape();
                    }
                }
            }
        }));
    }

    @BindView(R.id.status)
    ViewGroup status;
    @BindView(R.id.iv_close)
    View iv_close;
    @BindView(R.id.drag)
    LiveUserDragLayout drag;
    /**
     * Makes the enter-live analytics event fire once per activity instance, not again when rooms
     * are switched through onNewIntent.
     */
    private boolean isFirstEnter = true;

    @Override
    protected void initData() {
        // A user who is not logged in gets a NextPage carrying the round id and invitation code so
        // login can return to this room; the login route is opened and this page finishes before
        // anything loads.
        if (!isLogin()) {
            LiveInvitationCode invitationCode = new LiveInvitationCode();
            invitationCode.setLiveId(roundId);
            invitationCode.setInvitationCode(this.invitationCode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BSNL_next_page", new NextPage<>(NextPage.TYPE_LIVE_DEFAULT_CODE, invitationCode));
            ArouterUtils.isVaildUrl(this, "/bixuan/bx_login", bundle);
            finish();
            return;
        } else if (!TextUtils.isEmpty(invitationCode))
            mPresenter.submitInviteCode(invitationCode);
        // Must be assigned before refreshData, because the presenter callbacks read and write this
        // shared data.
        liveDataUtils = LiveDataUtils.getInstance();
        refreshData();
    }

    @Override
    public void initViewStubUser() {
        drag.initUser();
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // When the login check fails, the live error overlay with its retry button is shown
        // instead of a loading request.
        if (!isLogin(true)) {
            onError(LiveErrorStatus.STATUS_LIVE_ERROR);
        } else {
            loadService.showCallback(LoadingCallback.class);
            // The result comes back through setPlayData, onError or onEmpty.
            mPresenter.getRoomDetails(roundId, isFirstLogin, initLiveStatus);
        }
    }

    @Override
    protected void onStart() {
        // Passes onStart to the current video fragment before the base class runs its own onStart.
        if (playLiveFragment != null) {
            playLiveFragment.onStart();
        }
        super.onStart();
    }

    @Override
    public void onError(int errorStatus) {
        // The overlay is reset first. STATUS_LIVE_END only pauses the player and keeps the success
        // view; every other status ends the player, removes and nulls the video fragment, and
        // shows an error view for that status with retry (refreshData) and back (onBackPressed)
        // buttons.
        loadService.showSuccess();
        if (LiveErrorStatus.STATUS_LIVE_END == errorStatus) {
            TXPlayerUtils.getInstance(context).onPause();
        } else {
            TXPlayerUtils.getInstance(context).end();//结束or异常，释放腾讯视频
            if (playLiveFragment != null) {
                FragmentTransaction fragmentTransaction = getFragmentTransaction();
                fragmentTransaction.remove(playLiveFragment);
                fragmentTransaction.commit();
                playLiveFragment = null;
            }
            View.OnClickListener retry = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData();
                }
            };
            View.OnClickListener back = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            };
            // The transport is registered again on each call so that the error view shows this
            // call's errorStatus.
            loadService.setCallBack(ErrorCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    ErrorCallback.setLiveError(context, view, errorStatus, retry, back);
                }
            });
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onEmpty() {
        // Removes the video fragment just as an error does, then moves the overlay to success
        // before showing the empty view.
        if (playLiveFragment != null) {
            FragmentTransaction fragmentTransaction = getFragmentTransaction();
            fragmentTransaction.remove(playLiveFragment);
            fragmentTransaction.commit();
            playLiveFragment = null;
        }
        loadService.showSuccess();
        loadService.showCallback(EmptyCallback.class);
    }

    @Override
    public void setPlayData(LiveRecordsBean bean) {
        // The checks run in order: a waiting room opens the wait page, any status other than
        // playing or ended shows the deleted toast and finishes, a finishing page stops, and only
        // then does a null bean show a network error.
        if (bean!=null && bean.getLiveStatus()==LiveStatus.TYPE_WAIT){
            LiveWaitActivity.start(this,bean.getId());
            finish();
            return;
        }
        if (bean!=null && bean.getLiveStatus()!=LiveStatus.TYPE_PLAYING && bean.getLiveStatus()!=LiveStatus.TYPE_END) {
            ToastUtils.showShort("直播已被删除");
            finish();
            return;
        }
        if (isFinishing()) return;
        if (bean == null) {
            onError(LiveErrorStatus.STATUS_LIVE_ERROR_NET);
            return;
        }
        // Stored in the shared singleton before any fragment is built, because showLiveFragment
        // and showInteractionFragment read it back from there.
        liveDataUtils.setBean(bean);
        if (isFirstEnter) {
            isFirstEnter=false;
            BXSensorsDataLive.onEnterLive(bean);
        }
        initViewStubUser();
        showLiveFragment();
        //无刷新 || 状态切换 || 切换房间
        if (interactionFragment==null?!showInteractionFragment(bean.getLiveStatus()):(curLiveStatus != bean.getLiveStatus() || !roundId.equals(bean.getId())) && !showInteractionFragment(bean.getLiveStatus())){
            if(liveDataUtils.getBean().getLiveStatus()== LiveStatus.TYPE_END&& TextUtils.isEmpty(liveDataUtils.getBean().getPlaybackUrl())){
                onError(LiveErrorStatus.STATUS_PLAYBACK_NULL);
            }else {
                onError(LiveErrorStatus.STATUS_LIVE_ERROR_NET);
            }
        }
        // The delete flag is checked after the fragments are set up and shows the delete overlay
        // over them.
        if (liveDataUtils.getBean().isDeleteFlag()) {
            onError(LiveErrorStatus.STATUS_DELETE);
        }
        // These are saved last so that the comparison above uses the previous room's values.
        roundId = bean.getId();
        curLiveStatus = bean.getLiveStatus();
        initLiveStatus= bean.getLiveStatus();
    }

    //设置直播视频
    private void showLiveFragment() {
        // Each call builds a new video fragment in place of the old one, except while the anchor
        // is paused during a live; that case goes to onError(STATUS_LIVE_PAUSE), which removes the
        // video fragment.
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        if (playLiveFragment != null) {
            fragmentTransaction.remove(playLiveFragment);
        }
        boolean isAnchorPause = liveDataUtils.getBean().getPause() == 1 && LiveDataUtils.isLive();//主播中途暂停
        if (!isAnchorPause) {
            playLiveFragment = new PlayLiveUiFragment();
            fragmentTransaction.replace(R.id.fragment_live, playLiveFragment);
            fragmentTransaction.commit();
        } else
            onError(LiveErrorStatus.STATUS_LIVE_PAUSE);
    }

    //设置互动
    private boolean showInteractionFragment(int curLiveStatus) {
        // Returns whether an interaction fragment was committed. Playing shows the live fragment.
        // Ended with a playback URL shows the playback fragment, and without one returns false.
        // Any other status returns false, and the waiting status also opens the wait page and
        // finishes. The delete flag forces false in every case.
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        boolean isShow = true;
        if (LiveStatus.TYPE_PLAYING == curLiveStatus)//根据直播不同状态，设置不同互动Fragment
            interactionFragment = LiveInteractionFragment.getInstance(firstSeat);
        else if (LiveStatus.TYPE_END == curLiveStatus) {
            if (liveDataUtils.getBean().getLiveStatus()== LiveStatus.TYPE_END&& TextUtils.isEmpty(liveDataUtils.getBean().getPlaybackUrl())) {//无回播地址
                isShow = false;
            } else interactionFragment = PlayBackInteractionFragment.getInstance(firstSeat);//有回播地址
        } else {
            isShow = false;
            if (LiveStatus.TYPE_WAIT== curLiveStatus) {
                LiveWaitActivity.start(context,liveDataUtils.getBean());
                finish();
            }//预告
        }
        if (liveDataUtils.getBean().isDeleteFlag()) {
            isShow = false;
        }
        if (isShow) {
            fragmentTransaction.replace(R.id.fragment_interaction, interactionFragment);
            fragmentTransaction.commit();
        }
        return isShow;
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Marks a normal exit for onDestroy. The chat token is removed only when both the bean and
        // the token exist; the shared data, the player and the floating window are then released
        // before the base class handles back.
        onNormalFinisgh = true;
        if (liveDataUtils != null) {
            if (liveDataUtils.getBean() != null && liveDataUtils.getChatTokenBean() != null)
                mPresenter.removeChatToken(liveDataUtils.getBean().getId(), liveDataUtils.getChatTokenBean());
            liveDataUtils.release();
        }
        TXPlayerUtils.onRelease();
        //悬浮窗销毁
        floatLiveUtils.onDestroy();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除跳转主播计数
        LiveUserDragLayout.jumpAnchorCount = 0;
        // Only a normal exit tells the presenter the user left the room; finishes from the login
        // redirect, the wait page or the deleted toast skip this.
        if (onNormalFinisgh) {
            mPresenter.getOutLive(roundId);
            //退出页面后清除悬浮窗
            if (floatLiveUtils != null) {
                floatLiveUtils.hide();
                floatLiveUtils.removeListener();
            }
        }
    }

    FloatLiveUtils floatLiveUtils;

    @Override
    protected void onResume() {
        super.onResume();
        // MQTT protection is off while the page is in the foreground and is turned on again in
        // onStop.
        ImDealUtils.getInstance().setMqttProtect(false);
        liveDataUtils.setDisableCoupon(false);
        // The floating window resumes only when the overlay is in its success state, not while
        // loading, erroring or empty.
        if (floatLiveUtils != null)
            if (loadService.getCurrentCallback() == SuccessCallback.class)
                floatLiveUtils.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground with content showing opens the floating window; an error or
        // loading overlay suppresses it.
        if (floatLiveUtils != null)
            if (loadService.getCurrentCallback() == SuccessCallback.class)
                floatLiveUtils.show();
    }

    @Override
    protected void onStop() {
        //绑定mqtt状态
        ImDealUtils.getInstance().setMqttProtect(true);
        super.onStop();
    }

    public void showKeyBoard() {
        // Opens a keyboard dialog seeded with the saved draft. onDismiss reads the editText
        // captured in onComplete, so it relies on onComplete having run first.
        final KeyboardHeightFragment fragment = KeyboardHeightFragment.newInstance(
                R.layout.include_keyboard_editview_live,
                R.id.editText
                , defaultText);
        fragment.show(getSupportFragmentManager(), "tag");
        fragment.setListener(new KeyboardHeightFragment.Listener() {
            EditText editText;

            @Override
            public void onDismiss() {
                defaultText = editText.getText().toString();
            }

            @Override
            public void onComplete(View view) {
                editText = fragment.getEditText();
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The send action posts a type 301 message with the field's text, hides
                        // the keyboard and clears the field; other editor actions are not
                        // consumed.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            ImDealUtils.getInstance().sendMsg(301, v.getText().toString());
                            CommonUtils.hideKeyboard(editText);
                            editText.setText("");
                            return true;
                        }
                        return false;
                    }
                });
                TextWatcher textListener = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Input is capped at 30 characters: pasting 35 shows the toast, keeps the
                        // first 30 and moves the cursor to the end. The watcher is removed around
                        // setText so that setText does not re-enter this callback.
                        if (s.toString().length() > 30) {
                            ToastUtils.showShort(String.format(getResources().getString(R.string.live_send_max_length), 30));
                            editText.removeTextChangedListener(this);
                            editText.setText(s.toString().substring(0, 30));//超过30个字，就不能在输入了
                            editText.setSelection(editText.getText().length());//指定光标
                            editText.addTextChangedListener(this);
                        } else if (s instanceof SpannableStringBuilder || s instanceof SpannableString) {
                            editText.removeTextChangedListener(this);
                            editText.setText(s.toString());
                            editText.setSelection(editText.getText().length());//指定光标
                            editText.addTextChangedListener(this);
                        }
                    }
                };
                editText.addTextChangedListener(textListener);
            }
        });
    }
    public FragmentTransaction getFragmentTransaction() {
        // Every fragment swap in this page gets the same fade animations; callers add their
        // operations and commit.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_dialog_fade_in,
                R.anim.anim_dialog_fade_out);
        return fragmentTransaction;
    }
    @OnClick(R.id.bt_hide)
    public void onClickHideInteraction() {
        // The hide button goes to whichever interaction fragment type is current and does nothing
        // when there is none.
        if (interactionFragment!=null&& interactionFragment instanceof LiveInteractionFragment){
            ((LiveInteractionFragment) interactionFragment).onClickHideInteraction();
        }else if (interactionFragment!=null && interactionFragment instanceof PlayBackInteractionFragment){
            ((PlayBackInteractionFragment) interactionFragment).onClickHideInteraction();
        }
    }

}
