/*
 * One tracking message with its creation time, Serializable like the RefundsExpress that lists it.
 */
package com.cynolor.app.store.entity.resp.refunds;

import java.io.Serializable;

public class ExpressMessage implements Serializable {
    public String msg;
    public long createTime;
}
