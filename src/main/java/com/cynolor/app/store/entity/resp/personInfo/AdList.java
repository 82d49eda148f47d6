/*
 * Serializable holder for one ad entry: its id, titles, type fields and picture. from_type is 1
 * unless another value is set.
 */
package com.cynolor.app.store.entity.resp.personInfo;

import java.io.Serializable;

public class AdList implements Serializable{
    public String id;
    public String title;
    public String subtitle;
    public String type_val;
    public int type;
    public int pack_type;
    public int from_type = 1; // 0代表邮乐 1 代表爵士
    public String pic;
}
