/*
 * Shows and hides a floating scroll-to-top button and slides a share button in and out, driven by
 * scroll events from a RecyclerView, MyWebView or MyScrollView. Both buttons are looked up under
 * the root view given to the constructor. Scroll deltas go into scrolled(), which adds up movement
 * in the distance field and fades the top button once it passes the touch slop. Scroll-state
 * changes drive the share button through showBottomSVGA() and the scrollStateOld flag. A pending
 * slide-in is posted on the shared main-thread handler 500 ms after scrolling stops. Clicks notify
 * registered Listeners before scrolling to the top or starting a share, which requires a login
 * token.
 */
package com.cynolor.app.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.widget.MyScrollView;
import com.cynolor.app.base.widget.MyWebView;
import com.cynolor.app.base.widget.nestedrecyclerview.ChildRecyclerView;
import com.cynolor.app.frame.app.AppManager;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.utils.HomeShareUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ScrollUtils {
    /**
     * context loads the share-button animations and is handed to sharing and login navigation;
     * view is the root searched for the floatAction and shareAction buttons.
     */
    private Context context;
    private RecyclerView recyclerViewCur;
    private View view;

    ImageView actionButton = null;
    ImageView shareButton = null;
    /**
     * When true, the RecyclerView scroll listener removes itself on its next event, and scrolled()
     * ignores deltas after detaching the listener.
     */
    private boolean disableFloatButton = false;//是禁用悬浮按钮
    /**
     * Tracks the share button's slide position: true means it is slid in. showBottomSVGA flips it
     * on each animation it plays, so slide-out runs only when it is true and slide-in only when it
     * is false.
     */
    private boolean scrollStateOld = true;

    /**
     * Scroll movement summed since the top button last changed visibility; it is reset to 0 on
     * each show or hide.
     */
    private int distance;
    /**
     * Mirrors whether the top button is shown, so show and hide animations are not started again
     * while already in that state.
     */
    private boolean visible = true;
    private boolean isShare;
    /**
     * Created on the first addListener call; while it is null the click handlers skip
     * notification.
     */
    ArrayList<Listener> mListeners = null;

    public ScrollUtils(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice per click; listeners are
     * called in the order they were added.
     */
    public void addListener(Listener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }

        mListeners.add(listener);
    }

    /**
     * 基本使用 传入RecyclerView设置监听
     */
    public void setRecyclerView(final RecyclerView recyclerViewParm) {
        // Detaches the shared scrollListener from the previous list first, so two lists never feed
        // the same distance and state fields.
        if (recyclerViewCur != null) {
            recyclerViewCur.removeOnScrollListener(scrollListener);
            recyclerViewCur = null;
        }
        recyclerViewCur = recyclerViewParm;
        try {
            // The button is looked up only once and reused on later calls; setWebView and
            // setScrollView always look it up again.
            if (actionButton == null) {
                actionButton = view.findViewById(R.id.floatAction);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // recyclerViewCur is already replaced at this point, but no listener or click handler is
        // attached if either the button or the list is missing.
        if (actionButton == null || recyclerViewParm == null) {
            return;
        }
        // Captures recyclerViewParm rather than the field, so a click scrolls the list passed in
        // this call.
        actionButton.setOnClickListener(v -> {
            onRecyclerFloatAction(recyclerViewParm, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        recyclerViewCur.addOnScrollListener(scrollListener);
    }

    final void onRecyclerFloatAction(RecyclerView recyclerViewCur1, View v) {
        if (mListeners != null) {
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onClickFloatAction();
            }
        }
        // Listeners are notified before the scroll starts.
        recyclerViewCur1.smoothScrollToPosition(0);
        // The scroll listener skips its at-top hide for ChildRecyclerView, so the button is hidden
        // here as soon as it is tapped.
        if (recyclerViewCur1 instanceof ChildRecyclerView) {
            hideFABAnimation(actionButton);
        }
    }

    /**
     * 悬浮按钮
     */
    public void setWebView(final MyWebView webView) {
        try {
            actionButton = view.findViewById(R.id.floatAction);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The web view's left/top are read once here, and a click scrolls the content to those
        // values rather than to the live position.
        final int x = webView.getLeft();
        final int y = webView.getTop();
        if (actionButton != null && webView != null) {
            actionButton.setOnClickListener(v -> {
                onWebFloatAction(webView, x, y, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        webView.setOnScrollListener(new MyWebView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Content height in pixels is the content height multiplied by the current zoom
                // scale; it is compared with the viewport bottom (height + t) to detect the end.
                float height = (webView.getContentHeight() * webView.getScale());
                // At the very top the button is hidden. At or past the bottom, deltas are not
                // passed on, so an overscroll bounce cannot toggle the button.
                if (t == 0) { //顶部
                    hideFABAnimation(actionButton);
                } else if (webView.getHeight() + t < height) { //不等于底部
                    scrolled(l - oldl, t - oldt, webView);
                }
            }

            // Latest scroll state; the delayed runnable checks it so that a slide-in fires only if
            // scrolling is still idle after 500 ms.
            private int state;

            @Override
            public void onScrollStateChanged(int s) {
                state = s;
                switch (s) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Cancels any pending slide-in before posting a new one, so only the most
                        // recent stop counts. The handler is shared, so this also clears callbacks
                        // posted by the other scroll listeners.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (state == RecyclerView.SCROLL_STATE_IDLE && !scrollStateOld) {
                                        showBottomSVGA(R.anim.bottom_slide_in);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 500);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        handler.removeCallbacksAndMessages(null);
                        // Slides the share button out only if it is currently in; scrollStateOld
                        // becomes false, which lets the later idle runnable slide it back.
                        if (scrollStateOld) {
                            showBottomSVGA(R.anim.bottom_slide_out);//下面的动画
                        }
                        break;
                }
            }
        });
    }

    /**
     * Scrolls to the left/top position captured when setWebView was called, after notifying
     * listeners.
     */
    final void onWebFloatAction(MyWebView webView, int x, int y, View v) {
        if (mListeners != null) {
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onClickFloatAction();
            }
        }
        webView.scrollTo(x, y);
    }

    /**
     * 悬浮按钮
     */
    public void setScrollView(final MyScrollView scrollView) {
        try {
            actionButton = view.findViewById(R.id.floatAction);
        }catch (Exception e){
            e.printStackTrace();
        }
        final int x = scrollView.getLeft();
        final int y = scrollView.getTop();
        if (actionButton != null && scrollView != null) {
            actionButton.setOnClickListener(v -> {
                onScrollFloatAction(scrollView, x, y, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Total scrollable height is the measured height of the first child; this expects
                // the scroll view to have at least one child.
                float height = scrollView.getChildAt(0).getMeasuredHeight();
                if (t == 0) { //顶部
                    hideFABAnimation(actionButton);
                } else if (scrollView.getHeight() + t < height) { //不底部
                    scrolled(l - oldl, t - oldt, scrollView);
                }
            }

            private int state;

            @Override
            public void onScrollStateChanged(int s) {
                state = s;
                switch (s) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (state == RecyclerView.SCROLL_STATE_IDLE && !scrollStateOld) {
                                        showBottomSVGA(R.anim.bottom_slide_in);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, 500);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        handler.removeCallbacksAndMessages(null);
                        if (scrollStateOld) {
                            showBottomSVGA(R.anim.bottom_slide_out);//下面的动画
                        }
                        break;
                }
            }
        });
    }

    /**
     * Same as onWebFloatAction, for the scroll view, using coordinates captured in setScrollView.
     */
    final void onScrollFloatAction(MyScrollView scrollView, int x, int y, View v) {
        if (mListeners != null) {
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onClickFloatAction();
            }
        }
        scrollView.scrollTo(x, y);
    }

    /**
     * 右下角分享按钮
     *
     */
    public void setShare() {
        // isShare is set even when the button is missing; showBottomSVGA still does nothing until
        // shareButton is non-null.
        try {
            shareButton = view.findViewById(R.id.shareAction);
        }catch (Exception e){
            e.printStackTrace();
        }
        isShare = true;
        if (shareButton == null) {
            return;
        }
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(v -> {
            onShareAction(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Listeners are notified whether or not the user is logged in.
     */
    final void onShareAction(View v) {
        if (mListeners != null) {
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onClickShareAction();
            }
        }
        // With jumpLogin true, a logged-out user is sent to the login screen and no share starts.
        if (isLogin(true)) {
            IView iView = null;
            try {
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity == null||activity.isFinishing()) {
                    return;
                }
                // If the current activity does not implement IView, the cast failure is caught and
                // share proceeds with iView still null.
                iView = (IView) activity;
            } catch (Exception e) {
                e.printStackTrace();
            }
            new HomeShareUtils().share(context, iView);
            ToastUtils.showShort("图片生成中...");
        }
    }

    public interface Listener {
        void onClickFloatAction();

        void onClickShareAction();
    }

    /**
     * Bound to the main looper, so delayed slide-in runnables run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 停止滑动并且 等待500ms 显示分享按钮
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Written on every state change and read by the delayed runnable 500 ms later.
        private int state;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checked before any other handling, so a disabled button also stops share-button
            // animations for this list.
            if (disableFloatButton) {//是禁用悬浮按钮
                recyclerView.removeOnScrollListener(this);//移除这条认定
                return;
            }
            // Plain lists hide the button when they can no longer scroll up; ChildRecyclerView
            // skips this check.
            if (!(recyclerView instanceof ChildRecyclerView)) {
                if (!recyclerView.canScrollVertically(-1)) {//顶部
                    hideFABAnimation(actionButton);
                }
            }
            state = newState;
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Example: drag (slide out, flag false), then idle; 500 ms later
                                // the state is still idle and the flag is false, so the button
                                // slides in and the flag returns to true.
                                if (state == RecyclerView.SCROLL_STATE_IDLE && !scrollStateOld) {
                                    showBottomSVGA(R.anim.bottom_slide_in);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }, 500);
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    handler.removeCallbacksAndMessages(null);
                    if (scrollStateOld) {
                        showBottomSVGA(R.anim.bottom_slide_out);//下面的动画
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int l, int t) {
            super.onScrolled(recyclerView, l, t);
            // dy is passed as t; horizontal dx is passed but not used by scrolled.
            scrolled(l, t, recyclerView);
        }
    };

    /**
     * Turns scroll deltas into show/hide of the top button. Movement is counted only in the
     * direction that would change its visibility, and the threshold check runs before the current
     * delta is added.
     */
    private void scrolled(int l, int t, View instance) {
        // Detaches whichever listener type matches the view; the ScrollView listener can only be
        // cleared on API 23 and above.
        if (disableFloatButton) {//是禁用悬浮按钮
            if (instance != null && instance instanceof RecyclerView) {
                try {
                    ((RecyclerView) instance).removeOnScrollListener(scrollListener);//移除这条认定
                } catch (Exception e) {
                }
            } else if (instance != null && instance instanceof ScrollView) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((ScrollView) instance).setOnScrollChangeListener(null);
                }
            }
            return;
        }
        // Example: if the slop were 8 and the button visible, downward deltas 5 and 5 make
        // distance 10; the next call hides it, resets distance to 0 and sets visible to false. An
        // upward total below -8 shows it again.
        if (distance < -ViewConfiguration.getTouchSlop() && !visible) {//全局变量 和 布局监听的阈值 概念小扯
            showFABAnimation(actionButton);
            distance = 0;
            visible = true;
        } else if (distance > ViewConfiguration.getTouchSlop() && visible) {
            hideFABAnimation(actionButton);
            distance = 0;
            visible = false;
        }
        // Upward movement while visible (or downward while hidden) is not counted, so it does not
        // cancel progress already made toward the threshold.
        if ((visible && t > 0) || (!visible && t < 0)) {//这个判断解决 弹回动画屏幕回弹 时滑动不冲突
            distance += t;
        }
    }

    /**
     * 隐藏动画
     */
    public void hideFABAnimation(final View target) {
        // A null target is a no-op, which covers a layout without a floatAction button.
        if (target == null) {
            return;
        }
        // Fades and scales to zero over 400 ms.
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("alpha", 0),
                        PropertyValuesHolder.ofFloat("scaleX", 0), PropertyValuesHolder.ofFloat("scaleY", 0))
                        .setDuration(400);
        // The view becomes INVISIBLE only once the animation ends; it keeps its layout space.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(target != null) {
                    target.setVisibility(View.INVISIBLE);
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * 显示动画
     */
    public void showFABAnimation(final View target) {
        if (target == null) {
            return;
        }
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("alpha", 1),
                        PropertyValuesHolder.ofFloat("scaleX", 1), PropertyValuesHolder.ofFloat("scaleY", 1))
                        .setDuration(400);
        // The view is made VISIBLE as the animation starts, so it shows while growing from zero.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if(target != null) {
                    target.setVisibility(View.VISIBLE);
                }
            }
        });
        objectAnimator.start();
    }

    /**
     * 播放分享按钮的滑入/滑出动画
     */
    private void showBottomSVGA(int type) {
        // Returns before the flag flips, so while no share button exists or sharing is off,
        // scrollStateOld stays true.
        if (shareButton == null) {
            return;
        }
        if (!isShare) {
            return;
        }
        final Animation animation = AnimationUtils.loadAnimation(context, type);
        // View animations do not move the view itself; fillAfter keeps it drawn at the end
        // position.
        animation.setFillAfter(true);
        shareButton.startAnimation(animation);
        // Flips for every animation played, so this flag must alternate exactly with slide-out and
        // slide-in calls.
        scrollStateOld = !scrollStateOld;
    }

    /**
     * Checks login and, when jumpLogin is true and no token is stored, opens the login screen; it
     * returns the login state either way.
     */
    public synchronized boolean isLogin(boolean jumpLogin) {
        boolean loggedIn = isLogin();
        if (!loggedIn && jumpLogin) {
            ArouterUtils.goToLogin(context);
        }
        return loggedIn;
    }

    /**
     * Logged in means the stored token is neither null nor zero-length.
     */
    public synchronized boolean isLogin() {
        String token = BsnlCacheSDK.getTokenBySP();
        return !TextUtils.isEmpty(token) ? true : false;
    }
}
