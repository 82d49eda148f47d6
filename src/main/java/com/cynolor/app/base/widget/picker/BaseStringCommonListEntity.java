package com.cynolor.app.base.widget.picker;

/**
 * A list picker entry with a text id and the name shown.
 */
public class BaseStringCommonListEntity {

    public String id;
    public String name;

    public BaseStringCommonListEntity(String id, String name) {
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
