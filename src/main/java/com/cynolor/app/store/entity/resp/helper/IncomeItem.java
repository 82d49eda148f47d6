/*
 * One income record for a sale: buyer uid and nickname, pay time, status, paid amount, reward,
 * order number, goods name and picture, and referrer. Each public field has a matching plain
 * getter and setter, so reading the field or calling the accessor gives the same value. No method
 * derives, converts or validates anything.
 */
package com.cynolor.app.store.entity.resp.helper;

public class IncomeItem {
    public String buyer_uid;
    /**
     * Kept as a raw long timestamp; this class does no conversion on it.
     */
    public long pay_time;
    /**
     * Status is a free string, and nothing here limits its values.
     */
    public String status;
    /**
     * Paid and reward are floats, so amounts keep only float precision and may need rounding when
     * shown.
     */
    public float paid;
    public String order_no;
    public String buyer_nickname;
    public float reward;
    public String goods_pic;
    public String referrer;
    public String goods_name;

    public String getBuyer_nickname() {
        return buyer_nickname;
    }

    public void setBuyer_nickname(String buyer_nickname) {
        this.buyer_nickname = buyer_nickname;
    }

    public String getBuyer_uid() {
        return buyer_uid;
    }

    public void setBuyer_uid(String buyer_uid) {
        this.buyer_uid = buyer_uid;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public float getPaid() {
        return paid;
    }

    public void setPaid(float paid) {
        this.paid = paid;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public float getReward() {
        return reward;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
