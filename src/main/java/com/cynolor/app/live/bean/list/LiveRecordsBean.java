/*
 * Holds one live round with its anchor, media addresses, counters, goods and lottery data. Most
 * fields are only read. Only viewsNum, subscribe, subscribeCnt, pause and followed have setters,
 * so these are the values the client can change on a round it already holds. The class is
 * Serializable, so every object it holds must be serializable too, including the MultPullUrl,
 * LiveGoods and LuckDrawStart instances, or Java serialization of the round fails.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.LuckDrawStart;
import com.cynolor.app.live.bean.MultPullUrl;

import java.io.Serializable;
import java.util.List;

/**
 * 直播场次. liveStatus is one of LiveStatus (2 预告, 3 直播中, 5 回放); times are in milliseconds.
 */
public class LiveRecordsBean implements Serializable {

    private String id;
    private long anchorId;
    private String anchorName;
    private String headimgurl;
    private String anchorinviteCode;
    private String liveTitle;
    private String coverImg;
    private String shareImg;
    private String notice;
    private String intro;
    private String pullUrl;
    private String playbackUrl;
    /**
     * List of pull addresses kept apart from the single pullUrl; null when the data holds none.
     */
    private List<MultPullUrl> multPullUrl;
    private int liveStatus;
    /**
     * beginTime is kept apart from realBeginTime and realEndTime, and any of the three left unset
     * reads as 0.
     */
    private long beginTime;
    private long realBeginTime;
    private long realEndTime;
    private int viewsNum;
    private int playbackNum;
    private int followNum;
    private int goodsNum;
    private int liveGoodsCnt;
    /**
     * The goods list is separate from the single goods in bubbleLiveGoodsDetailVO, so the two can
     * be null independently.
     */
    private List<LiveGoods> liveGoodsDetailVOS;
    private LiveGoods bubbleLiveGoodsDetailVO;
    private LuckDrawStart luckDrawInfoVO;
    /**
     * An int flag rather than a boolean, with a setter, as is subscribeCnt below, so the client
     * can change both locally.
     */
    private int subscribe;
    private int subscribeCnt;
    private int pause;
    private int screenType;
    /**
     * Exposed through isDeleteFlag, so it reads false when unset.
     */
    private boolean deleteFlag;

    /**
     * 1 when the user follows the anchor.
     */
    private int followed;

    /**
     * The definitions as sent, for the play log.
     */
    public String newMultPullUrl;
    /**
     * Public with no accessors: callers read and write these two fields directly.
     */
    public String newMultPlaybackUrl;

    public String getId() {
        return id;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getAnchorinviteCode() {
        return anchorinviteCode;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getNotice() {
        return notice;
    }

    public String getIntro() {
        return intro;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public List<MultPullUrl> getMultPullUrl() {
        return multPullUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getRealBeginTime() {
        return realBeginTime;
    }

    public long getRealEndTime() {
        return realEndTime;
    }

    public int getViewsNum() {
        return viewsNum;
    }

    /**
     * Lets the client overwrite the view count on a round it already holds.
     */
    public void setViewsNum(int viewsNum) {
        this.viewsNum = viewsNum;
    }

    public int getPlaybackNum() {
        return playbackNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getLiveGoodsCnt() {
        return liveGoodsCnt;
    }

    public List<LiveGoods> getLiveGoodsDetailVOS() {
        return liveGoodsDetailVOS;
    }

    public LiveGoods getBubbleLiveGoodsDetailVO() {
        return bubbleLiveGoodsDetailVO;
    }

    public LuckDrawStart getLuckDrawInfoVO() {
        return luckDrawInfoVO;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getSubscribeCnt() {
        return subscribeCnt;
    }

    public void setSubscribeCnt(int subscribeCnt) {
        this.subscribeCnt = subscribeCnt;
    }

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public int getScreenType() {
        return screenType;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    /**
     * Any value other than 1, including the default 0, reads as not followed.
     */
    public boolean isFollowed() {
        return followed == 1;
    }

    /**
     * Takes the raw int, so callers pass 1 to mark the anchor followed and anything else to clear
     * it.
     */
    public void setFollowed(int followed) {
        this.followed = followed;
    }
}
