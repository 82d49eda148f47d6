/*
 * Income summary for one user: drawn, undrawn and total commission amounts, with a title and the
 * user's id and name. The fields are public and are also mirrored by plain getters and setters, so
 * direct field access and accessor calls read and write the same values.
 */
package com.cynolor.app.store.entity.resp.helper;

public class IncomeHistory {
    /**
     * The money values are doubles, so sums can carry binary rounding error and may need
     * formatting before display.
     */
    public double draw_money;
    public double sum_commission;
    public String title;
    public double undraw_money;
    public String user_id;
    public String user_name;

    public double getDraw_money() {
        return draw_money;
    }

    public void setDraw_money(double draw_money) {
        this.draw_money = draw_money;
    }

    public double getSum_commission() {
        return sum_commission;
    }

    public void setSum_commission(double sum_commission) {
        this.sum_commission = sum_commission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getUndraw_money() {
        return undraw_money;
    }

    public void setUndraw_money(double undraw_money) {
        this.undraw_money = undraw_money;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
