/*
 * One page of live list records; records stays null until something outside this class fills it.
 */
package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.bean.LiveRecordsTypeBean;

import java.util.List;

public class LiveListBean {
    private List<LiveRecordsTypeBean> records;

    public List<LiveRecordsTypeBean> getRecords() {
        return records;
    }
}
