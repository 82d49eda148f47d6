/*
 * Event that wraps one H5BrowswNum value and passes it along unchanged.
 */
package com.cynolor.app.store.entity.rxbus;

import com.cynolor.app.store.entity.resp.h5.H5BrowswNum;

/**
 * 社区专用
 */
public class CommunityGetArticleBrowseNumBus {
    public H5BrowswNum h5BrowswNum;

    public CommunityGetArticleBrowseNumBus(H5BrowswNum h5BrowswNum) {
        this.h5BrowswNum = h5BrowswNum;
    }
}
