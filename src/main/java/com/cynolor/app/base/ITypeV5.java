/*
 * Holds home page codes: tab kinds 1 to 4, plans 1 and 2, and native tabs as negative numbers.
 */
package com.cynolor.app.base;

/**
 * consumer 首页类型
 */
public interface ITypeV5 {
    interface HomeTab{
        int NONE = 1;
        int H5 = 2;
        int NAVITE = 3;
        int MICAPP = 4;
    }

    interface Home{
        int plan_A = 1;
        int PLAN_B = 2;
    }

    interface HomeNaviteTab{
        int HOME = -1;
        int CATE = -2;
    }
}
