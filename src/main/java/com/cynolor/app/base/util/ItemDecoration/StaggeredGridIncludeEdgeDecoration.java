/*
 * Gives staggered or grid items insets so that the gaps between columns and along both outer edges
 * all equal spacing. The span index and count come from the staggered layout params or the grid
 * span lookup. Other managers are treated as a single column.
 */
package com.cynolor.app.base.util.ItemDecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Equal spacing around every item of a staggered grid, outer edges included. Positions before
 * startFrom (headers) get none.
 */
public class StaggeredGridIncludeEdgeDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int startFrom = 0;

    public StaggeredGridIncludeEdgeDecoration(int spacing) {
        this.spacing = spacing;
    }

    public void setStartFrom(int startFrom) {
        this.startFrom = startFrom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // startFrom defaults to 0, so without a call to setStartFrom every position is spaced.
        if (position == RecyclerView.NO_POSITION || position < startFrom) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        boolean fullSpan = false;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = params.getSpanIndex();
            fullSpan = params.isFullSpan();
        } else if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            fullSpan = grid.getSpanSizeLookup().getSpanSize(position) >= spanCount;
        }
        if (fullSpan) {
            // A full-span item gets side and bottom spacing but never a top gap.
            outRect.set(spacing, 0, spacing, spacing);
            return;
        }
        // With 2 columns and 20px, index 0 gets left 20 and right 10, while index 1 gets left 10
        // and right 20. The middle gap is therefore 20, the same as both edges.
        outRect.left = spacing - spanIndex * spacing / spanCount;
        outRect.right = (spanIndex + 1) * spacing / spanCount;
        // The first spanCount positions counted from startFrom form the top row and also get
        // spacing above them.
        outRect.top = position - startFrom < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
