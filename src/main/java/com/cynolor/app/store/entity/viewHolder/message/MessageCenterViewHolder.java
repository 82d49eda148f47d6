package com.cynolor.app.store.entity.viewHolder.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.message.MessageCenter;

public class MessageCenterViewHolder extends BaseViewHolder<MessageCenter> {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;

    public MessageCenterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, MessageCenter messageCenter, int position) {
        GlideUtils.loadImage(context, ivIcon, messageCenter.getIcon(), com.cynolor.app.base.R.mipmap.default_logo);
        tvTitle.setText(messageCenter.getTitle());
        tvSubTitle.setText(messageCenter.getContent());
        if (messageCenter.getUnread() <= 0) {
            tvUnread.setVisibility(View.GONE);
        } else {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(messageCenter.getUnread() + "");
        }
    }
}
