/*
 * Pairs display content with a URL for a web page.
 */
package com.cynolor.app.store.entity.resp;

public class H5Url {
    public String content;
    public String url;
}
