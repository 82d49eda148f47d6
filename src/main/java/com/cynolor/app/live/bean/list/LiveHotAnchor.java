package com.cynolor.app.live.bean.list;

/**
 * 明星主播: an anchor of the hot strip; liveStatus 3 means the anchor is live in roundId.
 */
public class LiveHotAnchor {

    private String id;
    private String nickname;
    private String headimgurl;
    private int liveStatus;
    private String roundId;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getRoundId() {
        return roundId;
    }
}
