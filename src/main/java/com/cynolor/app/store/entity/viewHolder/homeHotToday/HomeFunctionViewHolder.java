/*
 * Fills one list cell from a Goods entry: the name goes into the title, colored by the entry's
 * color_2 value, and the icon URL is loaded with Glide into the image view. The view fields come
 * from the @BindView ids through the matching _ViewBinding class, and each one is checked for null
 * before use.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class HomeFunctionViewHolder extends BaseViewHolder<Goods> {
    @BindView(R.id.img_icon)
    ImageView img;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_new)
    ImageView ivNew;

    private View mItemView;

    public HomeFunctionViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
    }

    @Override
    public void bindHolder(final Context context, final Goods entry, int pos) {
        if (title != null) {
            title.setText(entry.name);
            if (!TextUtils.isEmpty(entry.color_2)) {
                // color_2 may come with or without a leading '#'. For example, "ff0000" is parsed
                // as "#ff0000" and "#ff0000" is parsed as it is. A value that Color.parseColor
                // rejects throws, is caught, and leaves the text color as it was.
                if (!entry.color_2.contains("#")) {
                    try {
                        title.setTextColor(Color.parseColor("#" + entry.color_2));
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        title.setTextColor(Color.parseColor(entry.color_2));
                    } catch (Exception e) {
                    }
                }
            } else {
                // With no color_2 the title gets a fixed default color, so the color set for an
                // earlier entry is replaced.
                title.setTextColor(Color.parseColor("#ff333333"));
            }
        }
        if (img != null) {
            // The default_logo mipmap shows as the placeholder while the icon loads.
            Glide.with(context).load(entry.icon)
                    .apply(new RequestOptions().placeholder(com.cynolor.app.base.R.mipmap.default_logo))
                    .into(img);
        }
    }
}
