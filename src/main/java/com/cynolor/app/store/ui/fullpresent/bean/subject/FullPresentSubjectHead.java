/*
 * Head row of a full-present subject list that holds a background image URL and reports the
 * subject-head view type to the multi-type adapter.
 */
package com.cynolor.app.store.ui.fullpresent.bean.subject;

import com.cynolor.app.store.ui.fullpresent.bean.IFullPresentType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * @describe 满赠专题 头部背景图
 */
public class FullPresentSubjectHead implements MultiItemEntity {

    private String url;

    public FullPresentSubjectHead(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return IFullPresentType.IAdapterType.TYPE_SUBJECT_HEAD;
    }
}
