/*
 * Shows a live stream in a small draggable floating window and pauses or resumes the shared player
 * as the app moves between background and foreground. The constructor calls setFloat. setFloat
 * registers this object for foreground callbacks, reuses the view of an existing window or
 * inflates a new one, and builds a window only when none exists under the tag. When the window
 * reports onShow, the player is bound to the window's video view and the view fades in after a
 * delay. onHide cancels that fade and drops touch and click handling. A background flag and a ban
 * flag decide when the player is paused or resumed.
 */
package com.cynolor.app.live.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.ForegroundCallbacks;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sobot.chat.api.apiUtils.SobotApp;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

public class FloatLiveUtils implements ForegroundCallbacks.Listener {
    /**
     * Every window lookup, show, hide and destroy goes through this one tag, so all instances work
     * on the same floating window.
     */
    public final String floatLiveTag = "floatLiveTag";
    private Context context;
    /**
     * Set by onBecameBackground and cleared by onBecameForeground, so the player is paused or
     * resumed only once per transition.
     */
    private boolean isBackground;
    private String roundId;

    public FloatLiveUtils(Context context, String roundId) {
        this.context = context;
        this.roundId = roundId;
        setFloat();
    }

    private TXCloudVideoView surface_view;
    private View viewLive;

    TXPlayerUtils txPlayerUtils;

    public void setFloat() {
        // Removing first means a repeated setFloat call does not leave this listener registered
        // twice.
        removeListener();
        ForegroundCallbacks.get(context).addListener(this);
        if (txPlayerUtils == null) {
            txPlayerUtils = TXPlayerUtils.getInstance(context);
        }
        // When a window already exists its view is reused, so the video view found below belongs
        // to the window already on screen rather than to a new layout that is never attached.
        viewLive = FloatWindow.get(floatLiveTag) != null ? FloatWindow.get(floatLiveTag).getView()
                : LayoutInflater.from(context).inflate(R.layout.fragment_play_live_float, null);
        surface_view = viewLive.findViewById(R.id.surface_view);
        // The window is built only once per tag; later setFloat calls just refresh viewLive and
        // surface_view.
        if (FloatWindow.get(floatLiveTag) == null) {
            FloatWindow.with(SobotApp.getApplicationContext())
                    .setTag(floatLiveTag)
                    .setView(viewLive)
                    .setWidth(0, 0.26f) //设置控件宽高
                    .setHeight(1, 0.26f)
                    .setX(0, 0.706f)
                    .setY(1, 0.6f)
                    .setMoveType(3, DensityUtil.dp2px(10f), DensityUtil.dp2px(10f))
                    .setMoveStyle(300, new DecelerateInterpolator())
                    .setFilter(false, PlayLiveActivity.class)//false 不含此的页面展示 true在该页面才显示悬浮窗
                    .setAutoShowOrHide(false)
                    .setViewStateListener(mViewStateListener)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail() {
                            // Runs when the overlay permission is not granted and only tells the
                            // user with a short toast.
                            ToastUtils.showShort("请打开悬浮窗权限");
                        }
                    })
                    .setDesktopShow(false)
                    .build();
        }
    }

    public void show() {
        // Does nothing when no window has been built under the tag; the same holds for hide.
        if (FloatWindow.get(floatLiveTag) != null)
            FloatWindow.get(floatLiveTag).onShow();
    }

    public void hide() {
        if (FloatWindow.get(floatLiveTag) != null)
            FloatWindow.get(floatLiveTag).hide();
    }

    public void onResume() {
        // Acts only after onBanShow has set the flag: the flag is cleared and the player resumes
        // while mDesktopShow is false.
        if (isBanShow) {
            isBanShow = false;
            if (txPlayerUtils != null && !mDesktopShow)
                txPlayerUtils.onResume();
        }
    }

    public void removeListener() {
        ForegroundCallbacks.get(context).removeListener(this);
    }

    public void onDestroy() {
        // Drops a fade-in still waiting in its delay before the window is destroyed; any exception
        // from destroy is only printed.
        handler.removeCallbacksAndMessages(null);
        if (FloatWindow.get(floatLiveTag) != null)
            try {
                FloatWindow.destroy(floatLiveTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * While false, every pause and resume guarded by it below goes ahead.
     */
    private boolean mDesktopShow = false;

    @Override
    public void onBecameForeground() {
        // Resumes only on a real return from the background; the first foreground event after
        // construction finds isBackground false and does nothing.
        if (isBackground && txPlayerUtils != null && !mDesktopShow)
            txPlayerUtils.onResume();
        isBackground = false;
    }

    private boolean isBanShow;

    @Override
    public void onBecameBackground() {
        // Pauses only on the first background event, because repeated events find the flag already
        // true.
        if (!isBackground && txPlayerUtils != null && !mDesktopShow)
            txPlayerUtils.onPause();
        isBackground = true;
    }

    /**
     * Created with no Looper argument, so it binds to the constructing thread's Looper, which must
     * exist, as it does on the main thread.
     */
    Handler handler = new Handler();

    private ViewStateListener mViewStateListener = new ViewStateListener() {
        @Override
        public void onShow() {
            LogLiveUtils.other("浮窗 onShow");
            // Rebinds the player output to the window's video view every time the window shows.
            if (txPlayerUtils != null)
                txPlayerUtils.initSurfaceView(surface_view, false);
            // The view starts transparent; the runnable waits 300 ms and then fades alpha from 0
            // to 1 over 500 ms, so the view is fully visible about 800 ms after onShow.
            viewLive.setAlpha(0f);
            OnClickListener();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animator = ObjectAnimator.ofFloat(viewLive, "alpha", 0f, 1f);
                    animator.setDuration(500);
                    animator.start();
                }
            }, 300);
        }

        ObjectAnimator animator;

        @Override
        public void onHide() {
            // Drops a fade still inside its 300 ms delay and cancels one already running, so the
            // hidden view stays at alpha 0.
            handler.removeCallbacksAndMessages(null);
            if (animator != null) {
                animator.cancel();
            }
            // Touch is switched off here and switched back on in OnClickListener the next time the
            // window shows.
            FloatWindow.get(floatLiveTag).setTouch(false);
            viewLive.setOnClickListener(null);
            viewLive.setAlpha(0f);
            LogLiveUtils.other("浮窗 onHide");
        }

        @Override
        public void onBackToDesktop() {

        }

        @Override
        public void onMoveAnimStart() {

        }

        @Override
        public void onMoveAnimEnd() {

        }

        @Override
        public void onPositionUpdate(int x, int y) {

        }

        @Override
        public void onBanShow() {
            LogLiveUtils.other("浮窗 被禁止");
            // Records the ban so that onResume later knows to restart the player.
            isBanShow = true;
            if (txPlayerUtils != null && !mDesktopShow)
                txPlayerUtils.onPause();
        }

        @Override
        public void onDismiss() {

        }
    };

    private void OnClickListener() {
        // Called from onShow, so touch and the click that reopens the live screen are active only
        // while the window is shown.
        FloatWindow.get(floatLiveTag).setTouch(true);
        viewLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click works only when the context given to the constructor is a
                // PlayLiveActivity. A live activity is brought back through startFloatWindow; a
                // finishing one leads to a new start for roundId with an empty second argument.
                if (context instanceof PlayLiveActivity) {
                    PlayLiveActivity activity = (PlayLiveActivity) context;
                    if (activity != null && !activity.isFinishing()) {
                        PlayLiveActivity.startFloatWindow(activity);
                    } else {
                        PlayLiveActivity.start(activity, roundId, "");
                    }
                }
            }
        });
    }
}
