/*
 * Category tab with an icon, a type id kept as a string and a display name, used by College and
 * Dynamic.
 */
package com.cynolor.app.dynamic.entity;

//日签
public class TabClassify {
    public String icon;
    public String type;//": 1,
    public String type_name;//": "日签"
}
