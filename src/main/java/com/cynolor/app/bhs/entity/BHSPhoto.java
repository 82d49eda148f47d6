/*
 * One selectable image, given by URL, with a selected flag and a built-in default flag.
 */
package com.cynolor.app.bhs.entity;

public class BHSPhoto {
    public String url;
    public boolean isSelect;//是否选择，UI适配
    public boolean isDefault;//默认自带图片

}
