/*
 * Holds a nullable Long id and a liveId string. The one-argument constructor leaves id null, the
 * two-argument constructor sets both fields, and the empty constructor sets neither.
 */
package com.cynolor.app.live.bean.db;

/**
 * 直播间id (greenDAO): the rooms whose chat history is kept in MqttLiveIM.
 */
public class LiveIdDB {

    private Long id;
    private String liveId;

    public LiveIdDB(Long id, String liveId) {
        this.id = id;
        this.liveId = liveId;
    }

    public LiveIdDB(String liveId) {
        this.liveId = liveId;
    }

    public LiveIdDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
