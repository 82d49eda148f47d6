/*
 * Groups refund details into two separate lists, packList and presentList.
 */
package com.cynolor.app.store.entity.resp.refunds;

import java.util.List;

public class Pack {
    public List<RefundDetail> packList;
    public List<RefundDetail> presentList;
}
