/*
 * Row with no typed payload whose type is whatever code the constructor receives.
 */
package com.cynolor.app.store.ui.tabToday.entity;

public class BxEmptyModel extends BaseBxModel {

    private int itemType;

    public BxEmptyModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
