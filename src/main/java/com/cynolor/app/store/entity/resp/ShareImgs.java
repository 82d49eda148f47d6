package com.cynolor.app.store.entity.resp;

/**
 * A share image with its selected state in the share dialog.
 */
public class ShareImgs {

    private String url;
    private boolean select;

    public ShareImgs(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
