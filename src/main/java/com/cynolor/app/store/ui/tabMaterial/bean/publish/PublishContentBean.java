/*
 * Post body text as an adapter row; getItemType returns Publish.TYPE_CONTENT, which the multi-type
 * adapter uses to pick the row layout.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.publish;

import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发布 正文内容
 */
public class PublishContentBean implements MultiItemEntity {

    private String content;

    public PublishContentBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getItemType() {
        return IMaterialType.Publish.TYPE_CONTENT;
    }
}
