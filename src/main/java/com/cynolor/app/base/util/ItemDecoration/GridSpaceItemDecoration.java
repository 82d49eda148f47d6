/*
 * Computes insets for grid items so that columns and rows are separated by fixed pixel gaps while
 * every cell keeps the same width. getItemOffsets reads span data from a GridLayoutManager's span
 * lookup or from a StaggeredGridLayoutManager's layout params, then splits the horizontal gap
 * across neighbouring cells. Any other layout manager gets only a top gap.
 */
package com.cynolor.app.base.util.ItemDecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing between the columns and between the rows of a grid, none on the outer edges. Items
 * spanning the whole row get no spacing.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    protected int horizontalSpacing;
    protected int verticalSpacing;

    /**
     * @param horizontalSpacing px between two columns
     * @param verticalSpacing   px between two rows
     */
    public GridSpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Views that are being removed or are not yet bound have no adapter position, and the rect
        // is left as it was passed in.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount;
        int spanIndex;
        int spanSize;
        boolean firstRow;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = params.getSpanIndex();
            spanSize = params.isFullSpan() ? spanCount : 1;
            // Staggered items have no row index, so the first row is taken to be the first
            // spanCount adapter positions.
            firstRow = position < spanCount;
        } else {
            // Any other manager is treated as a single list: vertical spacing goes above every
            // item except position 0.
            outRect.set(0, position == 0 ? 0 : verticalSpacing, 0, 0);
            return;
        }
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Each cell gives up the same total width. With 3 columns and 30px, index 0 gets left 0
        // and right 20, index 1 gets 10 and 10, and index 2 gets 20 and 0. Each inner gap sums to
        // 30 and the outer edges stay 0.
        outRect.left = spanIndex * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (spanIndex + spanSize) * horizontalSpacing / spanCount;
        outRect.top = firstRow ? 0 : verticalSpacing;
        outRect.bottom = 0;
    }
}
