/*
 * A quick adapter that shows each TabClassify as an icon plus its type_name, using the item_plate
 * layout.
 */
package com.cynolor.app.dynamic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.dynamic.entity.TabClassify;
import com.cynolor.app.frame.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 分类adapter
 */

public class ClassifyAdapter extends BaseQuickAdapter<TabClassify, BaseViewHolder> {

    public ClassifyAdapter() {
        super(R.layout.item_plate);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TabClassify item) {
        ImageView mIvIamge = helper.itemView.findViewById(R.id.iv_iamge);
        TextView mTvName = helper.itemView.findViewById(R.id.tv_name);


        // A blank icon URL falls back to the bundled college icon instead of leaving the ImageView
        // empty. Without this, a recycled row would keep the previous row's image.
        if (StringUtils.isBlank(item.icon)) {
            mIvIamge.setImageResource(R.mipmap.icon_college);
        } else {
            Glide.with(mContext).load(item.icon).into(mIvIamge);
        }
        mTvName.setText(item.type_name);
    }
}
