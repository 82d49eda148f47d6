/*
 * Models one order from a list response. Gson accepts both snake_case and camelCase names for the
 * order time, number and shopping items. The item can also run a once-per-second payment
 * countdown: countDown replaces any running timer with one that rewrites pay_expiry on every tick,
 * and stopDown cancels it. Each item therefore owns at most one timer at a time.
 */
package com.cynolor.app.store.entity.resp;

import android.os.CountDownTimer;

import com.cynolor.app.store.entity.Share;
import com.cynolor.app.store.entity.resp.goods.OrderShop;
import com.cynolor.app.store.ui.order.tablist.fragment.view.OrderTabListFragment;
import com.google.gson.annotations.SerializedName;

/**
 * @describe 订单
 */
public class OrderItem {

    /**
     * type : 4   //订单类型 （1 普通订单，2团购订单，3 PK订单）
     * evaluate_flag : 2   //是否评价过 （1 ：未评价，2，评价过）
     * order_time : 1533281825000   //下单时间
     * order_no : 1813573000200354671   //订单号
     * total : 39   //总价格
     * status : 1 //订单状态 （1：待付款，5：待评价，2：待收货，3：已完成，4：待发货，6：退货中，7:已退货, 8:退款中，9:已退款，10: 分享商品已退货，11:分享商品已完成）
     * goods_num : 1
     * deposit : 0
     * available_balance_pay_amt : 0
     * diff_people_num : 2
     * pay_integral : 0
     * channel_pay_amt : 39
     * express_fee : 0
     * pay_expiry : -201
     * box_order_type : 1
     */
    public Share invite_btn;

    public boolean isDown;

    public int box_order_type;// 拼团订单：0（普通单个拼团或者普通订单）；1（固定金额拼团）；2（浮动金额拼团）；3（箱内满五或者自购省一百）
    public int type;//订单类型 （1 普通订单，2团购订单，3 PK订单） （4跨境 5 团购 6 拼团 7 秒杀 8 砍价）
    public int evaluate_flag;
    @SerializedName(value = "order_time", alternate = "orderTime")
    public long order_time;
    @SerializedName(value = "order_no", alternate = "orderNo")
    public String order_no;
    public double total;
    public int status;
    @SerializedName(value = "shopping_items", alternate = "shoppingItems")
    public OrderShop shopping_items;
    public double deposit;

    public int diff_people_num;

    public long pay_expiry;
    public double available_balance_pay_amt;//可提现货款支付金额
    public double pay_integral;//积分支付金额
    public double channel_pay_amt;//渠道支付金额
    public double express_fee;//运费
    public int comment_status;//商品评论状态 :1 ：未评价，2，评价过
    public int goods_num;

    public boolean electronic_invoice_status;

    /**
     * True only when status is 2, 3, 4, 10 or 11 and electronic_invoice_status is set. Status 1
     * with the flag true gives false.
     */
    public boolean isEInvoice() {
        return (status == 4 || status == 3 || status == 10 || status == 2 || status == 11) && electronic_invoice_status;
    }

    /**
     * 是否显示评价
     *
     * @return
     */
    public boolean isShowEval() {
        return evaluate_flag == 1;
    }


    public OrderItem() {

    }

    /**
     * The running timer from countDown, or null when none is running.
     */
    public CountDownTimer flowable = null;

    /**
     * Returns true when a timer starts. Returns false when the order is not awaiting payment
     * (status 1) or pay_expiry is zero or negative, such as the sample -201.
     */
    public boolean countDown() {
        stopDown();
        if (status == 1 && pay_expiry > 0) {
            // pay_expiry is a long count of seconds, so 1000 * pay_expiry stays a long in
            // milliseconds; e.g. 90 becomes 90000 ms, with a tick every 1000 ms.
            flowable = new CountDownTimer(1000 * pay_expiry, 1000) {//1秒一次回调，直到支付剩余时间结束
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 89500 ms left is stored as 89 seconds.
                    pay_expiry = millisUntilFinished / 1000;
                    // Passes this order's status and true to OrderTabListFragment on every tick.
                    OrderTabListFragment.put(status, true);
                }

                @Override
                public void onFinish() {
                    // Marks the payment window as over once the timer ends.
                    pay_expiry = 0;
                }
            };
            flowable.start();
            return true;
        }
        return false;
    }

    /**
     * Does nothing when no timer exists; otherwise it cancels the timer and clears the field so
     * the next countDown starts fresh.
     */
    public void stopDown() {
        if (flowable != null) {
            flowable.cancel();
            flowable = null;
        }
    }
}
