/*
 * Groups a list of material entries under a category title; only the list can be replaced, through
 * its setter.
 */
package com.cynolor.app.store.entity;

import java.util.List;

/**
 * 产品素材：一个分类标题下的素材列表
 */
public class ProductEntity {

    private String categoryTitle;
    private List<MaterialEntity> socialMaterialVOS;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<MaterialEntity> getSocialMaterialVOS() {
        return socialMaterialVOS;
    }

    public void setSocialMaterialVOS(List<MaterialEntity> socialMaterialVOS) {
        this.socialMaterialVOS = socialMaterialVOS;
    }
}
