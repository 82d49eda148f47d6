/*
 * Binds one hot-anchor entry to a list row: a circle-cropped avatar, the nickname, a tag
 * background and a live marker. convert fills the views from a LiveHotAnchor on each bind.
 * onViewRecycled undoes the avatar load and hides the animated tag, so convert has to show that
 * tag again each time a recycled row is bound.
 */
package com.cynolor.app.live.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.bean.list.LiveHotAnchor;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class LiveHotAnchorViewHolder extends BaseNewViewHolder<LiveHotAnchor> {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.layout_tag)
    View layout_tag;
    @BindView(R.id.ico_tag_live)
    LiveLineScaleView ico_tag_live;
    @BindView(R.id.iv_live)
    View iv_live;

    public LiveHotAnchorViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_hot_anchor);
    }

    @Override
    protected void convert(LiveHotAnchor data, int position) {
        // An empty or null avatar URL falls back to the launcher mipmap, so Glide always gets a
        // source; the image fades in and is cropped to a circle.
        GlideApp.with(iv_head.getContext())
                .load(TextUtils.isEmpty(data.getHeadimgurl())?R.mipmap.ic_launcher_n:data.getHeadimgurl())
                 .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into(iv_head);
        tv_name.setText(data.getNickname());
        layout_tag.setBackgroundResource(R.drawable.bg_round_anchor_2);
        // Only TYPE_PLAYING shows the live marker; every other status uses GONE, so the row gives
        // up that space.
        iv_live.setVisibility(data.getLiveStatus() == LiveStatus.TYPE_PLAYING ? View.VISIBLE : View.GONE);
        // Shown on every bind because onViewRecycled hides it.
        ico_tag_live.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (iv_head != null) {
            // Clearing the Glide request stops a load started for the old item from landing in
            // this view after it is reused.
            GlideApp.with(iv_head.getContext()).clear(iv_head);
        }
        if (ico_tag_live != null) {
            ico_tag_live.setVisibility(View.GONE);
        }
    }
}
