package com.cynolor.app.base.bsnl_share.annotation;

/**
 * Values run from -1 to -7 and must stay distinct.
 */
public @interface ShareType {

    /** 微信好友 */
    int TYPE_WX = -1;

    /** 微信朋友圈 */
    int TYPE_FRIENDS = -2;

    /** 保存本地 */
    int TYPE_SAVE = -3;


    /** QQ */
    int TYPE_QQ = -4;

    /** QQ空间 */
    int TYPE_Qzone = -5;


    /** 海报 */
    int TYPE_POSTER = -6;

    /** 取消 */
    int TYPE_CANCEL = -7;
}
