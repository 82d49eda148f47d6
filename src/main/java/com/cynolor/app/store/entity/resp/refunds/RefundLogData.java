/*
 * Holds the structured payload of a RefundLog entry, which is the application details and the
 * courier data.
 */
package com.cynolor.app.store.entity.resp.refunds;

public class RefundLogData {
    public ApplyInfo apply_info;
    public RefundsExpress express;
}
