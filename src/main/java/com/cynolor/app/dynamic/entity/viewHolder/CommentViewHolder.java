/*
 * Fills a comment row with the commenter's round avatar, nickname, formatted creation time and
 * text. bindHolder reads one Comment and writes to all four views, which
 * CommentViewHolder_ViewBinding assigns beforehand. mIvAvatar is public so code holding the holder
 * can reach the avatar view directly.
 */
package com.cynolor.app.dynamic.entity.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.dynamic.entity.Comment;
import com.cynolor.app.frame.glide.GlideUtils;

public class CommentViewHolder extends BaseViewHolder<Comment> {
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    public CommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Comment comment, int position) {
        //头像
        if (!StringUtil.isBlank(comment.head_img)) {
            // Only a non-blank head_img is loaded. When it is blank, the avatar
            // view shows the placeholder logo.
            GlideUtils.loadCircleImage(context, mIvAvatar, comment.head_img, R.mipmap.img_logo_big);
        } else {
            // The fallback passes the same logo resource as both image and placeholder, so blank
            // avatars go through the same loadCircleImage path as real ones.
            GlideUtils.loadCircleImage(context, mIvAvatar, R.mipmap.img_logo_big, R.mipmap.img_logo_big);
        }
        //昵称
        mTvName.setText(comment.nickname);
        //评论时间
        mTvDate.setText(DataUtil.getSimpleFullTime(comment.create_time));
        //评论内容
        mTvContent.setText(comment.content);
    }
}
