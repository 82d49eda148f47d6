/*
 * Draws a row of line indicators over a horizontal RecyclerView after its items are drawn. All
 * lines are first painted in the dim color. One bright line is then painted on top at a position
 * that follows the scroll, so it slides between slots as the user swipes.
 */
package com.cynolor.app.splash.ui.welcome.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one short line per page under a horizontal pager; the line of the page in view is
 * highlighted.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR_ACTIVE = 0xFFFFFFFF;
    private static final int COLOR_INACTIVE = 0x66FFFFFF;

    /**
     * Sizes are in dp scaled by the system display density, fixed when the decoration is created.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (density * 16);
    private final float strokeWidth = density * 2;
    private final float itemLength = density * 16;
    private final float itemPadding = density * 4;
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 1) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // For example, 3 pages at density 2 have 32 px lines with 8 px gaps, giving 3*32 + 2*8 =
        // 112 px, centered in the parent's width.
        float totalLength = itemLength * itemCount + Math.max(0, itemCount - 1) * itemPadding;
        float startX = (parent.getWidth() - totalLength) / 2f;
        // The row sits in the middle of a 16 dp strip at the bottom of the parent.
        float y = parent.getHeight() - indicatorHeight / 2f;

        paint.setColor(COLOR_INACTIVE);
        float x = startX;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(x, y, x + itemLength, y, paint);
            x += itemLength + itemPadding;
        }

        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (active == RecyclerView.NO_POSITION) {
            return;
        }
        View activeChild = parent.getLayoutManager().findViewByPosition(active);
        float progress = 0f;
        if (activeChild != null && activeChild.getWidth() > 0) {
            // When the first visible page has slid 540 px left out of 1080, progress is 0.5 and
            // the bright line sits halfway to the next slot.
            progress = -activeChild.getLeft() / (float) activeChild.getWidth();
        }
        paint.setColor(COLOR_ACTIVE);
        float activeX = startX + (itemLength + itemPadding) * (active + progress);
        c.drawLine(activeX, y, activeX + itemLength, y, paint);
    }
}
