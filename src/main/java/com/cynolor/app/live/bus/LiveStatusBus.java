/*
 * Describes a playback state as a status code, optionally with a progress value and a total
 * duration. The one-argument constructor leaves progress and durationTotal at 0, so those two read
 * as 0 unless the three-argument constructor or a setter supplied them. Setters let a holder
 * change any of the three fields after construction.
 */
package com.cynolor.app.live.bus;

/**
 * 当前直播的播放状态
 */
public class LiveStatusBus {

    /**
     * 直播的错误状态
     */

    public final static int STATUS_ERROR_NET = -2301;//网络错误


    /**
     * 直播的状态
     */

    public final static int STATUS_ERROR = -2305;//直播的错误状态

    /**
     * Further status codes, some positive and some negative. The class gives them no behaviour and
     * accepts any int as status.
     */
    public final static int STATUS_PROGRESS = 2005;
    public final static int STATUS_LOAD_BEGIN = 2007;
    public final static int STATUS_LOAD_END = 2004;
    public final static int STATUS_PAUSE = -3000;
    public final static int STATUS_RECOVERY_NET = -4000;

    private int status;
    private int progress;
    private int durationTotal;

    /**
     * Status-only form: progress and durationTotal stay 0.
     */
    public LiveStatusBus(int status){
        this.status = status;
    }

    /**
     * Nothing checks that progress lies within durationTotal.
     */
    public LiveStatusBus(int status, int progress, int durationTotal){
        this.status = status;
        this.progress = progress;
        this.durationTotal = durationTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDurationTotal() {
        return durationTotal;
    }

    public void setDurationTotal(int durationTotal) {
        this.durationTotal = durationTotal;
    }
}
