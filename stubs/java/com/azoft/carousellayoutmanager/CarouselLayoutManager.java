// Stand-in for the carousel library's CarouselLayoutManager: items of one size stacked along one axis around the centre, optionally endless.
package com.azoft.carousellayoutmanager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Neither scrollToPosition nor smoothScrollToPosition is overridden here, so calling them on the
 * RecyclerView does nothing, unlike the library, which scrolls the carousel to the requested item.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private final boolean mCircleLayout;

    private int mItemWidth;
    private int mItemHeight;
    private int mScrollOffset;
    private PostLayoutListener mPostLayoutListener;

    public CarouselLayoutManager(final int orientation) {
        this(orientation, false);
    }

    public CarouselLayoutManager(final int orientation, final boolean circleLayout) {
        if (HORIZONTAL != orientation && VERTICAL != orientation) {
            throw new IllegalArgumentException("orientation should be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        mCircleLayout = circleLayout;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setPostLayoutListener(final PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return 0 != getChildCount() && HORIZONTAL == mOrientation;
    }

    @Override
    public boolean canScrollVertically() {
        return 0 != getChildCount() && VERTICAL == mOrientation;
    }

    @Override
    public int scrollHorizontallyBy(final int dx, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        if (VERTICAL == mOrientation) {
            return 0;
        }
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        if (HORIZONTAL == mOrientation) {
            return 0;
        }
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(final int diff, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        if (0 == getChildCount() || 0 == diff || 0 == getScrollItemSize()) {
            return 0;
        }
        int consumed = diff;
        if (!mCircleLayout) {
            final int max = getMaxScrollOffset(state.getItemCount());
            if (mScrollOffset + diff < 0) {
                consumed = -mScrollOffset;
            } else if (mScrollOffset + diff > max) {
                consumed = max - mScrollOffset;
            }
        }
        if (0 != consumed) {
            mScrollOffset += consumed;
            fillData(recycler, state);
        }
        return consumed;
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        if (0 == state.getItemCount()) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            return;
        }
        if (0 == mItemWidth || 0 == mItemHeight) {
            final View view = recycler.getViewForPosition(0);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            mItemWidth = getDecoratedMeasuredWidth(view);
            mItemHeight = getDecoratedMeasuredHeight(view);
            removeAndRecycleView(view, recycler);
        }
        if (!mCircleLayout) {
            mScrollOffset = Math.max(0, Math.min(mScrollOffset, getMaxScrollOffset(state.getItemCount())));
        }
        fillData(recycler, state);
    }

    private int getMaxScrollOffset(final int itemCount) {
        return Math.max(0, (itemCount - 1) * getScrollItemSize());
    }

    private void fillData(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        final int itemCount = state.getItemCount();
        final int itemSize = getScrollItemSize();
        if (0 == itemCount || 0 == itemSize) {
            return;
        }
        final float position = (float) mScrollOffset / itemSize;
        final int extent = HORIZONTAL == mOrientation ? getWidthNoPadding() : getHeightNoPadding();
        int around = extent / 2 / itemSize + 2;
        if (mCircleLayout) {
            // one view per adapter item: the same item can't stand twice in an endless carousel
            around = Math.min(around, (itemCount - 1) / 2);
        }
        final int center = Math.round(position);
        // farthest items first, so the centre one is drawn on top
        for (int distance = around; distance >= 0; distance--) {
            layoutAt(center - distance, position, itemCount, recycler);
            if (0 != distance) {
                layoutAt(center + distance, position, itemCount, recycler);
            }
        }
        recycler.clear();
    }

    private void layoutAt(final int layoutPosition, final float position, final int itemCount, final RecyclerView.Recycler recycler) {
        final int adapterPosition;
        if (mCircleLayout) {
            adapterPosition = ((layoutPosition % itemCount) + itemCount) % itemCount;
        } else {
            if (0 > layoutPosition || itemCount <= layoutPosition) {
                return;
            }
            adapterPosition = layoutPosition;
        }
        final View view = recycler.getViewForPosition(adapterPosition);
        addView(view);
        measureChildWithMargins(view, 0, 0);
        final float diff = layoutPosition - position;
        final int shift = Math.round(diff * getScrollItemSize());
        final int centerX = getPaddingLeft() + getWidthNoPadding() / 2;
        final int centerY = getPaddingTop() + getHeightNoPadding() / 2;
        final int left;
        final int top;
        if (HORIZONTAL == mOrientation) {
            left = centerX - mItemWidth / 2 + shift;
            top = centerY - mItemHeight / 2;
        } else {
            left = centerX - mItemWidth / 2;
            top = centerY - mItemHeight / 2 + shift;
        }
        layoutDecoratedWithMargins(view, left, top, left + mItemWidth, top + mItemHeight);
        final ItemTransformation transformation = null == mPostLayoutListener ? null
                : mPostLayoutListener.transformChild(view, diff, mOrientation);
        if (null == transformation) {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        } else {
            view.setScaleX(transformation.mScaleX);
            view.setScaleY(transformation.mScaleY);
            view.setTranslationX(transformation.mTranslationX);
            view.setTranslationY(transformation.mTranslationY);
        }
    }

    private int getWidthNoPadding() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getHeightNoPadding() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Size of one item along the scroll axis.
     */
    public int getScrollItemSize() {
        return VERTICAL == mOrientation ? mItemHeight : mItemWidth;
    }

    /**
     * Distance in px to scroll so that the item nearest the centre sits exactly in the centre.
     */
    public int getOffsetCenterView() {
        final int itemSize = getScrollItemSize();
        if (0 == itemSize) {
            return 0;
        }
        return Math.round((float) mScrollOffset / itemSize) * itemSize - mScrollOffset;
    }

    public interface PostLayoutListener {

        ItemTransformation transformChild(@NonNull final View child, final float itemPositionToCenterDiff, final int orientation);
    }
}
