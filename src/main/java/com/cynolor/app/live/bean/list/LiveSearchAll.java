/*
 * Search result holding two separate lists, anchors and live records, each already typed for the
 * multi-type adapter so they can be shown without conversion.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.bean.LiveRecordsTypeBean;

import java.util.List;

/**
 * 主播 直播回看 搜索
 */

public class LiveSearchAll {


    /**
     * Either list stays null if never set; the getters return the stored reference.
     */
    private List<LiveTypeSearchAnchor> liveAnchorVOS;
    private List<LiveRecordsTypeBean> liveRoundVOS;


    public List<LiveTypeSearchAnchor> getLiveAnchorVOS() {
        return liveAnchorVOS;
    }

    public void setLiveAnchorVOS(List<LiveTypeSearchAnchor> liveAnchorVOS) {
        this.liveAnchorVOS = liveAnchorVOS;
    }

    public List<LiveRecordsTypeBean> getLiveRoundVOS() {
        return liveRoundVOS;
    }

    public void setLiveRoundVOS(List<LiveRecordsTypeBean> liveRoundVOS) {
        this.liveRoundVOS = liveRoundVOS;
    }
}
