/*
 * Plain data holder for a box offer and its purchase piece counts.
 */
package com.cynolor.app.store.entity.resp.h5;

public class H5Box {
    public String box_id;
    public String title;
    public String series_id;
    public int from_type;
    public int first_piece;//首次购买的件数
    public int continue_piece;//续购件数
}
