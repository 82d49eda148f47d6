/*
 * Carries a page-exit type string; isFinish and isBack compare it with the two constants.
 */
package com.cynolor.app.store.entity.resp.h5;

/**
 * 嘿客返回或关闭页面。
 *
 *  return：返回上一页
 *  close：关闭当前页面
 */
public class H5Back {
    public String type;
    public static String BACK = "return";
    public static String FINISH = "close";
    /**
     * Returns false when type is null.
     */
    public boolean isFinish(){
        return FINISH.equals(type);
    }
    public boolean isBack(){
        return BACK.equals(type);
    }
}
