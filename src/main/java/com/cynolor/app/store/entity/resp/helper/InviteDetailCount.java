/*
 * Holds a total count and a list of InviteDetail entries.
 */
package com.cynolor.app.store.entity.resp.helper;

import java.util.List;

public class InviteDetailCount {
    public int total;//下一级总人数
    public List<InviteDetail> list;//下一级总人数中有效人数详情
}
