/*
 * Shows one box item: its series name as the title and its image loaded through GlideUtils, with
 * default_logo passed as the fallback resource. A null item skips both steps, so a recycled row
 * keeps the text and image of the item it showed before.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.earning.BoxItem;

public class BoxViewHolder extends BaseViewHolder<BoxItem> {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    @BindView(2131495647)
    TextView tv_title;

    public BoxViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, BoxItem boxItem, int position) {
        if (boxItem != null) {
            tv_title.setText(boxItem.series_name);
            GlideUtils.loadImage(context, iv_img, boxItem.img, com.cynolor.app.base.R.mipmap.default_logo);
        }

    }
}
