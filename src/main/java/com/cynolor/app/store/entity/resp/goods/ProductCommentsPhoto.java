/*
 * Pairs a locally chosen media path with a flag that tells a video apart from an image.
 */
package com.cynolor.app.store.entity.resp.goods;

/**
 * Describe: 选择图片 or 视频
 */
public class ProductCommentsPhoto {
    public String url;//本地图片地址
    public boolean isVideo;

    public ProductCommentsPhoto(String url, boolean isVideo) {
        this.url = url;
        this.isVideo = isVideo;
    }


}
