/*
 * Holds order counts per status and turns each count into badge text through getCount, capped at
 * MAX_COUNT. getTotalCount applies the same rule to a sum of the counts.
 */
package com.cynolor.app.store.entity.resp.personInfo;

import java.io.Serializable;

public class OrderUnRead implements Serializable {

    public int wait_payment;//待付款
    public int wait_consign;//待发货
    public int wait_take;//待收货
    public int non_comment;//待评价
    public int wait_share;//待分享

    final int MAX_COUNT = 99;

    public String getWaitConsign() {
        return getCount(wait_consign);
    }

    public String getWaitComment() {
        return getCount(non_comment);
    }

    public String getWaitShare() {
        return getCount(wait_share);
    }

    public String getWaitTake() {
        return getCount(wait_take);
    }

    public String getWaitPaymet() {
        return getCount(wait_payment);
    }

    /**
     * Returns "99+" above MAX_COUNT, the plain number for 1 to 99, and an empty string for zero or
     * negative counts. For example, 150 gives "99+" and 7 gives "7".
     */
    String getCount(int count) {
        if (count > MAX_COUNT) return MAX_COUNT + "+";
        else if (count > 0) return count + "";
        else return "";
    }

    public String getTotalCount() {
        // non_comment is not part of this sum. For example, 60 + 50 + 0 + 0 = 110, which displays
        // as "99+".
        int count = wait_payment + wait_consign + wait_take + wait_share;
        if (count > MAX_COUNT) return MAX_COUNT + "+";
        else if (count > 0) return count + "";
        else return "";
    }
}
