// Stand-in for XPopup's BasePopupView: a full-window view added to the activity's decor view, with show/dismiss lifecycle.
package com.lxj.xpopup.core;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * show() adds the popup to the decor view; init() then builds the content once (initPopupContent,
 * onCreate) and runs the show animation, after which onShow is called. dismiss() runs the dismiss
 * animation, then onDismiss and removal from the decor view.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    public PopupInfo popupInfo = new PopupInfo();
    protected PopupAnimator popupContentAnimator;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private boolean isCreated = false;
    private ValueAnimator shadowAnimator;
    private float touchX;
    private float touchY;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * The outer content view; its first child is the caller's own layout.
     */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        View content = getPopupContentView();
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return content;
    }

    protected View getTargetSizeView() {
        return getPopupContentView();
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalArgumentException("XPopup needs an Activity context to show a popup");
        }
        popupInfo.decorView = (ViewGroup) activity.getWindow().getDecorView();
        KeyboardUtils.registerSoftInputChangedListener(activity, this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    XPopupUtils.moveDown(BasePopupView.this);
                } else {
                    XPopupUtils.moveUpToKeyboard(height, BasePopupView.this);
                }
            }
        });
        popupInfo.decorView.post(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(BasePopupView.this);
                }
                popupInfo.decorView.addView(BasePopupView.this, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                init();
            }
        });
        return this;
    }

    protected void init() {
        if (popupStatus == PopupStatus.Showing) {
            return;
        }
        popupStatus = PopupStatus.Showing;
        if (!isCreated) {
            initPopupContent();
            isCreated = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated();
            }
        }
        handler.postDelayed(initTask, 50);
    }

    private final Runnable initTask = new Runnable() {
        @Override
        public void run() {
            if (popupStatus != PopupStatus.Showing) {
                return;
            }
            collectAnimator();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.beforeShow();
            }
            doShowAnimation();
            doAfterShow();
        }
    };

    protected void initPopupContent() {
    }

    private void collectAnimator() {
        if (popupInfo.customAnimator != null) {
            popupContentAnimator = popupInfo.customAnimator;
            popupContentAnimator.targetView = getPopupContentView();
        } else {
            popupContentAnimator = genAnimatorByPopupType();
            if (popupContentAnimator == null) {
                popupContentAnimator = getPopupAnimator();
            }
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.initAnimator();
        }
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private PopupAnimator genAnimatorByPopupType() {
        if (popupInfo.popupAnimation == null) {
            return null;
        }
        switch (popupInfo.popupAnimation) {
            case ScaleAlphaFromCenter:
            case ScaleAlphaFromLeftTop:
            case ScaleAlphaFromRightTop:
            case ScaleAlphaFromLeftBottom:
            case ScaleAlphaFromRightBottom:
                return new ScaleAlphaAnimator(getPopupContentView(), popupInfo.popupAnimation);
            case NoAnimation:
                return null;
            default:
                // Every animation not listed above, including the TranslateAlpha* ones, gets this
                // stub's TranslateAnimator, where XPopup hands the TranslateAlpha* animations to
                // its own TranslateAlphaAnimator.
                return new TranslateAnimator(getPopupContentView(), popupInfo.popupAnimation);
        }
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public int getAnimationDuration() {
        return popupInfo.popupAnimation == com.lxj.xpopup.enums.PopupAnimation.NoAnimation ? 10 : XPopup.getAnimationDuration();
    }

    public void doShowAnimation() {
        if (popupInfo.hasShadowBg) {
            animateShadow(Color.TRANSPARENT, SHADOW_COLOR);
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.animateShow();
        }
    }

    public void doDismissAnimation() {
        if (popupInfo.hasShadowBg) {
            animateShadow(SHADOW_COLOR, Color.TRANSPARENT);
        }
        if (popupContentAnimator != null) {
            popupContentAnimator.animateDismiss();
        }
    }

    private void animateShadow(int from, int to) {
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
        }
        shadowAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        shadowAnimator.setDuration(XPopup.getAnimationDuration());
        shadowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        shadowAnimator.start();
    }

    protected void doAfterShow() {
        handler.removeCallbacks(afterShowTask);
        handler.postDelayed(afterShowTask, getAnimationDuration());
    }

    private final Runnable afterShowTask = new Runnable() {
        @Override
        public void run() {
            popupStatus = PopupStatus.Show;
            onShow();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onShow();
            }
            focusAndProcessBackPress();
        }
    };

    private void focusAndProcessBackPress() {
        if (!popupInfo.isRequestFocus) {
            return;
        }
        requestFocus();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (popupInfo.isDismissOnBackPressed
                            && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed())) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = findEditText(this);
            if (editText != null) {
                KeyboardUtils.showSoftInput(editText);
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        handler.removeCallbacks(initTask);
        handler.removeCallbacks(afterShowTask);
        popupStatus = PopupStatus.Dismissing;
        if (popupInfo.autoOpenSoftInput) {
            KeyboardUtils.hideSoftInput(this);
        }
        clearFocus();
        doDismissAnimation();
        doAfterDismiss();
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, Math.max(delay, 0));
    }

    protected void doAfterDismiss() {
        handler.removeCallbacks(afterDismissTask);
        handler.postDelayed(afterDismissTask, getAnimationDuration());
    }

    private final Runnable afterDismissTask = new Runnable() {
        @Override
        public void run() {
            popupStatus = PopupStatus.Dismiss;
            onDismiss();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onDismiss();
            }
            if (popupInfo.decorView != null) {
                KeyboardUtils.removeLayoutChangeListener(popupInfo.decorView, BasePopupView.this);
                popupInfo.decorView.removeView(BasePopupView.this);
            }
        }
    };

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * A tap outside the content dismisses the popup when isDismissOnTouchOutside is set; all
     * touches stop here so the page behind is not touched.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                View content = getPopupContentView();
                Rect rect = new Rect();
                if (content != null) {
                    content.getHitRect(rect);
                }
                boolean outside = content == null || !rect.contains((int) event.getX(), (int) event.getY());
                boolean tap = Math.abs(event.getX() - touchX) < 10 && Math.abs(event.getY() - touchY) < 10;
                if (outside && tap && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        popupStatus = PopupStatus.Dismiss;
    }
}
