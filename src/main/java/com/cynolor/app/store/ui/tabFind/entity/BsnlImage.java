package com.cynolor.app.store.ui.tabFind.entity;

/**
 * Media reference; resourceType 1 is an image and 2 a video.
 */
public class BsnlImage {
    /**
     * 资源
     */
    public String resourceUrl;
    /**
     * 资源类型 1:图片 2:视频
     */
    public int resourceType;
}
