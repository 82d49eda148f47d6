/*
 * Keeps its own copy of the items and makes one ImageView per card, rounded by an 8 dp outline.
 * Binding shows an Integer as a drawable resource and a Goods as its pic through Glide, and clears
 * anything else. Only Goods cards get a click listener, which forwards the tap to the IClick.
 */
package com.cynolor.app.base.widget.stack;

import android.graphics.Outline;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of a StackLayoutManager: each item is a rounded picture, either a drawable resource id or
 * a Goods shown by its picture. A tap on a Goods card goes to the IClick.
 */
public class StackAdapter extends RecyclerView.Adapter<StackAdapter.CardHolder> {

    /**
     * The raw List can mix Integer resource ids and Goods. setList copies into it, so later
     * changes to the caller's list do not show.
     */
    private final List list = new ArrayList();
    private boolean vertical;
    private IClick iClick;

    public StackAdapter(List list) {
        setList(list);
    }

    /**
     * Cards fill the whole card area rather than keeping the picture's height.
     */
    public StackAdapter vertical() {
        // Read only in onCreateViewHolder, so call it before the list creates its cards.
        vertical = true;
        return this;
    }

    public StackAdapter setiClick(IClick iClick) {
        this.iClick = iClick;
        return this;
    }

    public void setList(List list) {
        this.list.clear();
        // A null list empties the adapter.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The Goods at this position, or null when it holds something else.
     */
    public Goods getItem(int position) {
        // A position out of range gives null instead of throwing.
        Object item = position >= 0 && position < list.size() ? list.get(position) : null;
        return item instanceof Goods ? (Goods) item : null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Full height with CENTER_CROP fills the card. Otherwise the card matches the width, and
        // adjustViewBounds lets its height follow the picture's aspect.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setScaleType(vertical ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(!vertical);
        final float radius = 8 * parent.getResources().getDisplayMetrics().density;
        image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the view's current size, so it follows the card after
                // layout or a resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        image.setClipToOutline(true);
        return new CardHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        Object item = list.get(position);
        ImageView image = (ImageView) holder.itemView;
        if (item instanceof Integer) {
            image.setImageResource((Integer) item);
        } else if (item instanceof Goods) {
            Glide.with(image.getContext()).load(((Goods) item).pic)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_logo).error(R.mipmap.default_logo))
                    .into(image);
        } else {
            // Clearing the image keeps a recycled view from showing an earlier card's picture.
            image.setImageDrawable(null);
        }
        final Goods goods = getItem(position);
        // The listener is set to null for other items, so a recycled view drops the previous
        // Goods' click.
        image.setOnClickListener(goods == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iClick is read at tap time, so a setiClick call after binding still takes
                // effect.
                if (iClick != null) {
                    iClick.onClick(goods);
                }
            }
        });
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(View itemView) {
            super(itemView);
        }
    }

    public interface IClick {
        void onClick(Goods goods);
    }
}
