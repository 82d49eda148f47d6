/*
 * Request filter paged by page number and size, with a level and a time range; the fields are
 * public and can also be set after the no-argument constructor.
 */
package com.cynolor.app.store.entity.requ;

public class FilterPage {

    public int page_no;
    public int page_size;
    public int level;
    public long start_time;
    public long end_time;

    public FilterPage() {
    }

    public FilterPage(int page_no, int page_size, int level, long start_time, long end_time) {
        this.page_no = page_no;
        this.page_size = page_size;
        this.level = level;
        this.start_time = start_time;
        this.end_time = end_time;
    }
}
