/*
 * Two public strings, with no logic.
 */
package com.cynolor.app.store.entity;

public class UpRefer {

    //代理上级名
    public String nick_name;

    //绑定上级
    public String code_url;
}
