/*
 * Each setter copies its input and calls scheduleBuild. That drops any pending rebuild and posts a
 * new one, so several setters called in one pass lead to a single build on a later message-loop
 * turn. build stops flipping, removes the old items and inflates one view per data item. The
 * ViewFlipper then shows the items in turn with the slide animations.
 */
package com.cynolor.app.base.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical marquee of item views: item i is inflated from layout i of setLayoutIdList and filled
 * by the OnCallBack; the items then scroll up one after another. The list, layouts and callback
 * may be given in any order; the items are built once all have been set.
 */
public class BSNLMarqueeView2<T> extends ViewFlipper {

    /**
     * Time each item stays shown, in milliseconds.
     */
    private static final int INTERVAL = 3000;
    /**
     * Length of each slide, in milliseconds. It is shorter than INTERVAL so a slide ends before
     * the next one starts.
     */
    private static final int ANIM_DURATION = 500;

    private final List<T> data = new ArrayList<>();
    private final List<Integer> layoutIds = new ArrayList<>();
    private OnCallBack<T> onCallBack;

    private final Runnable rebuild = new Runnable() {
        @Override
        public void run() {
            build();
        }
    };

    public BSNLMarqueeView2(Context context) {
        this(context, null);
    }

    public BSNLMarqueeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public void startWithList(List<T> list) {
        // The items are copied into this view's own list. A null list leaves it empty, and build
        // then shows nothing.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        scheduleBuild();
    }

    /**
     * One layout per item of the list.
     */
    public void setLayoutIdList(List<Integer> list) {
        layoutIds.clear();
        if (list != null) {
            layoutIds.addAll(list);
        }
        scheduleBuild();
    }

    public void setOnCallBack(OnCallBack<T> onCallBack) {
        this.onCallBack = onCallBack;
        scheduleBuild();
    }

    private void scheduleBuild() {
        // Removing first keeps at most one build pending.
        removeCallbacks(rebuild);
        post(rebuild);
    }

    private void build() {
        // Flipping stops and the old items go, so a rebuild never mixes old and new views.
        stopFlipping();
        removeAllViews();
        // Without items or layouts the view stays empty and does not flip.
        if (data.isEmpty() || layoutIds.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.size(); i++) {
            // Items beyond the last layout reuse it. With 3 layouts and 5 items, items 3 and 4 use
            // layout 2.
            int layoutId = layoutIds.get(Math.min(i, layoutIds.size() - 1));
            // The parent is passed only for the layout params; addView below attaches the item.
            View item = inflater.inflate(layoutId, this, false);
            if (onCallBack != null) {
                onCallBack.init(item, data.get(i));
            }
            addView(item);
        }
        // A single item stays still.
        if (data.size() > 1) {
            // The new item comes in from one of its own heights below, and the old one leaves
            // upwards by the same amount.
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public interface OnCallBack<T> {
        void init(View view, T t);
    }
}
