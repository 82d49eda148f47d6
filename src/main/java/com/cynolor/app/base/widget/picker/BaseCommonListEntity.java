package com.cynolor.app.base.widget.picker;

/**
 * A list picker entry with a numeric id and the name shown.
 */
public class BaseCommonListEntity {

    public int id;
    public String name;

    public BaseCommonListEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
