/*
 * Serializable category node that nests its child categories in the same type, so a tree of any
 * depth can be held; isSelect is selection state with no getter.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类; categories holds the child categories.
 */
public class Category implements Serializable {

    public String id;
    public String category_id;
    public String name;
    public String pic;
    public String small_pic;
    public String banner;
    public String discription;
    public List<Category> categories;

    /**
     * Mutable flag with no accessor, read and written directly by callers.
     */
    public boolean isSelect;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public String getDiscription() {
        return discription;
    }
}
