/*
 * Holds the picture URL and link URL of the content to share, both set by the constructor.
 */
package com.cynolor.app.base.bsnl_share.bean;

import java.io.Serializable;

/**
 * 要分享的多媒体资源
 */
public class ShareDefault implements Serializable {

    /** 网络图片地址*/
    public String pic;

    /** 链接地址*/
    public String miniurl;

    /**
     * Stores both values as given, with no null or format checks.
     */
    public ShareDefault(String pic, String miniurl) {
        this.pic = pic;
        this.miniurl = miniurl;
    }

}
