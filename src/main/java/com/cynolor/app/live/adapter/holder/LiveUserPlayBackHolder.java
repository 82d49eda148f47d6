/*
 * Binds one live-record item into a card with a cover image, a status tag, and a view count or
 * start time. convert sets the card's height, background and cover, then passes the bean to
 * initTag for the tag and count text. Last, it pads the card so the first and last items of the
 * adapter's list sit flush at the outer edges. onViewRecycled clears the pending cover load and
 * hides the live icon, so each rebind starts again from convert.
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
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.DecimalFormat;

public class LiveUserPlayBackHolder extends BaseNewViewHolder<LiveRecordsTypeBean> {
    /**
     * One-decimal formatter for the scaled view count, created once in initView and reused by
     * every initTag call.
     */
    DecimalFormat df;
    @BindView(R.id.layout)
    View layout_2;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.layout_tag)
    View layout_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.ico_tag_playback)
    View ico_tag_playback;
    @BindView(R.id.ico_tag_live)
    LiveLineScaleView ico_tag_live;
    @BindView(R.id.tv_count)
    TextView tv_count;

    public LiveUserPlayBackHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_user_playback);
    }


    @Override
    public void initView() {
        super.initView();
        df = new DecimalFormat("0.0");
    }


    @Override
    protected void convert(LiveRecordsTypeBean bean, int position) {
        // Writes the height straight into the existing layout params, so each item can take its
        // own cover height from the bean.
        layout_2.getLayoutParams().height = bean.getImgHeight();
        itemView.setBackgroundResource(bean.getBgRes());
        // An empty cover URL loads the default logo instead, and skipMemoryCache makes each bind
        // bypass Glide's memory cache.
        GlideApp.with(iv_bg.getContext())
                .load(TextUtils.isEmpty(bean.getCoverImg()) ? R.mipmap.default_logo : bean.getCoverImg())
                .placeholder(R.mipmap.default_logo)
                .skipMemoryCache(true)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv_bg);
        initTag(bean);

        // padding holds 5dp converted to pixels.
        int padding = DensityUtil.dp2px(5);
        // Position 0 gets no left padding and the last position gets no right padding, so a
        // one-item list has both sides at zero.
        layout_2.setPadding(position == 0 ? 0 : padding, padding, position == getAdapter().getData().size() - 1 ? 0 : padding, padding);

    }

    private void initTag(LiveRecordsTypeBean bean) {
        if (bean == null) {
            return;
        }
        // counts of 10000 and more are shown in units of 万
        if (bean.getViewsNum() >= 10000) {
            // Example: 12345 views gives 12345 / 10000f = 1.2345, which is formatted as "1.2" and
            // shown with the 万 suffix; 9999 stays as plain "9999".
            tv_count.setText(String.format(context.getResources().getString(R.string.live_watch_num), df.format(bean.getViewsNum() / 10000f) + "万"));
        } else {
            tv_count.setText(String.format(context.getResources().getString(R.string.live_watch_num), "" + bean.getViewsNum()));
        }
        // Any status other than waiting or playing falls through to the ended, playback styling.
        switch (bean.getLiveStatus()) {
            case LiveStatus.TYPE_WAIT:
                ico_tag_live.setVisibility(View.VISIBLE);
                ico_tag_playback.setVisibility(View.GONE);
                // For a waiting item, the begin time replaces the count text set above.
                tv_count.setText(DataUtil.getTimeStr(bean.getBeginTime(), "MM月dd日 HH:mm"));
                tv_tag.setText(R.string.live_tag_wait);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_wait_tag2);
                break;
            case LiveStatus.TYPE_PLAYING:
                tv_tag.setText(R.string.live_tag_line);
                ico_tag_live.setVisibility(View.VISIBLE);
                ico_tag_playback.setVisibility(View.GONE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_tag);
                break;
            case LiveStatus.TYPE_END:
            default:
                tv_tag.setText(R.string.live_tag_offline);
                ico_tag_live.setVisibility(View.GONE);
                ico_tag_playback.setVisibility(View.VISIBLE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                break;
        }
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels any in-flight cover load so that a late result cannot land in the reused view.
        GlideApp.with(iv_bg.getContext()).clear(iv_bg);
        if (ico_tag_live != null) {
            ico_tag_live.setVisibility(View.GONE);
        }
    }


}
