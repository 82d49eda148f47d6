/*
 * Adapts a list of `Goods` to `SubjectGoodsViewHolder` rows built from `sublayout_upgrade_goods`.
 * Every item still gets a holder and the base class's bind. Only items that are `UpgradeGoods` are
 * passed to the holder's own `bindHolder`.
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
import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;
import com.cynolor.app.store.entity.viewHolder.upgrade.SubjectGoodsViewHolder;

public class SubjectGoodsRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {


    @NonNull
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout params of
        // sublayout_upgrade_goods are applied here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_goods, parent, false);
        // Each holder is built with the tag `subject_shop` and a null third argument.
        SubjectGoodsViewHolder viewHolder = new SubjectGoodsViewHolder(view, "subject_shop", null);
        // Item clicks are wired by the base class on bind.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both checks must pass. A `Goods` that is not an `UpgradeGoods` leaves the holder showing
        // its inflated defaults or whatever a recycled holder last showed.
        if (holder instanceof SubjectGoodsViewHolder && lists.get(position) instanceof UpgradeGoods) {
            ((SubjectGoodsViewHolder) holder).bindHolder(context, (UpgradeGoods) lists.get(position), position);
        }
    }
}
