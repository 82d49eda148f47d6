/*
 * Share payload made of text, title, picture and link, plus miniurl and miniCode, which no
 * constructor sets. It can be built from the four values directly, from nothing, or copied from an
 * H5Share.
 */
package com.cynolor.app.store.entity;

import com.cynolor.app.store.entity.resp.h5.H5Share;

import java.io.Serializable;

public class Share implements Serializable{

    public String content;
    public String title;
    public String pic;
    public String url;

    public String miniurl;

    public String miniCode;

    public Share(String content, String title, String pic, String url) {
        this.content = content;
        this.title = title;
        this.pic = pic;
        this.url = url;
    }

    public Share() {
    }

    /**
     * Maps description to content, share_title to title, share_icon to pic and share_url to url.
     * share must be non-null, and the mini fields stay null.
     */
    public Share(H5Share share) {
        this.content = share.description;
        this.title = share.share_title;
        this.pic = share.share_icon;
        this.url = share.share_url;
    }
}
