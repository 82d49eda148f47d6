/*
 * One entry of a refund history: time, title, text, a type code and optional structured data.
 */
package com.cynolor.app.store.entity.resp.refunds;

public class RefundLog {
    public long record_date;
    public String title;
    public String record_content;
    public RefundLogData refund_log_data;
    public int type;
}
