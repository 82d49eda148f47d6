package com.cynolor.app.base.widget.drag;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.HapticFeedbackConstants;

import com.cynolor.app.base.base.adapter.BaseNewAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Adapter whose items can be reordered by long-pressing and dragging them in the list it is
 * created for. Positions flagged by isNotDragPosition (one bit per position, made with convert)
 * can neither be dragged nor be dropped on.
 */
public abstract class DragAdapter<T> extends BaseNewAdapter<T> {

    private final RecyclerView recyclerView;

    public DragAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(recyclerView);
    }

    /**
     * Called on a long press: tells the user by a vibration that the items can now be dragged.
     */
    public void enterEdit() {
        if (recyclerView != null) {
            recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    /**
     * The positions that stay in place, as bits made with convert and joined with |.
     */
    public abstract int isNotDragPosition();

    public abstract void onStarDrag(RecyclerView.ViewHolder holder);

    public abstract void onEndDrag(RecyclerView.ViewHolder holder);

    /**
     * The bit of a data position for isNotDragPosition; a negative position gives no bit.
     */
    public int convert(int position) {
        return position < 0 || position > 30 ? 0 : 1 << position;
    }

    private boolean isFixed(int dataPosition) {
        return dataPosition < 0 || dataPosition >= getData().size()
                || (isNotDragPosition() & convert(dataPosition)) != 0;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (isFixed(dataPosition(viewHolder))) {
                return 0;
            }
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            int from = dataPosition(viewHolder);
            int to = dataPosition(target);
            if (isFixed(from) || isFixed(to)) {
                return false;
            }
            List<T> data = getData();
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                onStarDrag(viewHolder);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            onEndDrag(viewHolder);
        }
    }
}
