/*
 * Wraps a list of LiveTypeAnchor records that is reachable only through getRecords.
 */
package com.cynolor.app.live.bean.list;

import java.util.List;

public class LiveAnchorList {
    private List<LiveTypeAnchor> records;

    public List<LiveTypeAnchor> getRecords() {
        return records;
    }
}
