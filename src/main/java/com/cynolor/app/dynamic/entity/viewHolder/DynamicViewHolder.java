/*
 * Renders a note card: cover, image count, title, author avatar and name, and a like count whose
 * left icon shows whether the note is liked. bindHolder loads both like drawables on every call,
 * sizes them, then picks one from is_liked. mIvAvatar and mTvHeart are public so code outside the
 * holder can reach the avatar and like views.
 */
package com.cynolor.app.dynamic.entity.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.frame.utils.StringUtils;
import com.bumptech.glide.Glide;

public class DynamicViewHolder extends BaseViewHolder<Note> {

    @BindView(R.id.iv_image)
    ImageView mIvCover;

    @BindView(R.id.tv_image_count)
    TextView mTvImageCount;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_heart)
    public TextView mTvHeart;

    /**
     * Gray and pink like icons, reloaded in each bindHolder call and used only as the heart view's
     * left compound drawable.
     */
    private Drawable mBtnPraise, mBtnPraiseSelected;

    public DynamicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Note bean, int position) {
        mBtnPraise = context.getResources().getDrawable(R.mipmap.btn_praise_gray);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is first
        // sized to its minimum width and height.
        mBtnPraise.setBounds(0, 0, mBtnPraise.getMinimumWidth(), mBtnPraise.getMinimumHeight());
        mBtnPraiseSelected = context.getResources().getDrawable(R.mipmap.btn_praise_pink);
        mBtnPraiseSelected.setBounds(0, 0, mBtnPraiseSelected.getMinimumWidth(), mBtnPraiseSelected.getMinimumHeight());
        Glide.with(context).load(bean.cover).into(mIvCover);
        // Appending "" turns the count into text, so it is shown as written rather than passed to
        // setText as a number.
        mTvImageCount.setText(bean.pic_num + "");
        mTvTitle.setText(bean.title);
        // A non-blank head_img loads as a round image with default_logo passed along; a blank one
        // sets img_logo_big directly.
        if (!StringUtils.isBlank(bean.head_img)) {
            GlideUtils.loadCircleImage(context, mIvAvatar, bean.head_img, R.mipmap.default_logo);
        } else mIvAvatar.setImageResource(R.mipmap.img_logo_big);
        mTvName.setText(bean.nickname);
        mTvHeart.setText(bean.liked + "");
        // 0: not liked, 1: liked
        if (bean.is_liked == 0) mTvHeart.setCompoundDrawables(mBtnPraise, null, null, null);
        else if (bean.is_liked == 1) {
            // An is_liked other than 0 or 1 leaves whatever icon the heart view already had, which
            // on a reused row may belong to an earlier note.
            mTvHeart.setCompoundDrawables(mBtnPraiseSelected, null, null, null);
        }
    }

}
