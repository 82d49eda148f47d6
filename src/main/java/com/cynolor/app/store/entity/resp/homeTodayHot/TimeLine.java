/*
 * Serializable timeline entry whose constructor sets every field except end_time.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.io.Serializable;

public class TimeLine implements Serializable {
    public TimeLine(String tag_id, String name, long date, String discription, int checked) {
        this.tag_id = tag_id;
        this.name = name;
        this.date = date;
        this.discription = discription;
        this.checked = checked;
    }

    public  String tag_id;
    public  String name;
    public  String discription;
    public  long date;
    /**
     * Left at 0 by the constructor; it is public so other code can assign it directly.
     */
    public  long end_time;
    public  int checked;  //  2 进行中 1/0 未开始 -1 已结束




}
