/*
 * Shows a subject-selection card. The Goods picture is loaded as a bitmap and center-cropped into
 * the image view, and the title and subtitle are written as text after removing escaped line
 * breaks.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class HomeSubjectChoiceViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public HomeSubjectChoiceViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, Goods goods, int i) {
        Glide.with(context)
                .asBitmap()
                .load(goods.pic)
                .apply(new RequestOptions().centerCrop())
                .into(ivImg);
        // The two-character sequence backslash-n in the data is removed from the title but
        // replaced by a space in the subtitle. So a raw "a\nb" becomes "ab" as a title and "a b"
        // as content.
        tvTitle.setText(goods.getTitle().replace("\\n", ""));
        tvContent.setText(goods.subtitle.replace("\\n", " "));
    }
}
