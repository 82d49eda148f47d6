/*
 * Feeds a RecyclerView with MenuItem rows, where each item's type field picks the layout and
 * holder class, the grid span width and whether a switch listener is attached. getItemViewType
 * reads that type from the base adapter's lists, and the same value then drives the span lookup,
 * onMyCreateViewHolder and onBindViewHolder. One switch listener set through setSwitchListener is
 * shared by every SET row, and the rows are told apart by the position stored as each switch's
 * tag.
 */
package com.cynolor.app.base.widget.menulist;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cynolor.app.base.R;
import com.cynolor.app.base.IType;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.store.entity.viewHolder.my.MyDivideViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyGridViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyLineImageViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyLineViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MySetViewHolder;

public class MenuRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, MenuItem> {

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup is installed only when the attached layout manager is a
        // GridLayoutManager; with any other manager the type-based widths below do not apply.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 1: line, 2: grid, 9: divide, 111: line with image, 4: switch
                    switch (getItemViewType(position)) {
                        case IType.MenuItem.LINE:
                            // GRID items take 1 span and every other type, listed or not, takes 4;
                            // with a span count of 4 that puts four grid cells in a row and gives
                            // every other row the full width.
                            return 4;
                        case IType.MenuItem.GRID:
                            return 1;
                        case IType.MenuItem.DIVIDE:
                            return 4;
                        case IType.MenuItem.LINE_IMAGE:
                            return 4;
                        case IType.MenuItem.SET:
                            return 4;
                    }
                    return 4;
                }
            });
        }
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {//加载布局
        // A viewType not listed below leaves this null and returns null, which onBindViewHolder
        // checks before binding.
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case IType.MenuItem.DIVIDE:
                // Each inflate passes the parent with attachToRoot false, so layout params come
                // from the RecyclerView while the RecyclerView adds the view itself.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_divide, parent, false);
                viewHolder = new MyDivideViewHolder(view);
                break;
            case IType.MenuItem.LINE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_line, parent, false);
                viewHolder = new MyLineViewHolder(view);
                break;
            case IType.MenuItem.LINE_IMAGE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_line_image, parent, false);
                viewHolder = new MyLineImageViewHolder(view);
                break;
            case IType.MenuItem.GRID:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_grid, parent, false);
                viewHolder = new MyGridViewHolder(view);
                break;
            case IType.MenuItem.SET:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_set, parent, false);
                viewHolder = new MySetViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Shared by all SET rows; until setSwitchListener is called it is null, and bound switches are
     * then given a null listener.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public void setSwitchListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case IType.MenuItem.SET:
                MySetViewHolder setViewHolder = (MySetViewHolder) holder;
                setViewHolder.sw_open.setOnCheckedChangeListener(onCheckedChangeListener);
                // The position tag lets the shared listener find which row's switch changed; it is
                // set again on every bind because holders are recycled between positions.
                setViewHolder.sw_open.setTag(position);
            // SET has no break, so it falls through here and still gets the normal bindHolder
            // call.
            default:
                if (holder != null)//防止崩溃
                    holder.bindHolder(context, lists.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field is used directly as the view type, so it must match one of the
        // IType.MenuItem cases for a holder to be created.
        return lists.get(position).type;
    }
}
