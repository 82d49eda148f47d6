/*
 * Holds ten public mutable fields and no behaviour: four double values and six strings.
 */
package com.cynolor.app.bhs.entity;

public class UserEarning {

    public double confirmedWithdraw;
    public String currentMonth;
    public String preferential;
    public String today;
    public String todayNum;
    public double total;
    public double unWithdraw;
    public double withdraw;
    public String yestoday;
    public String yestodayNum;
}
