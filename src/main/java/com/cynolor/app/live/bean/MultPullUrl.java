package com.cynolor.app.live.bean;

import java.io.Serializable;

/**
 * One definition of a live stream: its name, url, player format and the network it suits.
 */
public class MultPullUrl implements Serializable {

    public static final String NET_FLAG_WIFI = "WIFI";
    public static final String NET_FLAG_4G = "4G";

    private String name;
    private String url;
    private int format;
    private String netFlag;
    /**
     * Set on the client for the definition being played.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getFormat() {
        return format;
    }

    public String getNetFlag() {
        return netFlag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
