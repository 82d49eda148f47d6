/*
 * Shows each goods item as a single picture loaded into the adapter_examine_goods row.
 */
package com.cynolor.app.store.adapter;

import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamineGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ExamineGoodsAdapter() {
        super(R.layout.adapter_examine_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Loads the goods picture URL as a bitmap into the row's image view.
        Glide.with(mContext)
                .asBitmap()
                .load(item.pic)
                .into((ImageView) helper.itemView.findViewById(R.id.iv_image));
    }
}
