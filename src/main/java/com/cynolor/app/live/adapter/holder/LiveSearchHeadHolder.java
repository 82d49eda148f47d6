/*
 * Binds one anchor search result: the follow button state, a circular avatar, the name and a
 * fan-count line. initView registers the follow button for child clicks through the base holder.
 * convert sets the button's text and background from isFollowed on each bind, so the button
 * matches the current item.
 */
package com.cynolor.app.live.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.bean.list.LiveTypeSearchAnchor;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class LiveSearchHeadHolder extends BaseNewViewHolder<LiveTypeSearchAnchor> {
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_fans)
    TextView tv_fans;

    public LiveSearchHeadHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_anchor);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here rather than in convert, so it is not repeated on every bind.
        addOnClickListener(R.id.tv_follow);
    }

    @Override
    protected void convert(LiveTypeSearchAnchor data, int position) {
        // Followed items show the cancel text on a gray background; the others show the add text
        // on a black one.
        if (data.isFollowed()) {
            tv_follow.setText(context.getString(R.string.cancel_attention));
            tv_follow.setBackgroundResource(R.drawable.bg_round_gray_3dp);
        } else {
            tv_follow.setText(context.getString(R.string.add_attention));
            tv_follow.setBackgroundResource(R.drawable.bg_round_black_3dp);
        }
        // An empty URL falls back to the launcher mipmap, and the placeholder shows while the
        // image loads. skipMemoryCache(true) makes Glide bypass its in-memory cache for this
        // request.
        GlideApp.with(iv_head.getContext())
                .load(TextUtils.isEmpty(data.getHeadimgurl())?R.mipmap.ic_launcher_n:data.getHeadimgurl())
                .placeholder(R.mipmap.default_logo)
                .skipMemoryCache(true)
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into(iv_head);
        tv_name.setText(data.getAnchorName());
        // The follow count is appended straight after the fixed label prefix, so a count of 12
        // appears right after the label's colon.
        tv_fans.setText("粉丝数：" + data.getFollowNum());
    }
}
