/*
 * Title row above the markup goods. It holds a name, a tag and a title type, and tells the
 * multi-type adapter it is a markup title row.
 */
package com.cynolor.app.box.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 补码定位栏: title row above the markup goods. type is one of IBoxType.IMarkupTitleType.
 */
public class BoxMarkupTitle implements MultiItemEntity {

    private String name;
    private String tag;
    private int type;

    public BoxMarkupTitle(String name, String tag, int type) {
        this.name = name;
        this.tag = tag;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        // Fixed for every instance. The type field does not change which adapter row type is used.
        return IBoxType.IAdapterType.TYPE_MARKUP_TITLE;
    }
}
