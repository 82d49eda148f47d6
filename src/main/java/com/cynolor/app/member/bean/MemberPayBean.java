/*
 * Reuses PayChannel's fields as a list row; getItemType reports type 3 for every instance.
 */
package com.cynolor.app.member.bean;

import com.cynolor.app.pay.entity.resp.PayChannel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemberPayBean extends PayChannel implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 3;
    }
}
