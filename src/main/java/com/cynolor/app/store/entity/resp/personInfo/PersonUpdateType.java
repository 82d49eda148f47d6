/*
 * Enum pairing each editable profile field's JSON-style key with an int. For most constants that
 * int is a string resource ID for the label, while COUNTRY, PROVINCE and CITY carry the literals
 * 1, 1 and 2.
 */
package com.cynolor.app.store.entity.resp.personInfo;

import com.cynolor.app.base.R;

import java.io.Serializable;

/**
 * 更改用户信息类型 标识
 */
public enum PersonUpdateType implements Serializable {

    HEAD("head_img", R.string.head),
    NICKNAME("nickname", R.string.nicker),
    SEX("sex", R.string.sex),
    SIGNATURE("signature", R.string.sign),
    BIRTHDAY("birthday", R.string.birthday),
    COUNTRY("country", 1),
    PROVINCE("province", 1),
    CITY("city", 2),
    ZONE("zone", R.string.zone),
    WEINXIN("weixincode", R.string.weixin_code);

    private String name;
    private int index;

    PersonUpdateType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the key passed to the constructor, not the constant name from Enum.name(). For
     * example, WEINXIN returns "weixincode".
     */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Joins index and key with an underscore; for example, CITY gives "2_city".
        return index + "_" + name;
    }
}
