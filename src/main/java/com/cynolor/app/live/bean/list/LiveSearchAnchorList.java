/*
 * One page of anchor search records; null until something outside this class fills it.
 */
package com.cynolor.app.live.bean.list;

import java.util.List;

public class LiveSearchAnchorList {
    private List<LiveTypeSearchAnchor> records;

    public List<LiveTypeSearchAnchor> getRecords() {
        return records;
    }
}
