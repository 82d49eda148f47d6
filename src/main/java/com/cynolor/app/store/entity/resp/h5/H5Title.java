/*
 * Holds a page title and a flag that hides it.
 */
package com.cynolor.app.store.entity.resp.h5;

/**
 * 嘿客标题
 */
public class H5Title {
    public String title;
    public boolean isHide;
}
