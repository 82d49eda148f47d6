/*
 * Integer codes for playback error and status screens. Values 0 to 8 are each used once, and the
 * deleted-video code 8 is declared before code 7.
 */
package com.cynolor.app.live.bean.status;

public class LiveErrorStatus {

    //无直播资源
    public static final int STATUS_LIVE_EMPTY = 0;

    //直播错误
    public static final int STATUS_LIVE_ERROR = 1;

    //直播无网络
    public static final int STATUS_LIVE_ERROR_NET = 2;

    //回看错误
    public static final int STATUS_PLAYBACK_ERROR = 3;

    //回看无网络
    public static final int STATUS_PLAYBACK_ERROR_NET = 4;

    //暂停直播
    public static final int STATUS_LIVE_PAUSE = 5;

    //直播结束
    public static final int STATUS_LIVE_END = 6;

    //视频已删除
    public static final int STATUS_DELETE = 8;

    //回看信息为空
    public static final int STATUS_PLAYBACK_NULL = 7;

}
