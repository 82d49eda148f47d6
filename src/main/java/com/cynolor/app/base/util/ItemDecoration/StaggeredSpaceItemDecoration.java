/*
 * Applies fixed insets to each grid item. Full-span items get only a bottom gap; all others get
 * half the horizontal spacing on each side plus the bottom gap.
 */
package com.cynolor.app.base.util.ItemDecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing for a staggered (or plain) grid: half the horizontal spacing on each side of an item,
 * so two columns are horizontalSpacing apart, and verticalSpacing below each item.
 */
public class StaggeredSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    public StaggeredSpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isFullSpan(view, parent)) {
            outRect.set(0, 0, 0, verticalSpacing);
            return;
        }
        // Integer halving drops an odd pixel: 21px gives 10 per side, which makes a 20px gap
        // between columns and 10px at the outer edges.
        outRect.set(horizontalSpacing / 2, 0, horizontalSpacing / 2, verticalSpacing);
    }

    private boolean isFullSpan(View view, RecyclerView parent) {
        // Staggered layout params carry the full-span flag directly. For a GridLayoutManager the
        // span lookup is asked instead, and an item spanning spanCount or more counts as full.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).isFullSpan();
        }
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            return position != RecyclerView.NO_POSITION
                    && grid.getSpanSizeLookup().getSpanSize(position) >= grid.getSpanCount();
        }
        // Linear and other managers never count as full span.
        return false;
    }
}
