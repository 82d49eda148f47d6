/*
 * Adapter for a draggable list of evaluation images, built on DragAdapter and rendering each item
 * with EvaluateImgHolder. It keeps an editability flag that the holder reads to decide whether to
 * show delete buttons. It also forwards drag start and end to an optional listener.
 * isNotDragPosition tells the drag base class which positions must stay fixed, based on list size
 * and whether the last item is the add tile.
 */
package com.cynolor.app.store.ui.order.action.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.widget.drag.DragAdapter;
import com.cynolor.app.store.ui.order.action.adapter.holder.EvaluateImgHolder;
import com.cynolor.app.store.ui.tabMaterial.bean.PublishImgBean;

public class EvaluateImgListAdapter extends DragAdapter<PublishImgBean.ImgBean> {
    public boolean isCan_edit;
    private OnDragListener listener;

    @Override
    public int isNotDragPosition() {
        // Index of the last item; only used when there are more than two items.
        int index = getData().size() - 1;
        // With two or fewer items, the values for positions 0 and 1 are combined with bitwise OR.
        // Otherwise only the last position is fixed, and only if it is the add tile. With three
        // items and an add tile last, convert(2) is returned; with no add tile, convert(-1) names
        // no real position.
        if (getData().size() <= 2) {
            return convert(0) | convert(1);
        } else {
            if (getData().get(index).isAdd()) {
                return convert(index);
            } else {
                return convert(-1);
            }
        }
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder holder) {
        if (listener != null)
            listener.onStarDrag(holder);
    }

    @Override
    public void onEndDrag(RecyclerView.ViewHolder holder) {
        // Rows are refreshed before the listener runs, so it sees the reordered data already
        // shown.
        notifyItemRangeChanged();
        if (listener != null)
            listener.onEndDrag(holder);
    }

    public EvaluateImgListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateImgHolder(parent);
    }

    public interface OnDragListener {
        /**
         * 开始拖拽
         *
         * @param holder
         */
        void onStarDrag(RecyclerView.ViewHolder holder);

        /**
         * 结束拖拽
         *
         * @param holder
         */
        void onEndDrag(RecyclerView.ViewHolder holder);

    }

    public void setOnDragListener(OnDragListener listener) {
        this.listener = listener;
    }

    /**
     * Read by EvaluateImgHolder when an item is bound, so rows bound earlier keep their old
     * close-button state until rebound.
     */
    public void setCan_edit(boolean can_edit) {
        isCan_edit = can_edit;
    }
}
