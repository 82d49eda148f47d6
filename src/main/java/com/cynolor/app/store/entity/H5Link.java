/*
 * Pairs a text content with a URL, both null until assigned.
 */
package com.cynolor.app.store.entity;

public class H5Link {

    public String content;
    public String url;
}
