/*
 * Holds the initial data for a refund form: both refund option sets plus the reason and
 * parcel-status choice lists as ValeuCodeItem.
 */
package com.cynolor.app.store.entity.resp.refunds;

import java.util.List;

public class RefundsSubmitInit {
    public RefunsOnlyMoney refund;
    public RefundsGoodsMoney return_refund;
    public List<ValeuCodeItem> refund_reason_list;
    public List<ValeuCodeItem> express_status_list;
}
