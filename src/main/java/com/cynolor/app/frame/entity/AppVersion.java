/*
 * Serializable holder for version-check data: a minimum and a current version, an update message,
 * a compel value and a download URL, all kept as Strings.
 */
package com.cynolor.app.frame.entity;

import java.io.Serializable;

/**
 * Describe：版本实体
 */
public class AppVersion implements Serializable {

    /**
     * Fields are public and also have getters and setters, so both access paths read and write the
     * same value.
     */
    public String mini_version;
    public String current_version;
    public String update_message;
    /**
     * Kept as a raw String; nothing here parses it into a flag, so callers decide how to read it.
     */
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
