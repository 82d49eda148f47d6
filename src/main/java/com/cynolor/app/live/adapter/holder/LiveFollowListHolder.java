/*
 * Binds one followed-anchor item to a grid or list cell. It pads the cell by position, sizes it
 * from the bean's image height, loads the avatar, fills in the name and follower count, and then
 * calls initTag to show a status tag picked from the live status. The view fields are injected by
 * the matching binding class before convert runs. onViewRecycled undoes per-item state, the
 * pending avatar load and the live animation view, so a reused cell does not keep the previous
 * anchor's image.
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
import com.cynolor.app.live.bean.list.LiveTypeAnchor;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LiveFollowListHolder extends BaseNewViewHolder<LiveTypeAnchor> {

    @BindView(R.id.layout)
    View layout_2;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_fans)
    TextView tv_fans;
    @BindView(R.id.layout_tag)
    View layout_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.ico_tag_playback)
    View ico_tag_playback;
    @BindView(R.id.ico_tag_live)
    LiveLineScaleView ico_tag_live;

    /**
     * Four dp converted to pixels once in the constructor and reused on every bind, so convert
     * does no density math.
     */
    private int padding;

    public LiveFollowListHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_follow);
        padding = DensityUtil.dp2px(4);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void convert(LiveTypeAnchor bean, int position) {
        // Positions 0 and 1 get no top padding, every later position gets padding on all four
        // sides; e.g. if 4 dp is 12 px, position 1 gets (12, 0, 12, 12) and position 2 gets (12,
        // 12, 12, 12).
        if (position == 0 || position == 1) {
            layout_2.setPadding(padding, 0, padding, padding);
        } else {
            layout_2.setPadding(padding, padding, padding, padding);
        }

        // The height is written into the existing LayoutParams on every bind, so a recycled cell
        // always takes the new item's height rather than the old one.
        layout_2.getLayoutParams().height = bean.getImgHeight();
        itemView.setBackgroundResource(bean.getBgRes());
        // A null or empty avatar URL falls back to the launcher mipmap; skipMemoryCache makes each
        // bind skip Glide's memory cache for this image.
        GlideApp.with(iv_head.getContext())
                .load(TextUtils.isEmpty(bean.getHeadimgurl()) ? R.mipmap.ic_launcher_n : bean.getHeadimgurl())
                .placeholder(R.mipmap.default_logo)
                .skipMemoryCache(true)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv_head);
        tv_name.setText(bean.getAnchorName());
        tv_fans.setText("粉丝" + bean.getFollowNum());

        initTag(bean);
    }

    private void initTag(LiveTypeAnchor bean) {
        if (bean == null) {
            return;
        }
        // Made visible up front because a recycled cell may still be hidden by the default branch
        // from a previous item with an unknown status.
        layout_tag.setVisibility(View.VISIBLE);
        // 2: upcoming, 3: live, 5: offline (playback); any other status hides the tag
        switch (bean.getLiveStatus()) {
            case LiveStatus.TYPE_WAIT:
                ico_tag_live.setVisibility(View.VISIBLE);
                ico_tag_playback.setVisibility(View.GONE);
                tv_tag.setText(R.string.live_tag_wait);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_wait_tag);
                break;
            case LiveStatus.TYPE_PLAYING:
                tv_tag.setText(R.string.live_tag_line);
                ico_tag_live.setVisibility(View.VISIBLE);
                ico_tag_playback.setVisibility(View.GONE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_tag2);
                break;
            case LiveStatus.TYPE_END:
                tv_tag.setText(R.string.live_tag_offline);
                ico_tag_live.setVisibility(View.GONE);
                ico_tag_playback.setVisibility(View.VISIBLE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag2);
                break;
            default:
                layout_tag.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Cancels any in-flight avatar request so an image finishing late cannot land in the cell
        // after it is reused for another anchor.
        GlideApp.with(iv_head.getContext()).clear(iv_head);
        if (ico_tag_live != null) {
            ico_tag_live.setVisibility(View.GONE);
        }
    }
}
