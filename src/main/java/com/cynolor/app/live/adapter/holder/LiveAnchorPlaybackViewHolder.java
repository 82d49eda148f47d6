/*
 * Binds one playback card. It loads a rounded cover image and fills the title, the total play
 * count, the goods count and the duration. Tapping the card opens the player for the record's id.
 * The total play count is the live views plus the playback views. The duration is the real end
 * time minus the real begin time.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.base.widget.CornerTransform;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;

public class LiveAnchorPlaybackViewHolder extends BaseNewViewHolder<LiveRecordsBean> {
    @BindView(R.id.iv_live_main_img)
    ImageView mIvLiveMainImg;
    @BindView(R.id.tv_live_title)
    TextView mTvLiveTitle;
    @BindView(R.id.tv_play_num)
    TextView mTvPlayNum;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.rl_live_playback)
    RelativeLayout mRlLivePlayback;
    DecimalFormat df;
    RequestOptions options;

    public LiveAnchorPlaybackViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_playback);
    }

    @Override
    protected void convert(final LiveRecordsBean data, int position) {
        df = new DecimalFormat("0.0");
// 圆角
        CornerTransform transform = new CornerTransform(context, DensityUtil.dp2px(10));
//四个角均为圆角
        transform.setExceptCorner(false, false, false, false);
        // Options are rebuilt on each bind. The default logo is shown while loading and whenever
        // the load fails.
        options = new RequestOptions().error(R.mipmap.default_logo).placeholder(R.mipmap.default_logo).skipMemoryCache(false).transforms(transform);

        if (data != null) {
            // A blank cover URL loads no model, so the ImageView shows the default logo.
            if (mIvLiveMainImg != null) {
                Glide.with(context).load(StringUtil.isBlank(data.getCoverImg()) ? null : data.getCoverImg()).apply(options).into(mIvLiveMainImg);
            }
            if (mTvLiveTitle != null) {
                mTvLiveTitle.setText(StringUtil.isBlank(data.getLiveTitle()) ? "" : data.getLiveTitle());
            }
            // For example, 120 live views plus 30 playback views shows 150, formatted by
            // formatFloorNumber.
            int playTotal = data.getViewsNum() + data.getPlaybackNum();
            if (mTvPlayNum != null) {
                mTvPlayNum.setText(StringUtil.formatFloorNumber(playTotal));
            }
            if (mTvGoodsNum != null) {
                mTvGoodsNum.setText(StringUtil.formatFloorNumber(data.getGoodsNum()));
            }
            if (mTvPlayTime != null) {
                // The difference between the real end and begin times goes to getHMS; for example,
                // begin 1000 and end 4600 pass 3600.
                mTvPlayTime.setText(DataUtil.getHMS(data.getRealEndTime() - data.getRealBeginTime()));
            }
            // A new listener is set on each bind, so a recycled card always opens the record it
            // currently shows.
            mRlLivePlayback.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A blank id skips navigation, but the click is still reported to tracking
                    // below.
                    if (!StringUtil.isBlank(data.getId())) {
                        PlayLiveActivity.start(context,data.getId(),"");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
