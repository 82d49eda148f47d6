/*
 * Chat message entity for a live room that builds on the MQTT message base and adds storage
 * fields: row id, receive time, live session id, raw JSON and a filter tag. getStatusName and
 * getStatusColor turn the sender's type and user level into a badge label and color; both test
 * type 102 first, so that type overrides any level.
 */
package com.cynolor.app.live.bean.db;

import android.graphics.Color;
import android.support.annotation.ColorInt;

import com.cynolor.app.live.bean.mqtt.MqttLiveBase;
import com.cynolor.app.live.bean.status.LiveLevel;

/**
 * 直播间IM消息实体
 */
public class MqttLiveIM extends MqttLiveBase {

    /**
     * Boxed Long, so the id can be null, unlike the primitive receive time.
     */
    private Long id;//数据库id
    private long receivetTime;//消息接收时间
    private String liveId;//直播场次id
    private String strJson;//json格式消息
    private String tag;//数据库条件筛选字段

    /**
     * Sets only the storage fields; the inherited message fields are not touched here.
     */
    public MqttLiveIM(Long id, long receivetTime, String liveId, String strJson,
                      String tag) {
        this.id = id;
        this.receivetTime = receivetTime;
        this.liveId = liveId;
        this.strJson = strJson;
        this.tag = tag;
    }

    public MqttLiveIM() {
    }

    /**
     * Type 102 gives the assistant label; otherwise levels 3, 4 and 1 map to their labels, and
     * level 2 or any other value gives an empty string.
     */
    public String getStatusName() {
        if (getType() == 102)
            return "助理";
        switch (getUserLevel()) {
            case LiveLevel.LEVEL_BUY:
                return "已剁手";
            case LiveLevel.LEVEL_BUY_A_LOT:
                return "剁手大户";
            case LiveLevel.LEVEL_NEW:
                return "萌新";
        }
        return "";
    }

    @ColorInt
    public int getStatusColor() {
        if (getType() == 102)
            return Color.parseColor("#FFCF152F");
        switch (getUserLevel()) {
            case LiveLevel.LEVEL_BUY:
                return Color.parseColor("#ffff7f00");//已剁手
            case LiveLevel.LEVEL_BUY_A_LOT:
                return Color.parseColor("#FFAB48F6");//剁手大户
            case LiveLevel.LEVEL_NEW:
                return Color.parseColor("#ff53cfa7");//萌新
        }
        return Color.parseColor("#ff53cfa7");//萌新
    }

    public long getReceivetTime() {
        return receivetTime;
    }

    public void setReceivetTime(long receivetTime) {
        this.receivetTime = receivetTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getStrJson() {
        return strJson;
    }

    public void setStrJson(String strJson) {
        this.strJson = strJson;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
