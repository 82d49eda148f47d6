/*
 * Hosts one child in a FrameLayout that follows the finger and can slide to the nearer side when
 * released. onInterceptTouchEvent records where a gesture starts and takes the events over only
 * once the finger passes the touch slop. onTouchEvent then moves the view through its translation,
 * which moveTo clamps to the parent, and on release calls nearEdge. Builder creates the view, adds
 * the given child at the given size and attaches the result to the activity's content frame,
 * anchored bottom-end with the given margins.
 */
package com.cynolor.app.base.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating view over an activity's content that the user can drag. Built with Builder: it is
 * placed by its distance from the right and bottom edges and, with needNearEdge, snaps to the
 * nearer side when released. A tap still reaches the view's own click listener.
 */
public class DragView extends FrameLayout {

    private final boolean needNearEdge;
    /**
     * Smallest movement in pixels that counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Translation when the finger went down. Each move adds the finger's offset to it, so a new
     * drag continues from where the view was left.
     */
    private float startTranslationX;
    private float startTranslationY;
    /**
     * Set once the finger passes the slop on either axis; on release it also decides whether a
     * click is performed.
     */
    private boolean dragging;

    private DragView(Context context, boolean needNearEdge) {
        super(context);
        this.needNearEdge = needNearEdge;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift coordinates local to the view.
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returns true only after the slop is passed, and from then on the rest of the gesture
        // goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when it reaches here on down, so the move and up events
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, from translation 0 with the raw x going from 300 to 340, the new
                // translation x is 40 before clamping.
                moveTo(startTranslationX + ev.getRawX() - downX, startTranslationY + ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (needNearEdge) {
                    nearEdge();
                }
                // Clicks only on an up while dragging is false; a cancel never clicks.
                if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Keeps the view inside its parent.
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // The bounds are offsets from the laid-out position: minX puts the left edge on the
            // parent's left and maxX puts the right edge on the parent's right. For example, left
            // 600 and right 700 in a 720-wide parent allow -600 to 20.
            float minX = -getLeft();
            float maxX = parent.getWidth() - getRight();
            float minY = -getTop();
            float maxY = parent.getHeight() - getBottom();
            translationX = Math.max(minX, Math.min(maxX, translationX));
            translationY = Math.max(minY, Math.min(maxY, translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }

    private void nearEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Centre x where the view is now drawn, including its translation.
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        // Chooses the translation that sets the view flush with the parent's left or right edge,
        // whichever half the centre is in; a centre exactly at the middle goes right.
        float target = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
        // Only x is animated, over 200 ms, so the vertical position stays where the view was
        // dropped.
        animate().translationX(target).setDuration(200).start();
    }

    public static class Builder {
        private Activity activity;
        private int defaultRight;
        private int defaultBottom;
        private boolean needNearEdge = true;
        /**
         * Used for both width and height of the child and of the floating view; it stays
         * WRAP_CONTENT until setSize is called.
         */
        private int size = ViewGroup.LayoutParams.WRAP_CONTENT;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Distance in pixels from the right edge of the content.
         */
        public Builder setDefaultRight(int defaultRight) {
            this.defaultRight = defaultRight;
            return this;
        }

        /**
         * Distance in pixels from the bottom edge of the content.
         */
        public Builder setDefaultBottom(int defaultBottom) {
            this.defaultBottom = defaultBottom;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        /**
         * Width and height in pixels.
         */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Adds the floating view to the activity's content and returns it.
         */
        public DragView build() {
            // setActivity must be called before build, because the activity serves as the context
            // and is where the content frame is looked up.
            DragView dragView = new DragView(activity, needNearEdge);
            if (view != null) {
                dragView.addView(view, new FrameLayout.LayoutParams(size, size));
            }
            // Bottom-end gravity anchors the view to that corner, and the two margins set its
            // distance from those edges.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
            lp.rightMargin = defaultRight;
            lp.bottomMargin = defaultBottom;
            ViewGroup content = activity.findViewById(android.R.id.content);
            // If no content frame is found, the view is returned without being attached.
            if (content != null) {
                content.addView(dragView, lp);
            }
            return dragView;
        }
    }
}
