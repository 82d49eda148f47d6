/*
 * Post title as an editable publish-form row; setTitle updates it, and the row reports
 * Publish.TYPE_TITLE to the adapter.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.publish;

import com.cynolor.app.store.ui.tabMaterial.IMaterialType;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发布 标题
 */
public class PublishTitleBean implements MultiItemEntity {

    private String title;

    public PublishTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return IMaterialType.Publish.TYPE_TITLE;
    }
}
