/*
 * Serializable holder for app update information. Every field, including the force flag in compel,
 * is kept as a String and exposed through matching getters and setters.
 */
package com.cynolor.app.splash.entity;

import java.io.Serializable;

public class AppVersion implements Serializable {

    /*强制更新版本号*/
    public String mini_version;
    /*当前最新版本*/
    public String current_version;
    /*更新信息*/
    public String update_message;
    /*当前版本小于最低版本 是否强制更新*/
    public String compel;

    public String download_url;


    public String getMini_version() {
        return mini_version;
    }

    public void setMini_version(String mini_version) {
        this.mini_version = mini_version;
    }

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    /**
     * compel is a String, so callers must compare its text rather than test a boolean.
     */
    public String getCompel() {
        return compel;
    }

    public void setCompel(String compel) {
        this.compel = compel;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
