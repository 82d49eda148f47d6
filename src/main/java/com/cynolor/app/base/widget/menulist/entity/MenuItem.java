/*
 * Wraps one menu row: type selects the adapter's view type, t carries the row's data and tag holds
 * a caller-chosen number.
 */
package com.cynolor.app.base.widget.menulist.entity;

public class MenuItem<T> {
    public int type, tag;
    public T t;

    public MenuItem(int type, T t, int tag) {
        this.type = type;
        this.t = t;
        this.tag = tag;
    }

    public MenuItem() {
    }

    public MenuItem(int type) {
        this.type = type;
    }
}
