/*
 * Pairs an article id with its browse count; the constructor fills both public fields.
 */
package com.cynolor.app.store.entity.resp.h5;

public class H5BrowswNum {
    public long article_id;
    public int browseNum;

    public H5BrowswNum(long article_id, int browseNum) {
        this.article_id = article_id;
        this.browseNum = browseNum;
    }
}
