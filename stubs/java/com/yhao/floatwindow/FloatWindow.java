// Stand-in for the FloatWindow library's FloatWindow: builds floating windows by tag and keeps them until destroyed.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static Map<String, IFloatWindow> sFloatWindowMap;

    private FloatWindow() {
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return sFloatWindowMap == null ? null : sFloatWindowMap.get(tag);
    }

    public static B with(Context applicationContext) {
        return new B(applicationContext);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        if (sFloatWindowMap == null || !sFloatWindowMap.containsKey(tag)) {
            return;
        }
        ((FloatWindowImpl) sFloatWindowMap.remove(tag)).dismiss();
    }

    public static class B {
        static final int SCREEN_WIDTH = 0;

        Context mApplicationContext;
        View mView;
        int mWidth = -2;
        int mHeight = -2;
        int xOffset;
        int yOffset;
        boolean mShow = true;
        Class[] mActivities;
        int mMoveType = FloatWindowImpl.MOVE_FIXED;
        int mSlideLeftMargin;
        int mSlideRightMargin;
        long mDuration = 300;
        TimeInterpolator mInterpolator;
        String mTag = DEFAULT_TAG;
        boolean mDesktopShow;
        boolean mAutoShowOrHide = true;
        PermissionListener mPermissionListener;
        ViewStateListener mViewStateListener;

        private B(Context applicationContext) {
            mApplicationContext = applicationContext;
        }

        /**
         * Only a ready view can be set here, and build() throws without one; the library's builder
         * can also take a layout id and inflate it.
         */
        public B setView(View view) {
            mView = view;
            return this;
        }

        /**
         * Only the ratio form exists here, so a width of 0.5 gives half the screen's pixels; the
         * library's builder also takes a width in pixels.
         */
        public B setWidth(int screenType, float ratio) {
            mWidth = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            mHeight = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /**
         * Only the ratio form exists here; the library's builder also takes an x offset in pixels.
         */
        public B setX(int screenType, float ratio) {
            xOffset = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            yOffset = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /**
         * Show in the listed activities only (show true) or everywhere but them (show false).
         */
        public B setFilter(boolean show, Class... activities) {
            mShow = show;
            mActivities = activities;
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            mMoveType = moveType;
            mSlideLeftMargin = slideLeftMargin;
            mSlideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        /**
         * With false the window shows only when onShow() is called; entering a filtered-out
         * activity still hides it.
         */
        public B setAutoShowOrHide(boolean autoShowOrHide) {
            mAutoShowOrHide = autoShowOrHide;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            mPermissionListener = listener;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        public void build() {
            if (sFloatWindowMap == null) {
                sFloatWindowMap = new HashMap<>();
            }
            if (sFloatWindowMap.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            if (mView == null) {
                throw new IllegalArgumentException("View has not been set!");
            }
            sFloatWindowMap.put(mTag, new FloatWindowImpl(this));
        }

        private int screenSize(int screenType) {
            return screenType == SCREEN_WIDTH ? mApplicationContext.getResources().getDisplayMetrics().widthPixels
                    : mApplicationContext.getResources().getDisplayMetrics().heightPixels;
        }
    }
}
