package com.cynolor.app.live.bean.list;

import com.cynolor.app.live.bean.LiveAnchor;

/**
 * 主播搜索主播
 */

public class LiveTypeSearchAnchor extends LiveAnchor {

    /**
     * A fixed view type that replaces the one inherited from LiveAnchor.
     */
    @Override
    public int getItemType() {
        return 107;
    }
}
