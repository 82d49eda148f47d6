/*
 * Holds an image and a type that is TYPE_CITY or TYPE_YEAR. The one-argument constructor leaves
 * type at 0, which equals TYPE_CITY.
 */
package com.cynolor.app.store.entity.resp;

public class VipOnly {
    public static final int TYPE_CITY = 0;
    public static final int TYPE_YEAR = 1;
    public String img;
    public int type;


    public VipOnly() {

    }

    public VipOnly(String img, int type) {
        this.img = img;
        this.type = type;
    }

    public VipOnly(String img) {
        this.img = img;
    }
}
