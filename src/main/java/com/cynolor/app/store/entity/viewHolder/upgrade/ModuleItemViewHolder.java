/*
 * Loads a module item's picture into a single image view with Glide and attaches a listener that
 * reacts to the result. On failure the listener puts default_logo in the view; on success it sets
 * the loaded drawable itself. The listener is built anew on each bind and captures the same
 * tv_activity field.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.store.entity.resp.earning.ModuleItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ModuleItemViewHolder extends BaseViewHolder<ModuleItem> {

    @BindView(2131494942)
    public ImageView tv_activity;

    public ModuleItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindHolder(Context mContext, ModuleItem moduleItem, int position) {
        if (tv_activity != null) {
            Glide.with(mContext)
                    .load(moduleItem.pic)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            tv_activity.setImageResource(com.cynolor.app.base.R.mipmap.default_logo);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            tv_activity.setImageDrawable(resource);
                            return false;
                        }
                    })
                    .into(tv_activity);
        }
    }
}
