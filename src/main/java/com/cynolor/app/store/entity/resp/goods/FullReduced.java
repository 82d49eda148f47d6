/*
 * Holds a full-cut offer's id and its display string.
 */
package com.cynolor.app.store.entity.resp.goods;

public class FullReduced {
    /**
     * "full_cut_id" : 10(活动id),
     * "full_cut_str" : "满100减5元"
     */
    public String full_cut_id;
    public String full_cut_str;
}
