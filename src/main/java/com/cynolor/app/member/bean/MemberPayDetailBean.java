/*
 * Holds the member purchase-page response: remaining monthly purchases, order number, page title,
 * privileges, gift choices, payment channels, amount and a period given as a duration plus a unit
 * code. Gson fills it through the SerializedName keys, callers read it through the getters, and
 * the setters store arguments without checks.
 */
package com.cynolor.app.member.bean;

import com.cynolor.app.member.bean.status.IMemberType;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class MemberPayDetailBean {

    /**
     * remain_buy_times : 666
     * #本月可购买会员卡剩余数量
     */
    @SerializedName("remain_buy_times")
    private int remainBuyTimes;
    /**
     * order_no : 13423423434234243
     * #订单流水号
     */
    @SerializedName("order_no")
    private String orderNo;
    /**
     * title : xx钻石会员章程
     * #购买页标题
     */
    private String title;
    /**
     * #激活会员所拥有的权限列表
     */
    @SerializedName("user_privilege_config_v_o_s")
    private List<MemberPrivilegeBean> listPrivilege;
    /**
     * one_of_n_coupon_goods_v_o_s : []
     * 代开会员卡时所取的赠品列表,列表对象同购买VIP
     */
    @SerializedName("one_of_n_coupon_goods_v_o_s")
    private List<MemberGiftBean> listGift;
    /**
     * #用支付列表
     */
    @SerializedName("pay_channel_v_o_s")
    private List<MemberPayBean> listPay;
    /**
     * money and title have no SerializedName, so Gson binds them to keys taken from their field
     * names. money is null if absent, and BigDecimal keeps the amount exact.
     */
    private BigDecimal money;
    /**
     * upgrade_time : 11
     * #当前保存的时间
     */
    @SerializedName("upgrade_time")
    private int duration;
    /**
     * upgrade_time_unit : 13
     * #UpgradeTimeUnit
     */
    @SerializedName("upgrade_time_unit")
    private
    @IMemberType.IUnit
    int unit;


    public List<MemberPrivilegeBean> getListPrivilege() {
        return listPrivilege;
    }

    public void setListPrivilege(List<MemberPrivilegeBean> listPrivilege) {
        this.listPrivilege = listPrivilege;
    }

    public List<MemberGiftBean> getListGift() {
        return listGift;
    }

    public void setListGift(List<MemberGiftBean> listGift) {
        this.listGift = listGift;
    }

    /**
     * Each MemberPayBean reports item type 3, so this list can go straight to a multi-item
     * adapter. It is null when pay_channel_v_o_s is missing.
     */
    public List<MemberPayBean> getListPay() {
        return listPay;
    }

    public void setListPay(List<MemberPayBean> listPay) {
        this.listPay = listPay;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    /**
     * The field is annotated IUnit but these accessors are not, so any int passes through
     * unchecked; 0 when upgrade_time_unit is absent.
     */
    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * Read from upgrade_time, not from a key named duration; pair it with getUnit to form the
     * period.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Defaults to 0 when remain_buy_times is absent, which cannot be told apart from a real zero.
     */
    public int getRemainBuyTimes() {
        return remainBuyTimes;
    }

    public void setRemainBuyTimes(int remainBuyTimes) {
        this.remainBuyTimes = remainBuyTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
