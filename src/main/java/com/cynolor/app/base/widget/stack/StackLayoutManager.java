package com.cynolor.app.base.widget.stack;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lays the cards of a RecyclerView out as a stack: the front card at full size, up to
 * maxStackCount cards behind it, each smaller and shifted by space so its edge shows. Scrolling
 * up takes the front card away and brings the next one forward; when the scroll stops, the stack
 * settles on the nearest card. A Touch sees every touch of the list first and can consume it.
 */
public class StackLayoutManager extends RecyclerView.LayoutManager {

    private final Config config;
    private int totalOffset = -1;
    private Touch touch;
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener snapListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int page = pageSize();
                if (page > 0) {
                    int target = Math.round(totalOffset / (float) page) * page;
                    if (target != totalOffset) {
                        view.smoothScrollBy(0, target - totalOffset);
                    }
                }
            }
        }
    };

    public StackLayoutManager(Config config) {
        this.config = config;
    }

    public void setTouch(Touch touch) {
        this.touch = touch;
    }

    /**
     * Index of the card in front.
     */
    public int getCurrentPos() {
        int page = pageSize();
        return page <= 0 ? 0 : Math.max(0, totalOffset) / page;
    }

    /**
     * How far the front card has moved away, from 0 to 1.
     */
    public float getOffset() {
        int page = pageSize();
        return page <= 0 ? 0 : (Math.max(0, totalOffset) % page) / (float) page;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.addOnScrollListener(snapListener);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touch != null && touch.onEvent(event);
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnScrollListener(snapListener);
        view.setOnTouchListener(null);
        recyclerView = null;
    }

    private int stackSpace() {
        return config.space * Math.max(0, config.maxStackCount);
    }

    /**
     * Height of one card, and the scroll that moves one card away.
     */
    private int pageSize() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom() - stackSpace());
    }

    private int maxOffset() {
        return Math.max(0, getItemCount() - 1) * pageSize();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            totalOffset = -1;
            return;
        }
        if (totalOffset < 0) {
            totalOffset = Math.max(0, Math.min(config.initialStackCount, state.getItemCount() - 1)) * pageSize();
        }
        totalOffset = Math.min(totalOffset, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(maxOffset(), totalOffset + dy));
        int consumed = target - totalOffset;
        totalOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        totalOffset = Math.max(0, Math.min(getItemCount() - 1, position)) * pageSize();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        int target = Math.max(0, Math.min(getItemCount() - 1, position)) * pageSize();
        view.smoothScrollBy(0, target - totalOffset);
    }

    private float scaleAt(float level) {
        if (level <= 0) {
            return 1f;
        }
        if (level <= 1) {
            return 1f - (1f - config.secondaryScale) * level;
        }
        return config.secondaryScale - config.scaleRatio * (level - 1);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int page = pageSize();
        if (page <= 0) {
            return;
        }
        int current = totalOffset / page;
        float fraction = (totalOffset % page) / (float) page;
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int frontTop = getPaddingTop() + stackSpace();
        int last = Math.min(getItemCount() - 1, current + config.maxStackCount + (fraction > 0 ? 1 : 0));
        // The farthest card is added first, so the front card is drawn on top.
        for (int i = last; i >= current; i--) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, stackSpace());
            float level = i - current - fraction;
            int top;
            if (level < 0) {
                top = (int) (frontTop + level * page * config.parallex);
            } else {
                top = (int) (frontTop - Math.min(level, config.maxStackCount) * config.space);
            }
            layoutDecoratedWithMargins(child, left, top, right, top + page);
            float scale = Math.max(0f, scaleAt(level));
            child.setPivotX((right - left) / 2f);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(level > config.maxStackCount ? Math.max(0f, 1f - (level - config.maxStackCount)) : 1f);
        }
        // Cards moved out of the stack go back to the pool.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    public interface Touch {
        /**
         * @return true when the event is consumed and the list should not scroll with it
         */
        boolean onEvent(MotionEvent event);
    }
}
