/*
 * Spacer row of type 1010 whose data holds a height; the no-argument constructor leaves it null.
 */
package com.cynolor.app.store.ui.tabToday.entity;

public class BxPaddingModel extends BaseBxModel<Integer> {
    public BxPaddingModel() {
    }

    public BxPaddingModel(int height) {
        this.data = height;
    }

    @Override
    public int getItemType() {
        return 1010;
    }
}
