/*
 * Drives a menu list of MenuItem rows whose type field picks one of seven view holders: line,
 * grid, banner, head, divide, empty and line-image. getItemViewType reads that type,
 * onMyCreateViewHolder inflates the matching layout, and onBindViewHolder hands each holder its
 * item. When the list is attached to a GridLayoutManager, a span lookup lets grid cells share a
 * row while other types take MAX_ORDER_TAB spans. getByTag lets callers find a single item by its
 * tag.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.store.entity.viewHolder.my.MyBannerViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyDivideViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyEmptyViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyGridViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyHeadViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyLineImageViewHolder;
import com.cynolor.app.store.entity.viewHolder.my.MyLineViewHolder;

public class MyRecyclerViewRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, MenuItem> {

    /**
     * Span width for non-grid rows. It is public and mutable, and the span lookup reads it on each
     * call, so a change applies at the next layout pass.
     */
    public static int MAX_ORDER_TAB = 4;

    /**
     * Linear scan that returns the first item whose tag matches, or null when none does.
     */
    public MenuItem getByTag(int tag) {
        for (MenuItem item : lists) {
            if (item.tag == tag) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With any other layout manager no span lookup is installed, and rows lay out as that
        // manager decides.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // grid items take one span, everything else the full row
                    switch (getItemViewType(position)) {
                        case IType.MenuItem.GRID:
                            return 1;
                        case IType.MenuItem.LINE:
                        default:
                            return MAX_ORDER_TAB;
                    }
                }
            });
        }
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its layout without attaching it to parent, as RecyclerView expects. A
        // view type not listed here falls through to null.
        switch (viewType) {
            case IType.MenuItem.LINE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_line, parent, false);
                return new MyLineViewHolder(view);
            }
            case IType.MenuItem.GRID: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_grid, parent, false);
                return new MyGridViewHolder(view);
            }
            case IType.MenuItem.BANNER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_banner, parent, false);
                return new MyBannerViewHolder(view);
            }
            case IType.MenuItem.HEAD: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_head, parent, false);
                return new MyHeadViewHolder(view);
            }
            case IType.MenuItem.DIVIDE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_divide, parent, false);
                return new MyDivideViewHolder(view);
            }
            case IType.MenuItem.EMPTY: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_empty, parent, false);
                return new MyEmptyViewHolder(view);
            }
            case IType.MenuItem.LINE_IMAGE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_line_image, parent, false);
                return new MyLineImageViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position indexes lists directly. getItemViewType uses the same index, so the created
        // holder type and the bound item come from the same MenuItem.
        super.onBindViewHolder(holder, position);
        if (holder != null)
            holder.bindHolder(context, lists.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type field has to be one of the IType.MenuItem values handled in
        // onMyCreateViewHolder.
        return lists.get(position).type;
    }

}
