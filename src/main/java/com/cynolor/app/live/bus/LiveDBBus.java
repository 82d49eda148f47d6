/*
 * Pairs a stage code (insert or query) with a flag that says whether that stage succeeded, both
 * set by the single constructor.
 */
package com.cynolor.app.live.bus;

/**
 * 消息入库成功 的进度
 */
public class LiveDBBus {

    /**
     * Stage codes meant for status; the constructor does not check status against them, so any int
     * is accepted.
     */
    public static int STATUS_INSERT = 1;//入库
    public static int STATUS_QUERY = 2;//查询

    public int status;

    public boolean isSuccess;

    public LiveDBBus(int status, boolean isSuccess){
        this.status = status;
        this.isSuccess = isSuccess;
    }

}
