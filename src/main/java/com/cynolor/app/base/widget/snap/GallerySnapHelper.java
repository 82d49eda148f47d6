/*
 * Reports the item a horizontal list lands on along two paths. A fling reports the position
 * PagerSnapHelper picks, together with its velocity. The idle state after any scroll reports the
 * item then snapped to, with 0. select drops a repeat of the last reported position, so when a
 * fling settles on the item it chose, the idle pass adds no second call.
 */
package com.cynolor.app.base.widget.snap;

import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gallery snapping for a horizontal list: a swipe moves at most one item and the list settles
 * with an item centred. The OnTargetPositionSelect hears the position it settles on.
 */
public class GallerySnapHelper extends PagerSnapHelper {

    private OnTargetPositionSelect onTargetPositionSelect;
    private RecyclerView recyclerView;
    private int lastPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener idleListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // Only the idle state counts, and without a layout manager there is nothing to snap
            // to.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || view.getLayoutManager() == null) {
                return;
            }
            View snapView = findSnapView(view.getLayoutManager());
            if (snapView != null) {
                select(view.getLayoutManager().getPosition(snapView), 0);
            }
        }
    };

    public void setOnTargetPositionSelect(OnTargetPositionSelect onTargetPositionSelect) {
        this.onTargetPositionSelect = onTargetPositionSelect;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView view) throws IllegalStateException {
        // The listener comes off the previous list first, so attaching again, or to null, leaves
        // no stale listener.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(idleListener);
        }
        super.attachToRecyclerView(view);
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(idleListener);
        }
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // The position is reported as soon as the fling is chosen, before the list has moved
        // there.
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        if (position != RecyclerView.NO_POSITION) {
            select(position, velocityX);
        }
        return position;
    }

    private void select(int position, int fromX) {
        if (position == lastPosition || position == RecyclerView.NO_POSITION) {
            return;
        }
        lastPosition = position;
        if (onTargetPositionSelect != null) {
            onTargetPositionSelect.onTargetPositionSelect(position, fromX);
        }
    }

    public interface OnTargetPositionSelect {
        /**
         * @param fromX the horizontal fling velocity that chose it, 0 after a drag
         */
        void onTargetPositionSelect(int position, int fromX);
    }
}
