/*
 * Live session status codes plus a check for whether a session is over.
 */
package com.cynolor.app.live.bean.status;

public class LiveStatus {

    //直播创建失败
    public static final int TYPE_CREATE_FAIL = 1;
    //直播待开始
    public static final int TYPE_WAIT = 2;
    //直播中
    public static final int TYPE_PLAYING = 3;
    //直播暂停
    public static final int TYPE_PAUSE = 4;
    //直播结束
    public static final int TYPE_END = 5;

    //直播封禁
    public static final int TYPE_FREEZE = 6;

    public static final int TYPE_TIMEOUT = 7;

    /**
     * TYPE_ALL shares the value 5 with TYPE_END, so one switch cannot list both as cases.
     */
    public static final int TYPE_ALL = 5;

    /**
     * Ended, frozen and timed-out sessions (5, 6, 7) count as over; 1 to 4 do not.
     */
    public static boolean isEnd(int liveStatus) {
        return TYPE_END == liveStatus || TYPE_FREEZE == liveStatus || TYPE_TIMEOUT == liveStatus;
    }
}
