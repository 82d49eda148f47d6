/*
 * Market entry with a picture, titles and a detail page URL, used as the item type of
 * PlateListAdapter.
 */
package com.cynolor.app.dynamic.entity;

//市场地址
public class Plate {

    public String pic;
    public String title;// 测试单
    public String subtitle;
    public String detail_url;
}
