/*
 * Marketing entry listed in College; type is boxed, so it can be null.
 */
package com.cynolor.app.dynamic.entity;

public class Market {
    public String id;
    public String title;
    public String subtitle;
    public String pic;
    public String type_val;
    public Integer type;

}
