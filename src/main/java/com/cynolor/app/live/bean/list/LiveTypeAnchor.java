package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.adapter.LiveFollowListAdapter;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;

/**
 * 关注的主播 with the round the anchor shows now (roundId, liveStatus).
 */
public class LiveTypeAnchor extends LiveRecordsTypeBean {

    private String roundId;

    public String getRoundId() {
        return roundId;
    }

    @Override
    public int getItemType() {
        return LiveFollowListAdapter.TYPE_FOLLOW;
    }
}
