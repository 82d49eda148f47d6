/*
 * Holds the share icon, title and description shown for an activity page.
 */
package com.cynolor.app.store.entity.resp.h5;

/**
 * 嘿客活动页
 */
public class H5ActivityShare {
    public String share_icon;
    public String share_title;
    public String description;
}
