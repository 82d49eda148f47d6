/*
 * Common selection contract that BoxGoods and BoxMarkupGoods both implement.
 */
package com.cynolor.app.box.bean;

public interface BoxSelect {
    boolean isSelect();

    void setSelect(boolean select);

    String getGoodsId();

    int getCount();

    boolean isUpshelf();
}
