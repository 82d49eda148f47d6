/*
 * Holds an anchor's profile, counters, follow flag, the round now playing and the rounds still
 * waiting. getItemType always returns LiveHotListAdapter.TYPE_ANCHOR_INFO, so a multi-type adapter
 * shows every instance with its anchor-info view.
 */
package com.cynolor.app.live.bean;

import com.cynolor.app.live.adapter.LiveHotListAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 主播: the anchor header of the anchor page with the round now playing and the rounds to come.
 */
public class LiveAnchor implements MultiItemEntity {

    private String id;
    private String userId;
    private String anchorName;
    private String headimgurl;
    private String signature;
    private int followNum;
    private int liveNum;
    private boolean followed;
    private LiveRecordsTypeBean playingLiveRoundVO;
    private List<LiveRecordsTypeBean> waitLiveRoundVOS;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSignature() {
        return signature;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * followed is the only field with a setter; every other value stays as it was first filled in.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public LiveRecordsTypeBean getPlayingLiveRoundVO() {
        return playingLiveRoundVO;
    }

    public List<LiveRecordsTypeBean> getWaitLiveRoundVOS() {
        return waitLiveRoundVOS;
    }

    @Override
    public int getItemType() {
        return LiveHotListAdapter.TYPE_ANCHOR_INFO;
    }
}
