package com.cynolor.app.base.widget.menulist.entity;

/**
 * Adds an int icon and an int mark to a title row; the three-argument constructor leaves second
 * null.
 */
public class TitleWithMark extends BaseTitle {
    public int icon;
    public int mark;//显示数字

    public TitleWithMark(String title, int icon, int mark) {
        this.title = title;
        this.icon = icon;
        this.mark = mark;
    }

    public TitleWithMark() {
    }
}
