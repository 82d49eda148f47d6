/*
 * Holds one ad block of the home layout: a template type string, a sort value and the goods shown
 * in it. getItemType turns the template string into the numeric view type that a multi-item list
 * adapter uses to pick a layout.
 */
package com.cynolor.app.bhs.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BHSAdCenter implements MultiItemEntity {
    /**
     * id : ifb-5ddff3f2b4c7a75d558d4fce
     */

    public String id;
    /**
     * LEFT_RIGHT
     * LEFT_BIG_RIGHT_SMALL
     * BIG_BIG_SMALL
     * RIGHT_BIG_LEFT_SMALL
     * LEFT_MIDDLE_RIGHT
     * RAIL
     */
    public String templateType;
    public int sort;

    public List<BHSGoods> items;

    @Override
    public int getItemType() {
        // Each of the six known template strings maps to its own view type from 0 to 5, so
        // RIGHT_BIG_LEFT_SMALL gives 5.
        switch (templateType) {
            case "LEFT_RIGHT":
                return 0;
            case "BIG_BIG_SMALL":
                return 1;
            case "LEFT_MIDDLE_RIGHT":
                return 2;
            case "RAIL":
                return 3;
            case "LEFT_BIG_RIGHT_SMALL":
                return 4;
            case "RIGHT_BIG_LEFT_SMALL":
                return 5;
        }
        // Any other string also gives 0, so it is drawn with the LEFT_RIGHT layout.
        return 0;
    }
}
