package com.cynolor.app.base.bsnl_share.banner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the cards of a horizontal card list: each card is as wide as the list less
 * showLeftCardWidth and two pagePaddings on each side, so the neighbours show at the edges.
 * The first and last cards get wide outer margins so that they too can sit in the middle.
 */
public class CardAdapterHelper {

    private int mPagePadding;
    private int mShowLeftCardWidth;

    public void setPagePadding(int pagePadding) {
        mPagePadding = pagePadding;
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
        mShowLeftCardWidth = showLeftCardWidth;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        if (parentWidth <= 0) {
            parentWidth = parent.getResources().getDisplayMetrics().widthPixels;
        }
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.width = Math.max(0, parentWidth - 2 * (mShowLeftCardWidth + 2 * mPagePadding));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        if (!(itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        int edge = mShowLeftCardWidth + 2 * mPagePadding;
        int left = position == 0 ? edge : mPagePadding;
        int right = position == itemCount - 1 ? edge : mPagePadding;
        if (lp.leftMargin != left || lp.rightMargin != right) {
            lp.setMargins(left, lp.topMargin, right, lp.bottomMargin);
            itemView.setLayoutParams(lp);
        }
    }
}
