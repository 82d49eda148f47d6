/*
 * Request body naming an activity with the page number and page size to fetch.
 */
package com.cynolor.app.store.entity.requ;

public class ActivityRequestBody {
    private String activity_id;
    private int page_no;
    private int page_size;
}
