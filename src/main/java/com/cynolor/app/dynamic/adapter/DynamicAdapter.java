/*
 * A quick adapter for note cards in item_dynamic. Each card shows the cover image, the picture
 * count, the title, the author's circular avatar, the nickname and the like count.
 */
package com.cynolor.app.dynamic.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.frame.glide.GlideUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 动态adapter
 */

public class DynamicAdapter extends BaseQuickAdapter<Note, BaseViewHolder> {

    public DynamicAdapter() {
        super(R.layout.item_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder helper, Note item) {
        ImageView mIvImage = helper.itemView.findViewById(R.id.iv_image);
        TextView mTvImageCount = helper.itemView.findViewById(R.id.tv_image_count);
        TextView mTvTitle = helper.itemView.findViewById(R.id.tv_title);
        ImageView mIvAvatar = helper.itemView.findViewById(R.id.iv_avatar);
        TextView mTvName = helper.itemView.findViewById(R.id.tv_name);
        TextView mTvHeart = helper.itemView.findViewById(R.id.tv_heart);

        Glide.with(mContext).load(item.cover).into(mIvImage);
        // Numbers are turned into strings first. TextView.setText(int) would treat them as
        // resource ids.
        mTvImageCount.setText(item.pic_num + "");
        mTvTitle.setText(item.title);

        // default_logo is given as the fallback for the avatar load.
        GlideUtils.loadCircleImage(mContext, mIvAvatar, item.head_img, R.mipmap.default_logo);

        mTvName.setText(item.nickname);
        mTvHeart.setText(item.liked + "");
    }
}
