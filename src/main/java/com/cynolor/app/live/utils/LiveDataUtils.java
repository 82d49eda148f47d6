/*
 * Keeps the current live room's record and chat token in a singleton. The static getters read that
 * singleton without creating it, so they return null or false until getInstance is called and a
 * record is set. release clears the record and drops the instance, which resets every static
 * query. Coupons count as disabled only while the stored record has the playing status and the
 * flag is set.
 */
package com.cynolor.app.live.utils;

import com.cynolor.app.live.bean.ChatTokenBean;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;

import io.reactivex.disposables.CompositeDisposable;

public class LiveDataUtils {
    private static volatile LiveDataUtils instance;

    public static LiveDataUtils getInstance() {
        if (instance == null) {
            synchronized (LiveDataUtils.class) {
                if (instance == null) {
                    instance = new LiveDataUtils();
                }
            }
        }
        return instance;
    }

    private boolean disableCoupon = false;
    private LiveRecordsBean bean;//跳进直播间的数据
    private ChatTokenBean chatTokenBean;
    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * chatTokenBean and disableCoupon are not cleared here, but dropping the instance makes the
     * next getInstance start empty.
     */
    public void release() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        bean = null;
        instance = null;
    }

    public LiveRecordsBean getBean() {
        return bean;
    }

    public void setBean(LiveRecordsBean bean) {
        this.bean = bean;
    }

    public ChatTokenBean getChatTokenBean() {
        return chatTokenBean;
    }

    public void setChatTokenBean(ChatTokenBean chatTokenBean) {
        this.chatTokenBean = chatTokenBean;
    }

    /**
     * 判断当前是否正在直播
     */
    public static boolean isLive() {
        // True only when an instance exists, it holds a record, and that record's status equals
        // LiveStatus.TYPE_PLAYING.
        return instance != null && instance.getBean() != null && instance.getBean().getLiveStatus() == LiveStatus.TYPE_PLAYING;
    }

    /**
     * 获取当前直播 直播id
     */
    public static String getCurLiveId() {
        if (instance != null && instance.getBean() != null) {
            return instance.getBean().getId();
        }
        return null;
    }

    /**
     * 获取当前直播 直播标题
     */
    public static String getCurLiveTitle() {
        if (instance != null && instance.getBean() != null) {
            return instance.getBean().getLiveTitle();
        }
        return null;
    }

    /**
     * 禁用优惠券
     */
    public void setDisableCoupon(boolean disableCoupon) {
        this.disableCoupon = disableCoupon;
    }


    /**
     * 是否禁用优惠券
     */
    public static boolean isDisableCoupon() {

        // When no live is playing the flag is ignored, so a flag left true from a finished live
        // reads as false.
        if (!isLive()) {
            return false;
        }
        if (instance != null) {
            return instance.disableCoupon;
        }
        return false;
    }
}
