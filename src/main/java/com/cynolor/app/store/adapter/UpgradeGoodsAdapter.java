/*
 * Shows a flat list of Goods. Each row is inflated from the upgrade goods layout into a
 * SubjectGoodsViewHolder tagged with the home_upgrade string and the localized upgrade label.
 * Binding passes the item at the same position to that holder.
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
import com.cynolor.app.store.entity.viewHolder.upgrade.SubjectGoodsViewHolder;

public class UpgradeGoodsAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {

    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_goods, parent, false);
        // UpgradeRecyclerViewAdapter builds the same holder with the same arguments for view type
        // 68, so goods render alike in both lists.
        return new SubjectGoodsViewHolder(view, "home_upgrade", context.getString(R.string.upgrade));
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The base class call runs for every holder. The goods item is handed over only when the
        // holder is a SubjectGoodsViewHolder.
        if (holder instanceof SubjectGoodsViewHolder) {
            holder.bindHolder(context, lists.get(position), position);
        }
    }
}
