/*
 * Shows a topic row with a cover image, participant avatars in a FlowLayout, a title and a
 * participant count. bindHolder sets all four bound views from a Topic on each call.
 */
package com.cynolor.app.dynamic.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.widget.FlowLayout;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.frame.glide.GlideUtils;

public class DynamicTopicHolder extends BaseViewHolder<Topic> {

    @BindView(R.id.iv_image)
    ImageView mIvCover;

    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;

    @BindView(R.id.tv_daily)
    TextView mTvDaily;

    @BindView(R.id.tv_join)
    TextView mTvJoin;

    public DynamicTopicHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Topic bean, int position) {
        // Unlike BusinessCollegeHolder, pic is passed on without a blank check, and
        // GlideUtils.loadImage receives default_logo alongside it.
        GlideUtils.loadImage(context, mIvCover, bean.pic, R.mipmap.default_logo);
        // setUrls replaces the avatars a recycled row still shows.
        mFlowLayout.setUrls(bean.head_img);
        mTvDaily.setText(bean.title);
        // participants is joined to the suffix by string concatenation, so 12 shows as "12人在参与".
        mTvJoin.setText(bean.participants + "人在参与");
    }

}
