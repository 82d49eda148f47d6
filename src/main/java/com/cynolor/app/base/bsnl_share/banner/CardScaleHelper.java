/*
 * Call the setters first, then attachToRecyclerView, which fits a snap helper, listens for
 * scrolling and posts a jump to the start card. Each scroll step and each return to idle runs
 * onScrolledChangedCallback, which rereads the laid-out children, makes the card nearest the
 * centre current and resizes every card. mCurrentItemPos is shared: the caller seeds it,
 * scrollToCurrent clamps it and each scroll overwrites it. The offset and scale maths assume the
 * margins CardAdapterHelper sets from the same padding and left width.
 */
package com.cynolor.app.base.bsnl_share.banner;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Keeps the card nearest the middle of a horizontal card list (laid out by CardAdapterHelper) as
 * the current one: snaps cards to the middle, shrinks the others to scale, and opens at the
 * current item. With setViewPage(true) a fling moves one card at most.
 */
public class CardScaleHelper {

    private RecyclerView mRecyclerView;
    private float mScale = 1f;
    private int mPagePadding;
    private int mShowLeftCardWidth;
    private int mCurrentItemPos;
    private boolean isViewPage;

    public void setScale(float scale) {
        mScale = scale;
    }

    public void setPagePadding(int pagePadding) {
        mPagePadding = pagePadding;
    }

    public void setShowLeftCardWidth(int showLeftCardWidth) {
        mShowLeftCardWidth = showLeftCardWidth;
    }

    public void setViewPage(boolean viewPage) {
        isViewPage = viewPage;
    }

    public void setCurrentItemPos(int currentItemPos) {
        mCurrentItemPos = currentItemPos;
    }

    public int getCurrentItemPos() {
        return mCurrentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // isViewPage is read only here, so setViewPage after attaching has no effect.
        SnapHelper snapHelper = isViewPage ? new PagerSnapHelper() : new CardLinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onScrolledChangedCallback();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrolledChangedCallback();
                }
            }
        });
        // Posted to run after the current main-thread work, so the list can be laid out before the
        // jump.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrent();
            }
        });
    }

    private void scrollToCurrent() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Clamps a stale start position: with 5 items, 9 becomes 4 and -1 becomes 0.
        mCurrentItemPos = Math.max(0, Math.min(mCurrentItemPos, adapter.getItemCount() - 1));
        // The offset counts from the card's left margin: with showLeftCardWidth 40 and pagePadding
        // 10 it is 50, and the card's own 10 px margin puts it at 60, the centred spot; the first
        // card's wide margin already centres it.
        int offset = mCurrentItemPos == 0 ? 0 : mShowLeftCardWidth + mPagePadding;
        ((LinearLayoutManager) manager).scrollToPositionWithOffset(mCurrentItemPos, offset);
        // Scaling waits for the next turn, once the jump is laid out, since it reads child
        // positions.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                onScrolledChangedCallback();
            }
        });
    }

    /**
     * Picks the card whose centre is nearest the list's centre and scales the cards by their
     * distance from it.
     */
    private void onScrolledChangedCallback() {
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0) {
            return;
        }
        float center = mRecyclerView.getWidth() / 2f;
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float distance = Math.abs(childCenter - center);
            int position = mRecyclerView.getChildAdapterPosition(child);
            // Children without an adapter position, such as ones being removed, are still scaled
            // but never become current.
            if (distance < nearest && position != RecyclerView.NO_POSITION) {
                nearest = distance;
                mCurrentItemPos = position;
            }
            // A step is the gap between neighbouring card centres: cards 300 wide with padding 10
            // give 320, so a card 160 away gets scale 0.9 for mScale 0.8, and one a full step away
            // gets mScale.
            float step = child.getWidth() + 2f * mPagePadding;
            float fraction = step <= 0 ? 0 : Math.min(1f, distance / step);
            float scale = 1f - (1f - mScale) * fraction;
            child.setScaleY(scale);
            child.setScaleX(scale);
        }
    }
}
