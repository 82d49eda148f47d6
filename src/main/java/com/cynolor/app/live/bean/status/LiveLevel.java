/*
 * User level codes read by the chat message entity for badge text and color; level 2 has no case
 * there.
 */
package com.cynolor.app.live.bean.status;

public class LiveLevel {

    //萌新
    public static final int LEVEL_NEW = 1;

    //无数据
    public static final int LEVEL_EMPTY = 2;

    //已剁手
    public static final int LEVEL_BUY = 3;

    //剁手大户
    public static final int LEVEL_BUY_A_LOT = 4;

}
