/*
 * Maps an order's numeric status, 1 to 11, to icon and string resources for several screens.
 * Instance methods read the status field for icons, while static methods take the status directly
 * and return a string resource id, so callers can use them without building an object. The
 * mappings differ in small ways per screen, and each one falls back to a fixed value for codes it
 * does not list.
 */
package com.cynolor.app.store.entity.viewHolder.order.bean;

import android.support.annotation.IdRes;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.store.entity.BaseBean;

public class OrderStatus extends BaseBean {
    public int status; //状态
    public int countDown; //倒计时
    /**
     * Missing-people count of this order, set by the four-argument constructor.
     */
    public int diffPeopleNum; //差多少人
    public int comment_status; // 评价状态

    public OrderStatus(){}

    /**
     * Sets all four fields at once; the empty constructor leaves them all zero.
     */
    public OrderStatus(int status, int countDown, int diffPeopleNum, int comment_status) {
        this.status = status;
        this.countDown = countDown;
        this.diffPeopleNum = diffPeopleNum;
        this.comment_status = comment_status;
    }

    /**
     * Icon for the main order screen: statuses 1, 2 and 9 share the unpaid icon, 3, 4 and 10 the
     * success icon, and 5 to 7 the cancel icon. Any other code returns -1.
     */
    public int getStatusIcon() {
        switch (status) {
            case 1:
                return R.mipmap.btn_unpaid; //待支付
            case 2:
            case 9:
                return R.mipmap.btn_unpaid; //待发货、支付中
            case 3:
            case 4:
            case 10:
                return R.mipmap.btn_successful;
            case 5:
                return R.mipmap.btn_cancel; //交易取消
            case 6:
                return R.mipmap.btn_cancel; //支付失败
            case 7:
                return R.mipmap.btn_cancel; //待支付超时
            case 8:
                return R.mipmap.btn_forthepayment; //退款
            case 11:
                return R.mipmap.btn_unshare; //待分享
        }
        return -1;
    }

    /**
     * 获取积分兑换的状态图标 icon
     */
    public int getDeliveryStatusIcon() {
        // Unlike getStatusIcon, status 1 gets a waiting icon, 2 and 9 a success icon, 6 a reject
        // icon and 8 a return icon; the remaining codes match it, including -1 for unknown ones.
        switch (status) {
            case 1:
                return R.mipmap.ic_subscription_wait; //待支付
            case 2:
            case 9://待发货/支付中展示兑换成功的图标
                return R.mipmap.ic_subscription_success;
            case 3:
            case 4:
            case 10:
                return R.mipmap.btn_successful;
            case 5:
                return R.mipmap.btn_cancel; //交易取消
            case 6:
                return R.mipmap.ic_subscription_reject; //兑换失败
            case 7:
                return R.mipmap.btn_cancel; //待支付超时
            case 8:
                return R.mipmap.icon_sales_return; //退款
            case 11:
                return R.mipmap.btn_unshare; //待分享
        }
        return -1;
    }

    /**
     * Title string for a status; only status 4 also reads comment_status, so (4, 1) gives
     * order_sign, (4, 2) order_successful_trade and (4, 0) order_ok. Unknown codes return
     * app_name.
     */
    public static int getStatus(@IdRes int status, int comment_status) {
        switch (status) {
            case 1:
                return R.string.order_wait_pay; //待支付
            case 2:
                return R.string.order_wait_send; //待发货
            case 3:
                return R.string.order_wait_get; //待收货
            case 4:
                if (comment_status == 1) {
                    return R.string.order_sign;
                } else if (comment_status == 2) {
                    return R.string.order_successful_trade;
                } else {
                    return R.string.order_ok;
                }
            case 5:
                return R.string.order_cancel; //交易取消
            case 6:
                return R.string.order_pay_error; //支付失败
            case 7:
                return R.string.order_cancel; //待支付超时
            case 8:
                return R.string.order_refund; //退款
            case 9:
                return R.string.paying; //支付中
            case 10:
                return R.string.order_partial_delivery; //部分发货
            case 11:
                return R.string.order_wait_share; //待分享
        }
        return R.string.app_name;
    }

    /**
     * Same as getStatus except 5 maps to order_cancel2, 7 to order_timeout_cancel, and 11 has no
     * case, so (11, 0) falls through to app_name.
     */
    public static int getStatus2(@IdRes int status, int comment_status) {
        switch (status) {
            case 1:
                return R.string.order_wait_pay; //待支付
            case 2:
                return R.string.order_wait_send; //待发货
            case 3:
                return R.string.order_wait_get; //待收货
            case 4:
                if (comment_status == 1) {
                    return R.string.order_sign;
                } else if (comment_status == 2) {
                    return R.string.order_successful_trade;
                } else {
                    return R.string.order_ok;
                }
            case 5:
                return R.string.order_cancel2; //交易取消
            case 6:
                return R.string.order_pay_error; //支付失败
            case 7:
                return R.string.order_timeout_cancel; //待支付超时
            case 8:
                return R.string.order_refund; //退款
            case 9:
                return R.string.paying; //支付中
            case 10:
                return R.string.order_partial_delivery; //部分发货
        }
        return R.string.app_name;
    }

    /**
     * 子状态
     */
    public static int getStatusSub(TextView statusTextView, int status) {
        // Only status chooses the string: 5 and 7 share order_cancel, 4 gives order_get without
        // reading any comment status, and 11 has no case so it returns app_name.
        switch (status) {
            case 1:
                return R.string.order_wait_pay; //待支付
            case 2:
                return R.string.order_wait_send; //待发货
            case 3:
                return R.string.order_wait_get; //待收货
            case 4:
                return R.string.order_get; //收货
            case 5:
            case 7:
                return R.string.order_cancel; //交易取消、待支付超时
            case 6:
                return R.string.order_pay_error; //支付失败
            case 8:
                return R.string.order_refund; //退款
            case 9:
                return R.string.paying; //支付中
            case 10:
                return R.string.order_partial_delivery; //部分发货
        }
        return R.string.app_name;
    }

    public static int getDeliveryStatus(@IdRes int status) {
        // Delivery-screen titles differ from getStatus at 2 (tip_box_pay), 4 (always order_ok), 7
        // (order_timeout_cancel2) and 8 (str_refund); anything outside 1 to 11 returns app_name.
        switch (status) {
            case 1:
                return R.string.order_wait_pay; //待支付
            case 2:
                return R.string.tip_box_pay; //待发货
            case 3:
                return R.string.order_wait_get; //待收货
            case 4:
                return R.string.order_ok;
            case 5:
                return R.string.order_cancel; //交易取消
            case 6:
                return R.string.order_pay_error; //支付失败
            case 7:
                return R.string.order_timeout_cancel2; //待支付超时
            case 8:
                return R.string.str_refund; //退款
            case 9:
                return R.string.paying; //支付中
            case 10:
                return R.string.order_partial_delivery; //部分发货
            case 11:
                return R.string.order_wait_share; //待分享
        }
        return R.string.app_name;
    }
}
