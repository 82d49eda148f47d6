/*
 * Binds a Title row. It loads the head image as a circular, cross-fading picture, shows the name
 * and a member-level label, and gives the add button's clicks to a listener supplied when the
 * holder is built. The listener is stored once in the constructor and attached again on every
 * bind, so a recycled row keeps the same callback.
 */
package com.cynolor.app.store.entity.viewHolder.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.BaseViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.member.bean.status.MemberText;
import com.cynolor.app.store.entity.resp.earning.Title;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class TitleView38Holder extends BaseViewHolder<Title> {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(2131495357)
    public TextView tv_name;
    @BindView(2131495276)
    public TextView tv_level;
    @BindView(2131494946)
    public TextView tv_add;

    /**
     * Shared by every bind of this holder. When it is null, the add button is left without a click
     * handler.
     */
    View.OnClickListener onClickListener;

    public TitleView38Holder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        this.onClickListener = onClickListener;
    }

    @Override
    public void bindHolder(Context context, Title module, int pos) {
        // A null Title returns early, so the views keep whatever the previous bind put in them.
        if (module == null) return;
        if (iv_head != null) {
            // If the load fails, the default logo from the base module is shown in place of the
            // head image.
            GlideApp.with(context).load(module.head)
                    .error(com.cynolor.app.base.R.mipmap.default_logo)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .transform(new CircleCrop())
                    .into(iv_head);
        }
        if (tv_name != null) tv_name.setText(module.name);
        // The label is made visible for every level value, including zero or negative ones; no
        // level is hidden here.
        tv_level.setText(MemberText.getMemberTypeText(module.level));
        tv_level.setVisibility(View.VISIBLE);
        tv_add.setOnClickListener(onClickListener);
    }
}
