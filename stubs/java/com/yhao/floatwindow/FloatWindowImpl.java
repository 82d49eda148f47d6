// Stand-in for the FloatWindow library's window: the view sits over the content of the resumed activity and can be dragged.
package com.yhao.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Unlike the FloatWindow library, which adds the view through the WindowManager as a window of its
 * own, this stub makes it a child of the resumed activity's content view, so it never shows
 * outside the app's activities and onBackToDesktop is never called.
 */
class FloatWindowImpl implements IFloatWindow, Application.ActivityLifecycleCallbacks {

    static final int MOVE_FIXED = 0;
    static final int MOVE_SLIDE = 3;
    static final int MOVE_BACK = 4;

    private final FloatWindow.B mB;
    private final Container mContainer;
    private final Application mApplication;
    private Activity mResumedActivity;
    private boolean mWanted;
    private boolean mShowing;
    private boolean mTouchable = true;
    private int mX;
    private int mY;
    private ValueAnimator mAnimator;

    FloatWindowImpl(FloatWindow.B b) {
        mB = b;
        mX = b.xOffset;
        mY = b.yOffset;
        Context context = b.mView.getContext();
        mContainer = new Container(context);
        ViewParent parent = b.mView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(b.mView);
        }
        mContainer.addView(b.mView, new FrameLayout.LayoutParams(b.mWidth, b.mHeight));
        Context app = b.mApplicationContext != null ? b.mApplicationContext.getApplicationContext() : context.getApplicationContext();
        mApplication = app instanceof Application ? (Application) app : null;
        if (mApplication != null) {
            mApplication.registerActivityLifecycleCallbacks(this);
        }
        Activity activity = findActivity(context);
        if (activity != null && !activity.isFinishing() && activity.hasWindowFocus()) {
            mResumedActivity = activity;
        }
        // onFail is never called in this stub, whereas the library asks for the overlay permission
        // where the device needs it and reports a refusal.
        if (b.mPermissionListener != null) {
            // the window lives inside the app's own activities, so no overlay permission is needed
            b.mPermissionListener.onSuccess();
        }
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

    private boolean isAllowed(Activity activity) {
        if (mB.mActivities == null) {
            return true;
        }
        for (Class c : mB.mActivities) {
            if (c.isInstance(activity)) {
                return mB.mShow;
            }
        }
        return !mB.mShow;
    }

    @Override
    public void onShow() {
        mWanted = true;
        if (mResumedActivity != null) {
            if (isAllowed(mResumedActivity)) {
                attachTo(mResumedActivity);
            } else if (mB.mViewStateListener != null) {
                mB.mViewStateListener.onBanShow();
            }
        }
    }

    @Override
    public void hide() {
        mWanted = false;
        if (mShowing) {
            detach();
            if (mB.mViewStateListener != null) {
                mB.mViewStateListener.onHide();
            }
        }
    }

    @Override
    public void setTouch(boolean touchable) {
        mTouchable = touchable;
    }

    @Override
    public View getView() {
        return mB.mView;
    }

    void dismiss() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        detach();
        mWanted = false;
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onDismiss();
        }
    }

    private void attachTo(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        boolean wasShowing = mShowing;
        if (mContainer.getParent() != content) {
            removeFromParent();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mB.mWidth, mB.mHeight);
            lp.gravity = Gravity.TOP | Gravity.START;
            content.addView(mContainer, lp);
        }
        mContainer.setTranslationX(mX);
        mContainer.setTranslationY(mY);
        mShowing = true;
        if (!wasShowing && mB.mViewStateListener != null) {
            mB.mViewStateListener.onShow();
        }
    }

    private void detach() {
        removeFromParent();
        mShowing = false;
    }

    private void removeFromParent() {
        ViewParent parent = mContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mContainer);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumedActivity = activity;
        if (isAllowed(activity)) {
            if (mWanted || (mB.mAutoShowOrHide && !mShowing)) {
                mWanted = true;
                attachTo(activity);
            }
        } else if (mShowing) {
            detach();
            if (mB.mViewStateListener != null) {
                mB.mViewStateListener.onBanShow();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mContainer.getParent() != null && mContainer.getRootView() == activity.getWindow().peekDecorView()) {
            detach();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    private void moveTo(int x, int y) {
        mX = x;
        mY = y;
        mContainer.setTranslationX(x);
        mContainer.setTranslationY(y);
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onPositionUpdate(x, y);
        }
    }

    private void settle() {
        View parent = (View) mContainer.getParent();
        if (parent == null || (mB.mMoveType != MOVE_SLIDE && mB.mMoveType != MOVE_BACK)) {
            return;
        }
        final int endX;
        if (mB.mMoveType == MOVE_BACK) {
            endX = mB.xOffset;
        } else if (mX + mContainer.getWidth() / 2 < parent.getWidth() / 2) {
            endX = mB.mSlideLeftMargin;
        } else {
            endX = parent.getWidth() - mContainer.getWidth() - mB.mSlideRightMargin;
        }
        final int endY = mB.mMoveType == MOVE_BACK ? mB.yOffset : mY;
        final int startX = mX;
        final int startY = mY;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mB.mDuration);
        if (mB.mInterpolator != null) {
            mAnimator.setInterpolator(mB.mInterpolator);
        }
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                moveTo(startX + Math.round((endX - startX) * f), startY + Math.round((endY - startY) * f));
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (mB.mViewStateListener != null) {
                    mB.mViewStateListener.onMoveAnimEnd();
                }
            }
        });
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onMoveAnimStart();
        }
        mAnimator.start();
    }

    private class Container extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;
        private boolean mDragging;

        Container(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            return mTouchable && super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (mB.mMoveType == MOVE_FIXED) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mStartX = mX;
                    mStartY = mY;
                    mDragging = false;
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getRawX() - mDownX) > mTouchSlop || Math.abs(ev.getRawY() - mDownY) > mTouchSlop) {
                        mDragging = true;
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mB.mMoveType == MOVE_FIXED) {
                return super.onTouchEvent(ev);
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mStartX = mX;
                    mStartY = mY;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    moveTo(mStartX + Math.round(ev.getRawX() - mDownX), mStartY + Math.round(ev.getRawY() - mDownY));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    settle();
                    return true;
                default:
                    return true;
            }
        }
    }
}
