/*
 * Request for a payment call: order number, channel, code, state, and an order type drawn from the
 * OrderType constants.
 */
package com.cynolor.app.pay.entity.request;

public class PayRequest {

    /**口令**/
    public String state;

    public String code;

    public int payChannel;

    public String orderNo;

    @OrderType
    public int payOrderType; //支付类型 0 标星订单   1 会员订单

    public @interface OrderType {
        int BX = 0;
        int MEMBER = 1;
    }
}
