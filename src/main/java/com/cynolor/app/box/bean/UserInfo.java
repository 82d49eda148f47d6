/*
 * Minimal user record: a nickname and one boolean team flag.
 */
package com.cynolor.app.box.bean;

public class UserInfo {

    public String nickname;//	昵称
    public boolean one_team;//	是否为我的散金（true-是，false-否）

}
