/*
 * A named option with an isSelect flag that starts false, since the constructor sets only the
 * name.
 */
package com.cynolor.app.store.entity;

public class Classify {

    public String name;
    public boolean isSelect;

    public Classify(String name) {
        this.name = name;
    }
}
