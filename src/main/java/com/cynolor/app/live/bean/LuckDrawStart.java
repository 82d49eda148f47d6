package com.cynolor.app.live.bean;

import java.io.Serializable;

/**
 * 直播抽奖: prize and slogan; keepTime and remainTime in seconds, delayTime before showing.
 */
public class LuckDrawStart implements Serializable {

    private String id;
    private String status;
    private String prize;
    private String slogan;
    private int keepTime;
    private int remainTime;
    private int delayTime;
    /**
     * Set on the client for a draw already running when the room is entered.
     */
    private boolean buffer;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getPrize() {
        return prize;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isBuffer() {
        return buffer;
    }

    public void setBuffer(boolean buffer) {
        this.buffer = buffer;
    }
}
