/*
 * Plain holder pairing a display text with an integer id and an optional type, which stays 0 when
 * unset.
 */
package com.cynolor.app.store.entity.data;

public class FilterBase {
    public String text;
    public int id;
    public int type;

    public FilterBase() {
    }

    public FilterBase(String text, int id) {
        this.text = text;
        this.id = id;
    }

    public FilterBase(String text, int id, int type) {
        this.text = text;
        this.id = id;
        this.type = type;
    }
}
