/*
 * Box commission figures kept as strings: own and team box counts and money.
 */
package com.cynolor.app.store.entity.resp.helper;

public class BoxCommission {
    public String self_box_num;
    public String team_box_num;
    public String title;
    public String personal_money;
    public String team_money;
}
