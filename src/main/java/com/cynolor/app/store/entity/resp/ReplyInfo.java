/*
 * A reply attached to an advice entry through welfare_advice_id, with operator details, string
 * timestamps and a delete_flag.
 */
package com.cynolor.app.store.entity.resp;

public class ReplyInfo {
    public String id;
    public String welfare_advice_id;
    public String operator_id;
    public String operator_nick;
    public String operator_time;
    public String content;
    public String created_at;
    public String updated_at;
    public int delete_flag;
}
