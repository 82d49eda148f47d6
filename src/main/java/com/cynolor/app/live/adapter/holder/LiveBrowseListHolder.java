/*
 * Binds one live-stream record into a list row: cover, title, anchor avatar and name, viewer and
 * follower counts, a status tag, and up to three product thumbnails. initView runs once per holder
 * to set up the number format, the clickable children and the heart animation. convert runs on
 * every bind: it first resets the views that only some states show, then hands the tag to initTag
 * and the product strip to initGoods. The thumbnail size is computed once from the strip's
 * measured width and kept in goodsWidth for later binds of the same holder.
 */
package com.cynolor.app.live.adapter.holder;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.heartamin.HeartLayout;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.weight.liveAnim.LiveLineScaleView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;

public class LiveBrowseListHolder extends BaseNewViewHolder<LiveRecordsBean> {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_fans_count)
    TextView tv_fans_count;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.layout_tag)
    View layout_tag;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ico_tag_playback)
    View ico_tag_playback;
    @BindView(R.id.ico_tag_live)
    LiveLineScaleView ico_tag_live;
    @BindView(R.id.heartLayout)
    HeartLayout heartLayout;
    @BindView(R.id.layput_heartLayout)
    View layput_heartLayout;
    @BindView(R.id.ico_live_play)
    View ico_live_play;

    @BindView(R.id.layout_goods)
    View layout_goods;
    @BindView(R.id.iv_goods_1)
    ImageView iv_goods_1;
    @BindView(R.id.iv_goods_2)
    ImageView iv_goods_2;
    @BindView(R.id.iv_goods_3)
    ImageView iv_goods_3;
    @BindView(R.id.layout_goods_more)
    View layout_goods_more;
    @BindView(R.id.tv_goods_count)
    TextView tv_goods_count;
    @BindView(R.id.iv_goods_mask)
    View iv_goods_mask;
    @BindView(R.id.layout_goods_count)
    View layout_goods_count;

    /**
     * Side length in pixels of each product thumbnail. It is 0 until the goods strip has been
     * measured in a layout pass, and every later bind of this holder reuses the stored value.
     */
    private int goodsWidth;

    /**
     * One-decimal pattern used to abbreviate counts of 10000 or more. It is created in initView,
     * so convert depends on initView having run first.
     */
    DecimalFormat df;

    public LiveBrowseListHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_browse3);
    }

    /**
     * Runs once per holder: registers the avatar and the anchor name as clickable children, and
     * gives the heart layout its duration and the fifteen praise drawables it draws from.
     */
    @Override
    public void initView() {
        super.initView();
        df = new DecimalFormat("0.0");
        addOnClickListener(R.id.iv_head);
        addOnClickListener(R.id.tv_name);
        heartLayout.setDuration(2000);
        heartLayout.setDrawables(R.mipmap.ico_praise_1,
                R.mipmap.ico_praise_2,
                R.mipmap.ico_praise_3,
                R.mipmap.ico_praise_4,
                R.mipmap.ico_praise_5,
                R.mipmap.ico_praise_6,
                R.mipmap.ico_praise_7,
                R.mipmap.ico_praise_8,
                R.mipmap.ico_praise_9,
                R.mipmap.ico_praise_10,
                R.mipmap.ico_praise_11,
                R.mipmap.ico_praise_12,
                R.mipmap.ico_praise_13,
                R.mipmap.ico_praise_14,
                R.mipmap.ico_praise_15
        );
    }

    @Override
    protected void convert(LiveRecordsBean item, int position) {
        // Hidden first so that a recycled row that last showed a playing stream stops showing
        // hearts; only TYPE_PLAYING turns them back on.
        layput_heartLayout.setVisibility(View.GONE);
        if (LiveStatus.TYPE_PLAYING == item.getLiveStatus()) {
            layput_heartLayout.setVisibility(View.VISIBLE);
            heartLayout.start(200);
        }
        Glide.with(image.getContext()).load(item.getCoverImg()).into(image);
        tv_title.setText(item.getLiveTitle());
        // Counts of 10000 or more are divided by 10000, formatted with one decimal and given the 万
        // suffix. For example, 12345 gives 1.2345, shown as 1.2万, while 9999 is shown unchanged.
        if (item.getViewsNum() >= 10000) {
            tv_count.setText(String.format(context.getResources().getString(R.string.live_watch_num), df.format(item.getViewsNum() / 10000.0f) + "万"));
        } else {
            tv_count.setText(String.format(context.getResources().getString(R.string.live_watch_num), item.getViewsNum() + ""));
        }
        // Same abbreviation rule as the viewer count, applied to followers.
        if (item.getFollowNum() >= 10000) {
            tv_fans_count.setText(String.format(context.getResources().getString(R.string.live_fans), df.format(item.getFollowNum() / 10000.0f) + "万"));
        } else {
            tv_fans_count.setText(String.format(context.getResources().getString(R.string.live_fans), item.getFollowNum() + ""));
        }
        tv_name.setText(item.getAnchorName());
        // An empty avatar URL falls back to the launcher icon, and either source is cropped to a
        // circle.
        GlideApp.with(iv_head.getContext())
                .load(TextUtils.isEmpty(item.getHeadimgurl()) ? R.mipmap.ic_launcher_n : item.getHeadimgurl())
                .transition(new DrawableTransitionOptions().crossFade())
                .transform(new CircleCrop())
                .into(iv_head);
        // Reset on every bind; initTag shows it again only for TYPE_WAIT items.
        tv_time.setVisibility(View.GONE);
        initTag(item);
        initGoods(item);
    }


    /**
     * Sets the status badge text, background and icons from the live status. The viewer count is
     * shown first and hidden only for TYPE_WAIT, where the scheduled start time takes its place.
     * TYPE_END and any unknown status share the same offline look with the playback icon.
     */
    private void initTag(LiveRecordsBean item) {
        if (item == null) {
            return;
        }
        tv_count.setVisibility(View.VISIBLE);
        switch (item.getLiveStatus()) {
            case LiveStatus.TYPE_PLAYING://直播
                tv_tag.setText(R.string.live_tag_line);
                ico_live_play.setVisibility(View.VISIBLE);
                ico_tag_live.setVisibility(View.VISIBLE);
                ico_tag_playback.setVisibility(View.GONE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_tag);
                break;
            case LiveStatus.TYPE_WAIT://预告
                ico_live_play.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                ico_tag_live.setVisibility(View.VISIBLE);
                ico_tag_playback.setVisibility(View.GONE);
                tv_time.setText(String.format(context.getResources().getString(R.string.live_subscribe_desc), DataUtil.getSimpleFullTime2(item.getBeginTime() / 1000)));
                tv_tag.setText(R.string.live_tag_wait);
                tv_count.setVisibility(View.GONE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_wait_tag);
                break;
            case LiveStatus.TYPE_END://结束
                tv_tag.setText(R.string.live_tag_offline);
                ico_live_play.setVisibility(View.GONE);
                ico_tag_live.setVisibility(View.GONE);
                ico_tag_playback.setVisibility(View.VISIBLE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                break;
            default:
                tv_tag.setText(R.string.live_tag_offline);
                ico_live_play.setVisibility(View.GONE);
                ico_tag_live.setVisibility(View.GONE);
                ico_tag_playback.setVisibility(View.VISIBLE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                break;
        }
    }

    /**
     * Fills the product strip. A null item or an empty goods list collapses the strip to zero
     * height and skips the rest. Otherwise the thumbnails and the strip are sized to goodsWidth,
     * the first three goods are loaded into the three image slots, and the count badge is filled.
     */
    private void initGoods(LiveRecordsBean item) {
        if (item == null || item.getLiveGoodsDetailVOS() == null || item.getLiveGoodsDetailVOS().isEmpty()) {
            layout_goods.getLayoutParams().height = 0;
            return;
        }
        // On the first bind the strip has no width yet, so sizing waits for a global layout pass
        // of the strip; later binds apply the stored width directly.
        if (goodsWidth == 0) {
            // Size the goods thumbnails once the row has been measured
            layout_goods.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call so the sizing runs only once;
                    // the older removal method is used below API 16.
                    if (Build.VERSION.SDK_INT >= 16) {
                        layout_goods.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        layout_goods.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // A third of the strip's width minus 24 pixels; a 1080 px strip gives 360 - 24
                    // = 336 px per square. The strip's own height is set to the same value so it
                    // holds one row of thumbnails.
                    goodsWidth = (layout_goods.getMeasuredWidth() / 3) - 24;
                    ViewGroup.LayoutParams params = iv_goods_1.getLayoutParams();
                    params.height = goodsWidth;
                    params.width = goodsWidth;
                    iv_goods_1.setLayoutParams(params);
                    ViewGroup.LayoutParams params2 = iv_goods_2.getLayoutParams();
                    params2.height = goodsWidth;
                    params2.width = goodsWidth;
                    iv_goods_2.setLayoutParams(params2);
                    ViewGroup.LayoutParams params3 = layout_goods_more.getLayoutParams();
                    params3.height = goodsWidth;
                    params3.width = goodsWidth;
                    layout_goods_more.setLayoutParams(params3);
                    ViewGroup.LayoutParams params4 = layout_goods.getLayoutParams();
                    params4.height = goodsWidth;
                    layout_goods.setLayoutParams(params4);
                }
            });
        } else {
            // Same sizing as in the layout listener, using the width stored on the first bind.
            ViewGroup.LayoutParams params1 = iv_goods_1.getLayoutParams();
            params1.height = goodsWidth;
            params1.width = goodsWidth;
            iv_goods_1.setLayoutParams(params1);
            ViewGroup.LayoutParams params2 = iv_goods_2.getLayoutParams();
            params2.height = goodsWidth;
            params2.width = goodsWidth;
            iv_goods_2.setLayoutParams(params2);
            ViewGroup.LayoutParams params3 = layout_goods_more.getLayoutParams();
            params3.height = goodsWidth;
            params3.width = goodsWidth;
            layout_goods_more.setLayoutParams(params3);
            ViewGroup.LayoutParams params4 = layout_goods.getLayoutParams();
            params4.height = goodsWidth;
            layout_goods.setLayoutParams(params4);
        }


        // Each slot is shown only when the list has a non-null entry at that index. A missing
        // entry leaves the slot INVISIBLE, so the remaining slots keep their positions.
        if (item.getLiveGoodsDetailVOS().size() >= 1 && item.getLiveGoodsDetailVOS().get(0) != null) {
            GlideApp.with(iv_goods_1.getContext()).load(item.getLiveGoodsDetailVOS().get(0).pic)
                    .apply(new RequestOptions().override(goodsWidth, goodsWidth))
                    .into(iv_goods_1);
            iv_goods_1.setVisibility(View.VISIBLE);
        } else {
            iv_goods_1.setVisibility(View.INVISIBLE);
        }
        if (item.getLiveGoodsDetailVOS().size() >= 2 && item.getLiveGoodsDetailVOS().get(1) != null) {
            GlideApp.with(iv_goods_2.getContext()).load(item.getLiveGoodsDetailVOS().get(1).pic)
                    .apply(new RequestOptions().override(goodsWidth, goodsWidth))
                    .into(iv_goods_2);
            iv_goods_2.setVisibility(View.VISIBLE);
        } else {
            iv_goods_2.setVisibility(View.INVISIBLE);
        }
        // The third image sits inside layout_goods_more, so that container's visibility is toggled
        // instead of the image's own.
        if (item.getLiveGoodsDetailVOS().size() >= 3 && item.getLiveGoodsDetailVOS().get(2) != null) {
            GlideApp.with(iv_goods_3.getContext()).load(item.getLiveGoodsDetailVOS().get(2).pic)
                    .apply(new RequestOptions().override(goodsWidth, goodsWidth))
                    .into(iv_goods_3);
            layout_goods_more.setVisibility(View.VISIBLE);
        } else {
            layout_goods_more.setVisibility(View.INVISIBLE);
        }
        // Counts above 20 read "20+"; for example, 35 gives 20+ and 7 gives 7.
        tv_goods_count.setText(String.valueOf(item.getLiveGoodsCnt() > 20 ? "20+" : item.getLiveGoodsCnt()));
        // The mask and the count badge appear only when there are more goods than the three slots
        // can show.
        if (item.getLiveGoodsCnt() > 3) {
            iv_goods_mask.setVisibility(View.VISIBLE);
            layout_goods_count.setVisibility(View.VISIBLE);
        } else {
            iv_goods_mask.setVisibility(View.GONE);
            layout_goods_count.setVisibility(View.GONE);
        }

    }
}
