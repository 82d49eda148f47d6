/*
 * Binds each BxFans record to a row with a round avatar, the nickname, the mobile number and a
 * formatted registration date.
 */
package com.cynolor.app.store.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.TimeUtils;
import com.cynolor.app.store.entity.resp.BxFans;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BxFansAdapter extends BaseQuickAdapter<BxFans, BaseViewHolder> {

    public BxFansAdapter() {
        super(R.layout.item_bx_fans);
    }

    @Override
    protected void convert(BaseViewHolder holder, BxFans item) {
        // An empty or null headImg falls back to the launcher icon resource. Both paths are
        // cross-faded and circle-cropped into the avatar view.
        GlideApp.with(mContext)
                .load(TextUtils.isEmpty(item.headImg) ? R.mipmap.ic_launcher_n : item.headImg)
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into((ImageView) holder.getView(R.id.iv_avatar));

        holder.setText(R.id.tv_name, item.nickname);
        holder.setText(R.id.tv_phone, item.mobile);
        // registerTime is converted by TimeUtils.timestamp2FullStr and inserted into the
        // register_date format string.
        holder.setText(R.id.tv_register_date, mContext.getResources().getString(R.string.register_date, TimeUtils.timestamp2FullStr(item.registerTime)));
    }
}
