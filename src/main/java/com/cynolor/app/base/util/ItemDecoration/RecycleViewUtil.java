/*
 * Builds RecyclerView layout managers and divider decorations, and turns off item animations. Each
 * driver method returns a new DividerDecoration that reserves a band below each item except the
 * adapter's last. During onDraw it paints that band in its color, unless the color is 0, in which
 * case the band stays empty. Heights given in dp are turned into pixels using the screen density.
 */
package com.cynolor.app.base.util.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

/**
 * Layout managers and dividers for lists.
 */
public class RecycleViewUtil {

    /**
     * These are ARGB colors with full alpha: the line color is used for the thin dividers and the
     * gap color for the 10dp band.
     */
    private static final int COLOR_LINE = 0xffeeeeee;
    private static final int COLOR_GAP = 0xfff5f5f5;

    /**
     * Vertical list.
     */
    public static LinearLayoutManager getLinear(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static GridLayoutManager getGrid2(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    /**
     * 1px grey line between items.
     */
    public static RecyclerView.ItemDecoration driver(Context context) {
        return new DividerDecoration(1, COLOR_LINE);
    }

    /**
     * 2px grey line between items.
     */
    public static RecyclerView.ItemDecoration driver2(Context context) {
        return new DividerDecoration(2, COLOR_LINE);
    }

    /**
     * 10dp grey gap between items.
     */
    public static RecyclerView.ItemDecoration driver10(Context context) {
        return new DividerDecoration(dp(context, 10), COLOR_GAP);
    }

    /**
     * 10dp empty gap between items.
     */
    public static RecyclerView.ItemDecoration driverTransparent10(Context context) {
        // A color of 0 makes onDraw skip painting, so only the offset remains.
        return new DividerDecoration(dp(context, 10), 0);
    }

    /**
     * No change animation, so a notifyItemChanged does not flash the row.
     */
    public static void closeDefaultAnimator(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getItemAnimator() == null) {
            return;
        }
        // Zero durations make adds, moves and removals jump at once. Turning off change animations
        // lets a changed item rebind in its own holder instead of cross-fading two holders.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10dp becomes 27.5 + 0.5, which truncates
        // to 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A band of the given height and color below every item but the last one.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {
        private final int height;
        private final Paint paint = new Paint();

        DividerDecoration(int height, int color) {
            this.height = height;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        /**
         * When there is no adapter, no item counts as last, so every item gets a band.
         */
        private boolean isLast(View view, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(view);
            return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the bottom is reserved, so the band sits between this item and the next one.
            outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // A zero color is fully transparent, so drawing would show nothing.
            if (paint.getColor() == 0) {
                return;
            }
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent)) {
                    continue;
                }
                // The band starts below the child's bottom margin, matching the space
                // getItemOffsets reserved beneath it, and spans the parent's width inside its
                // padding.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
