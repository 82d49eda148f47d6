/*
 * Shows a date header for playback records. It displays the today label when the record's real
 * begin time falls on the current day, and a formatted date otherwise.
 */
package com.cynolor.app.live.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.adapter.BaseNewViewHolder;
import com.cynolor.app.base.util.DataUtil;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.store.entity.LayoutWrapper;

public class LiveAnchorPlaybackDateViewHolder extends BaseNewViewHolder<LayoutWrapper> {
    @BindView(R.id.tv_date)
    TextView mTvDate;

    public LiveAnchorPlaybackDateViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_live_playback_date);
    }

    @Override
    protected void convert(LayoutWrapper item, int position) {
        // The wrapper's data must be a LiveRecordsBean; any other type fails this cast.
        LiveRecordsBean data = (LiveRecordsBean) item.data;
        if (mTvDate != null) {
            // Both date branches read the same real begin time, so the header matches the record
            // it precedes.
            if (DataUtil.isToday(data.getRealBeginTime())) {
                mTvDate.setText("今日");
            } else {
                mTvDate.setText(DataUtil.getDateBy8(data.getRealBeginTime()));
            }
        }
    }
}
