package com.cynolor.app.store.entity.resp;

import com.cynolor.app.store.entity.BaseBean;

public class MyBean extends BaseBean {
    /*"unpaid":0,"undelivered":0,"unreceived":0*/
    public int unpaid;// 待付款
    public int undelivered;// 待发货
    public int unreceived;// 待收货(已发货)


    public int region;//区域系数等级（默认0，1,2,3,4,5）
    public String show_region;//服务商 41周

    public int traded;//售出

    /**
     * show_withdraw is display text, kept apart from the numeric withdraw balance.
     */
    public String show_withdraw;//可支取 ￥ 94
    public double withdraw;//现金余额
    public int is_realname_auth;//是否实名认证 (0:未认证 1:认证)
}
