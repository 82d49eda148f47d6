/*
 * A team member entry with profile fields, PersonData totals, and an isShow flag that starts
 * false.
 */
package com.cynolor.app.store.entity.resp.helper;

import com.cynolor.app.store.entity.BaseBean;

public class ZoneItem extends BaseBean {
    public String uid;
    public String nickname;
    public String mobile;
    public PersonData data;
    public int create_time;
    public String head_img;
    public boolean isShow = false;
}
