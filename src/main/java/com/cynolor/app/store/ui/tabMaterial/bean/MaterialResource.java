/*
 * Describes one media resource by URL, width, height and video preview image. Width and height are
 * stored as text but read and written as ints, with unparsable text read as 0.
 */
package com.cynolor.app.store.ui.tabMaterial.bean;

import java.io.Serializable;

public class MaterialResource implements Serializable{

    private String width;
    private String height;
    private String resourceUrl;
    private String videoPreviewImg;

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-integer text such as
     * 12.5, and each of these gives 0.
     */
    public int getWidth() {
        try {
            return Integer.parseInt(width);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stores the number as decimal text, e.g. 720 becomes "720", which getWidth reads back as 720.
     */
    public void setWidth(int width) {
        this.width = "" + width;
    }

    public int getHeight() {
        try {
            return Integer.parseInt(height);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setHeight(int height) {
        this.height = "" + height;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getVideoPreviewImg() {
        return videoPreviewImg;
    }

    public void setVideoPreviewImg(String videoPreviewImg) {
        this.videoPreviewImg = videoPreviewImg;
    }
}
