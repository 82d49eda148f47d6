/*
 * Extends the default poster with live-stream details. It swaps in its own layout and lets the
 * base initView fill price, nickname and title. It then reads a LiveRecordsBean from the entry's
 * extraData to set the viewer count and a status tag. The base method looks up its views by id in
 * this layout too, so the live layout needs those ids. Unlike the base class, it opens a preview.
 */
package com.cynolor.app.base.widget.share.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.live.bean.list.LiveRecordsBean;

import java.text.DecimalFormat;

public class BxLiveLayoutType extends BxDefaultLayoutType {

    @Override
    public int getLayoutId() {
        return R.layout.item_live_poster;
    }

    @Override
    public void initView(View parent, int position) {
        super.initView(parent, position);
        LiveRecordsBean bean = null;
        try {
            // If extraData is missing or of another type, the cast throws or bean stays null, and
            // none of the live views below change.
            bean = (LiveRecordsBean) getList().get(position).extraData;
        } catch (Exception e) {
            e.printStackTrace();
        }

        View layoutTag = parent.findViewById(R.id.layout_tag);
        TextView tvTag = (TextView) parent.findViewById(R.id.tv_tag);
        View icoTagPlayback = parent.findViewById(R.id.ico_tag_playback);
        ImageView icoTagLive = (ImageView) parent.findViewById(R.id.ico_tag_live);
        TextView tvCount = (TextView) parent.findViewById(R.id.tv_count);

        DecimalFormat df = new DecimalFormat("0.0");
        // Counts of 10000 and up are shown in units of 万 with one decimal, so 15000 becomes 1.5;
        // smaller counts are shown whole.
        if (bean != null && bean.getViewsNum() >= 10000) {
            tvCount.setText(String.format(context.getResources().getString(R.string.live_watch_num), df.format((float) bean.getViewsNum() / 10000) + "万"));
        } else if (bean != null) {
            tvCount.setText(String.format(context.getResources().getString(R.string.live_watch_num), bean.getViewsNum() + ""));
        }
        if (bean != null) {
            switch (bean.getLiveStatus()) {
                case 2://即将开始
                    icoTagLive.setVisibility(View.VISIBLE);
                    icoTagPlayback.setVisibility(View.GONE);
                    // The starting-soon case replaces the count text set above with the start
                    // time.
                    tvCount.setText(DataUtil.getTimeStr(bean.getBeginTime(), "MM月dd HH:mm"));
                    tvTag.setText(R.string.live_tag_wait);
                    layoutTag.setBackgroundResource(R.drawable.bg_round_live_wait_tag2);
                    break;
                case 3://正在直播
                    tvTag.setText(R.string.live_tag_line);
                    icoTagLive.setVisibility(View.VISIBLE);
                    icoTagPlayback.setVisibility(View.GONE);
                    layoutTag.setBackgroundResource(R.drawable.bg_round_live_tag);
                    break;
                case 5://已下播
                    tvTag.setText(R.string.live_tag_offline);
                    icoTagLive.setVisibility(View.GONE);
                    icoTagPlayback.setVisibility(View.VISIBLE);
                    layoutTag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                    break;
                // Any status other than 2, 3 or 5 gets the same offline look as status 5.
                default:
                    tvTag.setText(R.string.live_tag_offline);
                    icoTagLive.setVisibility(View.GONE);
                    icoTagPlayback.setVisibility(View.VISIBLE);
                    layoutTag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                    break;
            }
        }
    }

    @Override
    public boolean isOpenPreview() {
        return true;
    }

}
