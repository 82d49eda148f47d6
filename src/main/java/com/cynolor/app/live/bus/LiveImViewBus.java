/*
 * Carries an instant-message view update made of a status code plus, depending on the constructor
 * used, one MqttLiveIM, a list of them, or a scroll position. Each constructor sets only its own
 * fields, and the others keep Java defaults (null for bean and list, 0 for position). A reader
 * therefore has to look at status before deciding which payload to read. Setters let a holder
 * change any field after construction.
 */
package com.cynolor.app.live.bus;

import com.cynolor.app.live.bean.db.MqttLiveIM;

import java.util.List;

/**
 * 实时消息的刷新状态
 */
public class LiveImViewBus {

    private MqttLiveIM bean;

    public MqttLiveIM getBean() {
        return bean;
    }

    public void setBean(MqttLiveIM bean) {
        this.bean = bean;
    }

    /**
     * Filled only by the list constructor and by setList; for the other constructors it stays
     * null.
     */
    private List<MqttLiveIM> list;
    /**
     * Defaults to 0 when built by the single-argument constructor, so position 0 and "no position
     * given" read the same.
     */
    private int    position;//滚动到sp对应的位置

    private int status;

    /**
     * Status codes for the status field; none of the constructors checks status against them, so
     * any int is stored as given.
     */
    public final static int STATUS_ADD = 1;
    public final static int STATUS_REMOVE = 2;
    public final static int STATUS_SCROLL_BOTTOM_ADD = 3;
    public final static int STATUS_SCROLL_BOTTOM_REMOVE = 4;

    public final static int STATUS_ADD_LIST = 5;

    public final static int STATUS_SCROLL_BOTTOM = 6;

    /**
     * Sets status only, leaving bean, list and position at their defaults.
     */
    public LiveImViewBus(int status){
        this.status = status;
    }

    /**
     * Single-message form: list stays null.
     */
    public LiveImViewBus(MqttLiveIM bean,  int position, int status){
        this.bean = bean;
        this.position = position;
        this.status = status;
    }

    /**
     * List form: bean stays null, and the list reference is stored as passed.
     */
    public LiveImViewBus(List<MqttLiveIM> list,  int position, int status){
        this.list = list;
        this.position = position;
        this.status = status;
    }

    /**
     * Position-only form, with both bean and list left null.
     */
    public LiveImViewBus(int position, int status){
        this.position = position;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MqttLiveIM> getList() {
        return list;
    }

    public void setList(List<MqttLiveIM> list) {
        this.list = list;
    }
}
