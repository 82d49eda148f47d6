/*
 * Wraps a single link string and has no other fields.
 */
package com.cynolor.app.store.entity.resp.h5;

/**
 * 链接
 */
public class H5Link {
    public String link;
}
