/*
 * Adds an image source kind, meant to be one of RES, URL or FILE, to a title row, plus its own
 * isArrow flag kept apart from the inherited isShowArrow.
 */
package com.cynolor.app.base.widget.menulist.entity;

public class TitleWithImage extends BaseTitle {
    public static int RES = 0x33, URL = 0x22, FILE = 0x11;//判断是本地图片还是网络图片

    public int type;
    public boolean isArrow;

    public TitleWithImage(String title, int type, String second, boolean isArrow) {
        this.title = title;
        this.type = type;
        this.isArrow = isArrow;
        this.second = second;
    }

    public TitleWithImage() {
    }
}
