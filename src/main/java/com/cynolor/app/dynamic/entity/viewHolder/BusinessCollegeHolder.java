/*
 * Fills one list row from a Plate with a cover image, a title and a subtitle. The three annotated
 * fields must be bound to the row's views before bindHolder runs, because it writes to all of them
 * on each call, so a reused row never keeps an old title or subtitle.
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
import com.cynolor.app.frame.utils.StringUtils;
import com.bumptech.glide.Glide;

public class BusinessCollegeHolder extends BaseViewHolder<Plate> {

    @BindView(R.id.iv_image)
    ImageView mIvCover;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    public BusinessCollegeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Plate bean, int position) {
        // A blank pic sets the bundled default logo directly without calling Glide; any other
        // value is loaded by Glide into the cover with no placeholder.
        if (StringUtils.isBlank(bean.pic)) {
            mIvCover.setImageResource(R.mipmap.default_logo);
        } else {
            Glide.with(context).load(bean.pic).into(mIvCover);
        }
        mTvTitle.setText(bean.title);
        mTvContent.setText(bean.subtitle);
    }
}
