package com.cynolor.app.base.util.ItemDecoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal goods row: space before the first item and after the last one, half of it between
 * two items.
 */
public class HomeGoodsItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HomeGoodsItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? space : 0;
        outRect.right = position == count - 1 ? space : space / 2;
    }
}
