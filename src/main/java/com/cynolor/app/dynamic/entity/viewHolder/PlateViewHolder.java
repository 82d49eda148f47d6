/*
 * Shows a Plate as an image, title and subtitle, like BusinessCollegeHolder but with image loading
 * handed to GlideUtils.
 */
package com.cynolor.app.dynamic.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.frame.glide.GlideUtils;

public class PlateViewHolder extends BaseViewHolder<Plate> {

    @BindView(R.id.iv_image)
    ImageView mIvImage;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    public PlateViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Plate bean, int position) {
        // pic goes to GlideUtils without a blank check and with default_logo passed alongside it;
        // BusinessCollegeHolder instead sets that logo itself when pic is blank.
        GlideUtils.loadImage(context, mIvImage, bean.pic, R.mipmap.default_logo);
        mTvTitle.setText(bean.title);
        mTvContent.setText(bean.subtitle);
    }

}
