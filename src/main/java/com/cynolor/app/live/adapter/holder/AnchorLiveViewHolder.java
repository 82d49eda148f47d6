/*
 * Binds a live-record row in one of two states. A waiting record gets the preview badge and hides
 * the watch button. A playing record gets the live badge and shows the watch button. Records with
 * any other status, and null records, leave the views as they were last bound.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.base.util.StringUtil;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;

public class AnchorLiveViewHolder extends BaseNewViewHolder<LiveRecordsBean> {
    @BindView(R.id.rl_advance_notice)
    RelativeLayout mRlAdvanceNotice;
    @BindView(R.id.tv_advance_notice)
    TextView mTvAdvanceNotice;
    @BindView(R.id.tv_live_title)
    TextView mTvLiveTitle;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;

    public AnchorLiveViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_advance_notice);
    }

    @Override
    protected void convert(final LiveRecordsBean data, int position) {
        if (data != null) {
            // 2：预告
            if (data.getLiveStatus() == LiveStatus.TYPE_WAIT) {
                mRlAdvanceNotice.setVisibility(View.VISIBLE);
                mTvAdvanceNotice.setText("预告");
                mTvAdvanceNotice.setBackgroundResource(R.drawable.bg_advance_notice);
                // A blank title clears the previous text.
                if (!StringUtil.isBlank(data.getLiveTitle())) {
                    mTvLiveTitle.setText(data.getLiveTitle());
                } else {
                    mTvLiveTitle.setText("");
                }
                // The begin time is converted to a long and divided by 1000 with integer division
                // before formatting; for example, 1500 becomes 1.
                mTvLiveTime.setText("开播时间：" + DataUtil.getSimpleFullTime2(Long.valueOf(data.getBeginTime()) / 1000));
                // A preview offers no watch button, also where a recycled live row showed one.
                mTvRemind.setVisibility(View.GONE);
            } else if (data.getLiveStatus() == LiveStatus.TYPE_PLAYING) {
                // 3：直播中
                mRlAdvanceNotice.setVisibility(View.VISIBLE);
                mTvAdvanceNotice.setText("直播");
                mTvAdvanceNotice.setBackgroundResource(R.drawable.bg_live_notice);
                if (!StringUtil.isBlank(data.getLiveTitle())) {
                    mTvLiveTitle.setText(data.getLiveTitle());
                } else {
                    mTvLiveTitle.setText("");
                }
                mTvLiveTime.setText("开播时间：" + DataUtil.getSimpleFullTime2(Long.valueOf(data.getBeginTime()) / 1000));
                // The button's label, background and colour are set on every bind, not only its
                // visibility.
                mTvRemind.setText("观看直播");
                mTvRemind.setBackgroundResource(R.drawable.bg_remind);
                mTvRemind.setTextColor(context.getResources().getColor(R.color.color_collect_txt));
                mTvRemind.setVisibility(View.VISIBLE);
            }
        }
    }
}
