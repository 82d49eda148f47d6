/*
 * Marker item with no data that tells the hot list adapter to show its empty anchor layout.
 */
package com.cynolor.app.live.bean.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynolor.app.live.adapter.LiveHotListAdapter;

/**
 * 直播运营首页主播空布局
 */
public class LiveAnchorEmpty implements MultiItemEntity {

    @Override
    public int getItemType() {
        return LiveHotListAdapter.TYPE_ANCHOR_EMPTY;
    }
}
