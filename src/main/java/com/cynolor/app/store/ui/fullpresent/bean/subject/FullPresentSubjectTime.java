/*
 * Immutable list row for the full-present topic page, holding the rule text and the remaining time
 * in milliseconds. getItemType tags it TYPE_SUBJECT_TIME so a multi-type adapter can choose its
 * layout.
 */
package com.cynolor.app.store.ui.fullpresent.bean.subject;

import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @describe 满赠专题 规则文案和剩余时间(毫秒)
 */
public class FullPresentSubjectTime implements MultiItemEntity {

    private String title;
    private long remainingTime;

    public FullPresentSubjectTime(String title, long remainingTime) {
        this.title = title;
        this.remainingTime = remainingTime;
    }

    public String getTitle() {
        return title;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    @Override
    public int getItemType() {
        return IFullPresentType.IAdapterType.TYPE_SUBJECT_TIME;
    }
}
