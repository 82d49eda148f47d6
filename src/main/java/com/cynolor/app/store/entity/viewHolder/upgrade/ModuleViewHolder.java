/*
 * Loads a module item's picture into one image view through GlideUtils, passing default_logo as
 * the fallback resource. A null item or an empty pic skips the load, so the view keeps whatever it
 * showed before.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideUtils;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;

public class ModuleViewHolder extends BaseViewHolder<ModuleItem> {

    @BindView(2131494942)
    public ImageView imageView;

    public ModuleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context context, ModuleItem moduleItem, int position) {
        if (moduleItem != null && !TextUtils.isEmpty(moduleItem.pic)) {
            GlideUtils.loadImage(context, imageView, moduleItem.pic, R.mipmap.default_logo);
        }
    }
}
