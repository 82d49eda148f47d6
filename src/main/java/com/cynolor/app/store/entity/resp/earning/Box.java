/*
 * Holds a show flag, a rule string and a list of BoxItem series.
 */
package com.cynolor.app.store.entity.resp.earning;

import java.util.List;

public class Box  {
    public int is_show;
    /**
     * True only when is_show is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isShow(){
        return is_show==1;
    }
    public String rule;
    public List<BoxItem> series_list;
}
