/*
 * An adapter that stores items of type S in a public list and gets its holders from
 * onMyCreateViewHolder. Each add or replace method changes the list and then sends the matching
 * RecyclerView notification. onBindViewHolder attaches a click listener that reads the holder's
 * position only when the click happens. onLoadSir and onLoadSirAddressList switch a LoadService
 * between its success view and the empty callback, depending on whether the list has items.
 */
package com.cynolor.app.base.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class BaseRecycleViewAdapter<T extends BaseViewHolder, S> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Public and mutable; code that edits it directly must send its own notifications.
     */
    public List<S> lists = new ArrayList<>();
    public IItemClickListener<S> iItemClickListener;
    /**
     * Used by getViewById; replaced with the parent's context on every onCreateViewHolder.
     */
    public Context context;

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull BaseViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public BaseRecycleViewAdapter() {
    }

    /**
     * The LoadSir argument is not kept; like the no-argument constructor, context stays null until
     * the first onCreateViewHolder.
     */
    public BaseRecycleViewAdapter(LoadSir loadsir) {
    }

    public BaseRecycleViewAdapter(Context context) {
        this.context = context;
    }

    public View getViewById(@NonNull ViewGroup parent, @LayoutRes int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    public void addSourceLists(@NonNull List<S> source) {
        // Null or empty input is a no-op and sends no notification.
        if (source == null || source.isEmpty()) return;
        lists.addAll(source);
        notifyDataSetChanged();
    }

    public void addSourceListsByNotify(@NonNull List<S> source) {
        if (source == null || source.isEmpty()) return;
        lists.addAll(source);
        // Inserted range starts at the old size: with 5 items plus 3 new ones, the notification
        // covers positions 5 to 7.
        notifyItemRangeInserted(lists.size() - source.size(), source.size());
    }

    public void addSource(S source, int position) {
        if (source == null) return;
        // position must be within 0..size, or List.add throws IndexOutOfBoundsException.
        lists.add(position, source);
        notifyDataSetChanged();
        notifyItemInserted(getItemCount());
    }

    public void setiItemClickListener(IItemClickListener iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent.getContext() != null) {
            // Takes the RecyclerView's context so later inflation uses its theme.
            this.context = parent.getContext();
        }
        return onMyCreateViewHolder(parent, viewType);
    }

    /**
     * @param parent   需要依赖的parent
     * @param viewType 视图类型
     */
    public abstract T onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder == null || holder.itemView == null) return;
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iItemClickListener != null) {
                    // Position is read at click time, so items that moved since binding report
                    // where they are now. NO_POSITION, such as a removal still pending, and
                    // out-of-range values are ignored.
                    final int nextPosition = holder.getAdapterPosition();
                    if (nextPosition != RecyclerView.NO_POSITION && nextPosition < getItemCount())
                        iItemClickListener.onItemClick(nextPosition, getItem(nextPosition));
                }
                // Tracking runs on every click, even when no item listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public int getItemCount() {
        return lists.size();
    }


    public S getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (lists != null && lists.size() > position)
            return lists.get(position);
        return null;
    }

    public void updateSource(List<S> result) {
        if (result == null) {
            // Null is treated as an empty list, so the adapter ends up cleared.
            result = new ArrayList<>();
        }
        lists.clear();
        lists.addAll(result);
        notifyDataSetChanged();
    }

    public void updateToSource(List<S> result, int position) {
        if (result == null || result.isEmpty()) return;
        // Appends to the end and notifies the range starting at the old size; position does not
        // affect where items go.
        lists.addAll(result);
        notifyItemRangeInserted(lists.size() - result.size(), result.size());
    }

    public void updateToSource(List<S> result) {
        if (result == null || result.isEmpty()) return;
        lists.addAll(result);
        int insertPosition = getItemCount() - result.size();
        // Clamps a negative start to 0 so the notification range is never invalid.
        if (insertPosition < 0) insertPosition = 0;
        notifyItemRangeInserted(insertPosition, result.size());
    }

    public void clearList() {
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * Does nothing without a service; otherwise shows success for a non-empty list and
     * EmptyCallback for an empty one.
     */
    public void onLoadSir(LoadService loadService) {
        if (loadService == null) {
            return;
        }
        if (lists != null && !lists.isEmpty()) {
            loadService.showSuccess();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Also shows or hides two anchor views along with the load state; both must be non-null.
     */
    public void onLoadSirAddressList(LoadService loadService, View anchorLeft, View anchorright) {
        if (loadService == null) {
            return;
        }
        if (lists != null && !lists.isEmpty()) {
            anchorLeft.setVisibility(View.VISIBLE);
            anchorright.setVisibility(View.VISIBLE);
            loadService.showSuccess();
        } else {
            anchorLeft.setVisibility(View.GONE);
            anchorright.setVisibility(View.GONE);
            loadService.showCallback(EmptyCallback.class);
        }
    }

    /**
     * Receives the position at click time and the item at that position.
     */
    public interface IItemClickListener<S> {
        void onItemClick(int position, S source);
    }
}
