/*
 * Builds each row from item_home_function as a HomeFunctionViewHolder and binds it to the Goods at
 * the same position in lists, after the base class has done its own binding.
 */
package com.cynolor.app.store.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseRecycleViewAdapter;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.viewHolder.homeHotToday.HomeFunctionViewHolder;

public class HomeFunctionAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {

    int lineCount = 0;

    public void setLineCount(int lineCount){
        this.lineCount = lineCount;
    }

    @Override
    public HomeFunctionViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_function, parent, false);
        return new HomeFunctionViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders built by onMyCreateViewHolder pass this check and get the Goods at their
        // position. Any other holder receives only the base class binding from the call above.
        if (holder instanceof HomeFunctionViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }


}
