/*
 * Tag id and tag name pair, both kept as strings.
 */
package com.cynolor.app.dynamic.entity;

public class TabTopic {
    public String tag_id;//标签id
    public String tag_name;//标签名
}
