package com.cynolor.app.store.ui.tabMaterial.bean;

/**
 * The link a material post points to, parsed from its url_detail JSON.
 */
public class UrlDetail {

    private String resourceUrl;
    private String resourceText;
    private String videoPreviewImg;

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getResourceText() {
        return resourceText;
    }

    public String getVideoPreviewImg() {
        return videoPreviewImg;
    }
}
