/*
 * Serializable function entry holding an icon, a label, a jump type with its value, a sort order
 * and a count, all read and written through plain getters and setters. The constructor fills only
 * the display fields. from_type and pack_type keep their initial value of 1, and unread stays 0,
 * until something else changes them.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.io.Serializable;

public class Function implements Serializable {
    private String function_id;
    private String icon;
    private String name;
    private int type;  //类型 0 无跳转 1 H5 2 商品详情 3 标签 4 品牌  5 广告
    /**
     * Read together with type to complete the jump; nothing in this class parses or checks it.
     */
    private String type_val;
    private int sort_num;
    private int new_num;
    //是否已读
    private int unread;

    //物品类型 0自营商品 1 品牌商品,跳转到精选,2专柜 3分销（借用type字段申请代言让2传3）
    private int from_type = 1;
    //商品套系 送：1 , 组套：2,目前直邮和跨境无组
    private int pack_type = 1;


    /**
     * Leaves unread, from_type and pack_type untouched, so a Function built here reports from_type
     * 1 and pack_type 1 until the setters are called.
     */
    public Function(String function_id, String icon, String name, int type, String type_val, int sort_num, int new_num) {
        this.function_id = function_id;
        this.icon = icon;
        this.name = name;
        this.type = type;
        this.type_val = type_val;
        this.sort_num = sort_num;
        this.new_num = new_num;
    }

    public String getFunction_id() {
        return function_id;
    }

    public void setFunction_id(String function_id) {
        this.function_id = function_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_val() {
        return type_val;
    }

    public void setType_val(String type_val) {
        this.type_val = type_val;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public int getNew_num() {
        return new_num;
    }

    public void setNew_num(int new_num) {
        this.new_num = new_num;
    }

    public int getFrom_type() {
        return from_type;
    }

    /**
     * Overrides the default of 1 set in the field initializer.
     */
    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public int getPack_type() {
        return pack_type;
    }

    public void setPack_type(int pack_type) {
        this.pack_type = pack_type;
    }
}
