/*
 * Shows poster images as cards and leaves card sizing and offsets to CardAdapterHelper. The helper
 * is called when each view is created and again on each bind with the position and the total
 * count. Holders get this adapter and the RecyclerView, so a preview can read every item and
 * scroll the list back. Recycled holders are told to stop their animation and image polling.
 */
package com.cynolor.app.base.bsnl_share.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.bsnl_share.R;
import com.cynolor.app.base.bsnl_share.banner.CardAdapterHelper;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;

import java.util.List;

public class ShareImgsAdapter extends RecyclerView.Adapter<ShareImgsViewHolder> {
    Context context;
    List<ShareImgsBean> datas;
    private CardAdapterHelper mCardAdapterHelper;
    private RecyclerView recyclerView;

    public ShareImgsAdapter(Context context, CardAdapterHelper mCardAdapterHelper, RecyclerView recyclerView) {
        this.context = context;
        this.mCardAdapterHelper = mCardAdapterHelper;
        this.recyclerView = recyclerView;
    }

    public void setData(List<ShareImgsBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ShareImgsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.sharesdk_item_share_imgs, viewGroup, false);
        // Lets the helper change the new item view's layout before it is wrapped in a holder.
        mCardAdapterHelper.onCreateViewHolder(viewGroup, view);
        return new ShareImgsViewHolder(context, view, this, recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareImgsViewHolder shareImgsViewHolder, int i) {
        // The helper runs before convert and gets the position and count, so each card's sizing
        // can depend on where it sits in the list.
        mCardAdapterHelper.onBindViewHolder(shareImgsViewHolder.itemView, i, getItemCount());
        shareImgsViewHolder.convert(datas.get(i), i);

    }

    @Override
    public int getItemCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    /**
     * Returns the list itself, which holders read to build the full preview.
     */
    public List<ShareImgsBean> getDatas() {
        return datas;
    }

    @Override
    public void onViewRecycled(@NonNull ShareImgsViewHolder holder) {
        super.onViewRecycled(holder);
        // Without this, a recycled holder would keep polling and could later put an old bitmap
        // into a reused view.
        holder.onViewRecycled();
    }
}
