/*
 * Holds the main and secondary text of a menu row and a right-hand arrow flag that starts as true.
 */
package com.cynolor.app.base.widget.menulist.entity;

public class BaseTitle {
    public String title, second;
    public boolean isShowArrow = true;//最右箭头

    public BaseTitle() {
    }

    public BaseTitle(String title, String second) {
        this.title = title;
        this.second = second;
    }
}
