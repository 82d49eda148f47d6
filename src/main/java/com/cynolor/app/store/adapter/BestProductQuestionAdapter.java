/*
 * Shows `Question` items in a `RecyclerView`. Each holder is inflated from
 * `item_best_product_question`, and binding is handed to `BestProductQuestionHolder`. The adapter
 * is the click listener of every item view, and the `context` and `lists` it reads come from
 * `BaseRefreshRecycleViewAdapter`.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRefreshRecycleViewAdapter;
import com.cynolor.app.store.entity.resp.bestProduct.Question;
import com.cynolor.app.store.entity.viewHolder.bestProduct.BestProductQuestionHolder;

/**
 * 精品专区常见问题
 */

public class BestProductQuestionAdapter extends BaseRefreshRecycleViewAdapter<BestProductQuestionHolder, Question> {


    @NonNull
    @Override
    public BestProductQuestionHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_best_product_question, parent, false);
        BestProductQuestionHolder viewHolder = new BestProductQuestionHolder(view);
        // Every row shares this adapter as its one click listener, so taps are handled in one
        // place rather than per holder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BestProductQuestionHolder holder, int position) {
        // The base class's bind runs before the holder takes the `Question` at this position.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BestProductQuestionHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
