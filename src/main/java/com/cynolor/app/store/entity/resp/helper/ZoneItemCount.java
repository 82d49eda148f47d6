/*
 * A list of ZoneItem members together with added_num and num counts.
 */
package com.cynolor.app.store.entity.resp.helper;

import com.cynolor.app.store.entity.BaseBean;

import java.util.List;

public class ZoneItemCount extends BaseBean {
    public List<ZoneItem> user_list;
    public int added_num;
    public int num;
}
