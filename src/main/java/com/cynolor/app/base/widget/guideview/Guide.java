/*
 * Shows at most one MaskView at a time, using the settings held by its GuideBuilder. show copies
 * the color, shape, corner, overlay flag and target rectangle into a new mask, adds the tip views
 * and attaches the mask over the activity's decor view. dismiss detaches it. The maskView field is
 * both the shown view and the showing flag, so show and dismiss must alternate. Each of them
 * notifies the builder's listener.
 */
package com.cynolor.app.base.widget.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide over an activity: a mask with the target view cut out and the components placed around
 * it. A tap anywhere closes it.
 */
public class Guide {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * true measures the target relative to where the mask's parent sits in the window rather than
     * to the window's origin.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        // A second show while the mask is attached does nothing, as does a show on a finishing
        // activity.
        if (maskView != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        int offsetX = 0;
        int offsetY = 0;
        if (shouldCheckLocInWindow) {
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            offsetX = location[0];
            offsetY = location[1];
        }

        maskView = new MaskView(activity);
        // A color id of 0 means none was set, so the mask falls back to black.
        int color = builder.fullingColorId != 0
                ? ContextCompat.getColor(activity, builder.fullingColorId) : Color.BLACK;
        // The builder's alpha scales the color's own alpha. A color alpha of 200 with alpha 128
        // gives 200*128/255 = 100 after integer division.
        maskView.setFullingColor(Color.argb(Color.alpha(color) * builder.alpha / 255,
                Color.red(color), Color.green(color), Color.blue(color)));
        maskView.setHighTargetGraphStyle(builder.graphStyle);
        maskView.setHighTargetCorner(builder.corner);
        maskView.setOverlayTarget(builder.overlayTarget);
        // Without a target view the rectangle is never set, so the mask is drawn without a hole.
        if (builder.targetView != null) {
            Rect rect = Common.getViewAbsRect(builder.targetView, offsetX, offsetY);
            maskView.setTargetRect(rect);
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            maskView.addView(Common.componentToView(inflater, component));
        }
        // When outsideTouchable is false, every event is consumed and the mask closes on
        // ACTION_UP. When it is true, the mask closes on ACTION_DOWN and the events are not
        // consumed, so the touch can reach the views underneath.
        maskView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP || (builder.outsideTouchable
                    && event.getActionMasked() == MotionEvent.ACTION_DOWN)) {
                dismiss();
            }
            return !builder.outsideTouchable;
        });
        parent.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // onShown runs only after the mask has been added to the decor view.
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        View mask = maskView;
        // The field is cleared before removal and before onDismiss, so a repeated dismiss returns
        // early and show can run again from the listener.
        maskView = null;
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }
}
