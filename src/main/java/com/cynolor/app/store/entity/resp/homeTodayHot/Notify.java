/*
 * Serializable notice with an id, a title and the URL it jumps to.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.io.Serializable;

public class Notify implements Serializable {
    public String id;
    public String title;
    public String jumpUrl;
}
