/*
 * Mutable holder for one post being published: content, title, type, user ids, attached
 * MaterialResource items, selected tag ids, the MaterialClassify tag list, and two separate goods
 * lists. Most fields are reached through plain getters and setters. The Goods helpers create their
 * list on first use, so callers can add or remove without a null check on a fresh bean.
 */
package com.cynolor.app.store.ui.tabMaterial.bean.publish;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialGoods;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialResource;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;

import java.util.ArrayList;
import java.util.List;

public class PublishBean {

    private String id;
    private String content;
    /**
     * Starts as "1", and nothing in this class changes it.
     */
    private String categoryType = "1";
    private int type;
    private String userId;
    /**
     * Starts at 1, and this class has no setter for it.
     */
    private int issueSource = 1;
    private String title;
    private List<MaterialResource> resourceObjectList;
    /**
     * Selected tag ids, kept apart from the MaterialClassify objects held in listTag.
     */
    private List<Integer> tags;

    private List<MaterialClassify> listTag;
    /**
     * Backs getGoods and setGoods and the add and remove helpers; it stays null until a setter or
     * helper runs.
     */
    private List<Goods> listGoods;
    private String zhongCaoUserId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Goods> getGoods() {
        return listGoods;
    }

    public void setGoods(List<Goods> listGoods) {
        this.listGoods = listGoods;
    }

    /**
     * Creates the list lazily, so the first add on a fresh bean works. Adding an equal item again
     * appends a second copy rather than merging.
     */
    public void addGoods(Goods goods) {
        if (getGoods() == null) setGoods(new ArrayList<>());
        getGoods().add(goods);
    }

    /**
     * Creates an empty list when none exists, so the call never hits null. List.remove then drops
     * only the first element equal to goods, and does nothing if none matches.
     */
    public void removeGoods(Goods goods) {
        if (getGoods() == null) setGoods(new ArrayList<>());
        getGoods().remove(goods);
    }

    /**
     * Appends every element of list in order after the same lazy creation. list itself must not be
     * null, because addAll would throw.
     */
    public void addGoodsList(List list) {
        if (getGoods() == null) setGoods(new ArrayList<>());
        getGoods().addAll(list);
    }

    /**
     * Sets the MaterialGoods list in the goods field, which is separate from the Goods list behind
     * getGoods.
     */
    public void setPulishGoods(List<MaterialGoods> goods) {
        this.goods = goods;
    }

    private List<MaterialGoods> goods;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<MaterialResource> getResourceObjectList() {
        return resourceObjectList;
    }

    public void setResourceObjectList(List<MaterialResource> resourceObjectList) {
        this.resourceObjectList = resourceObjectList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInitShareNum() {
        return initShareNum;
    }

    public void setInitShareNum(String initShareNum) {
        this.initShareNum = initShareNum;
    }

    private String initShareNum;

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MaterialClassify> getListTag() {
        return listTag;
    }

    public void setListTag(List<MaterialClassify> listTag) {
        this.listTag = listTag;
    }

    public String getZhongCaoUserId() {
        return zhongCaoUserId;
    }

    public void setZhongCaoUserId(String zhongCaoUserId) {
        this.zhongCaoUserId = zhongCaoUserId;
    }
}
