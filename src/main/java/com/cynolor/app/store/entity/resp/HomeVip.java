/*
 * Holds two share QR-code URLs: a general one and the VIP one.
 */
package com.cynolor.app.store.entity.resp;

public class HomeVip {
    /**
     * share_link
     * 分享的二维码url
     */
    public String share_link;
    /**
     * V特权，分享购内分享的二维码url
     */
    public String vip_link;
}
