/*
 * Holds the receiver, phone and address that RefundDetail keeps as refund_address.
 */
package com.cynolor.app.store.entity.resp.refunds;

public class RefundAddress {
    public String receiver;
    public String mobile;
    public String address;
}
