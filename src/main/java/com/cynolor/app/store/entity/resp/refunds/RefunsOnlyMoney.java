/*
 * Same fields as RefundsGoodsMoney; RefundsSubmitInit holds it as refund.
 */
package com.cynolor.app.store.entity.resp.refunds;

import java.util.List;

public class RefunsOnlyMoney {
    public String title;
    public List<RefundsReason> reason_list;
    public int type;
}
