/*
 * Serializable holder for an invitation code, together with the live session id and anchor id it
 * belongs to, set and read through plain accessors with no checks.
 */
package com.cynolor.app.live.bean;

import java.io.Serializable;

/**
 * All three fields are Strings and stay null until set.
 */
public class LiveInvitationCode implements Serializable {

    private String invitationCode;//邀请码
    private String liveId;
    private String anchorId;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }


    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
