/*
 * Paged brand result: record total, page size, current page number and this page's HomeBrandItem
 * records.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.util.List;

public class HomeBrand {


    /**
     * records : []
     * total : 5
     * size : 2
     * current : 1
     */

    public int total;
    public int size;
    public int current;

    public List<HomeBrandItem> records;


}
