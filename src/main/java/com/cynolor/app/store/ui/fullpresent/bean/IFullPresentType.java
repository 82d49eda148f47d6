/*
 * Groups string and int constants under nested annotation types used only as namespaces. IType
 * names the promotion rules by value, and IAdapterType gives list item view types.
 */
package com.cynolor.app.store.ui.fullpresent.bean;

public interface IFullPresentType {
    @interface IType {
        String FULL_PRICE = "FULL_PRICE";
        String FULL_NUM = "FULL_NUM";
        String EVERY_FULL_PRICE = "EVERY_FULL_PRICE";
        String EVERY_FULL_NUM = "EVERY_FULL_NUM";
    }

    /**
     * Codes returned by getItemType, such as 1101 for bag goods and 1102 for awards; values must
     * stay distinct across all rows of one list.
     */
    @interface IAdapterType {
        int TYPE_SUBJECT_HEAD = 1000;
        int TYPE_SUBJECT_TIME = 1001;
        int TYPE_GOODS = 1002;
        int TYPE_SUBJECT_GOODS = 1003;
        int TYPE_BAG_HEAD = 1100;
        int TYPE_BAG_GOODS = 1101;
        int TYPE_AWARDS_GOODS = 1102;
        int TYPE_FULL_PRESENT_GOODS = 1200;
        int TYPE_GOODS_TITLE = 1201;
    }

    /**
     * Shares the values 1 and 2 with ITitleType, so the code alone cannot tell head and title
     * kinds apart.
     */
    @interface IHeadType {
        int TYPE_FULL_PRESENT_BAR = 1;
        int TYPE_PRESENT = 2;
    }

    @interface ITitleType {
        int TYPE_FULL_PRESENT_BAR = 1;
        int TYPE_PRESENT = 2;
    }
}
