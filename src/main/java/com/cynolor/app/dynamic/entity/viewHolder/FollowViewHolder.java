/*
 * Fills a follow-list row with a round avatar, nickname, signature and a follow button. The
 * button's background, label and colour depend on is_followed, and bindHolder handles the values
 * 1, 0 and 2. mIvAvatar and mTvAttention are public so code holding the holder can reach them.
 */
package com.cynolor.app.dynamic.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.dynamic.entity.Follow;
import com.cynolor.app.frame.glide.GlideUtils;

public class FollowViewHolder extends BaseViewHolder<Follow> {

    @BindView(R.id.iv_image)
    public ImageView mIvAvatar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @BindView(R.id.tv_attention)
    public TextView mTvAttention;

    public FollowViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Follow bean, int position) {
        // A blank head_img loads the img_logo_big resource through the same round-image call, so
        // blank and real avatars take one path.
        if (StringUtil.isBlank(bean.head_img)) GlideUtils.loadCircleImage(context, mIvAvatar, R.mipmap.img_logo_big, R.mipmap.default_logo);
        else GlideUtils.loadCircleImage(context, mIvAvatar, bean.head_img, R.mipmap.default_logo);
        mTvName.setText(bean.nickname);
        mTvDesc.setText(bean.signature);
        // Each branch sets background, text and colour together. Any value other than 0, 1 or 2
        // changes none of them, so a reused row keeps its previous button state.
        if (bean.is_followed == 1) {
            mTvAttention.setBackgroundResource(R.drawable.btn_bg_white);
            mTvAttention.setText("√已关注");
            mTvAttention.setTextColor(context.getResources().getColor(R.color.color_text_sub));
        }
        else if (bean.is_followed == 0) {
            // 0 is the only state with the filled bg_attention background and white text.
            mTvAttention.setBackgroundResource(R.drawable.bg_attention);
            mTvAttention.setText("+ 关注");
            mTvAttention.setTextColor(context.getResources().getColor(R.color.white));
        }
        else if (bean.is_followed == 2) {
            mTvAttention.setBackgroundResource(R.drawable.btn_bg_white);
            // State 2 takes its label from a string resource, while states 1 and 0 use literal
            // labels.
            mTvAttention.setText(R.string.follow_each_other);
            mTvAttention.setTextColor(context.getResources().getColor(R.color.color_text_sub));
        }
    }

}
