/*
 * Gathers one home response: a BannerV5 list, two MaterialClassify lists, a MaterialClassifyChild
 * list and a default category id. Each list is stored and returned as the same object, with no
 * copy and no null check, so a list the response leaves out stays null.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.home;

import com.cynolor.app.store.entity.resp.homeTodayHot.BannerV5;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassifyChild;

import java.util.List;

/**
 * 官方素材 返回值
 */
public class HomeMaterialBean {
    private List<BannerV5> banners;
    private List<MaterialClassify> sencond_categorys;
    private List<MaterialClassify> top_categorys;
    private List<MaterialClassifyChild> types;
    /**
     * Primitive, so it reads 0 when the response leaves it out.
     */
    private int default_category_id;

    public List<BannerV5> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerV5> banners) {
        this.banners = banners;
    }

    public List<MaterialClassify> getSencond_categorys() {
        return sencond_categorys;
    }

    public void setSencond_categorys(List<MaterialClassify> sencond_categorys) {
        this.sencond_categorys = sencond_categorys;
    }

    public List<MaterialClassify> getTop_categorys() {
        return top_categorys;
    }

    public void setTop_categorys(List<MaterialClassify> top_categorys) {
        this.top_categorys = top_categorys;
    }

    public List<MaterialClassifyChild> getTypes() {
        return types;
    }

    public void setTypes(List<MaterialClassifyChild> types) {
        this.types = types;
    }

    public int getDefault_category_id() {
        return default_category_id;
    }

    public void setDefault_category_id(int default_category_id) {
        this.default_category_id = default_category_id;
    }
}
