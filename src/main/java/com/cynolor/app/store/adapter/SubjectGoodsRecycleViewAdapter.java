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

public class SubjectGoodsRecycleViewAdapter extends BaseRecycleViewAdapter<BaseViewHolder, Goods> {


    @NonNull
    @Override
    public BaseViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root layout params of sublayout_upgrade_goods are not
        // applied here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sublayout_upgrade_goods, null, false);
        SubjectGoodsViewHolder viewHolder = new SubjectGoodsViewHolder(view, "subject_shop");
        // Item clicks go to this adapter as the listener.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders are typed as BaseViewHolder, so only a SubjectGoodsViewHolder gets the goods
        // bound. Any other holder gets only the base binding.
        if (holder instanceof SubjectGoodsViewHolder) {
            ((SubjectGoodsViewHolder) holder).bindHolder(context, lists.get(position), position);
        }
    }
}
