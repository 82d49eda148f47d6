/*
 * Counts of top-director applications by state, with field names as JSON keys.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

public class TopDirectorApplyNumber {

    /**
     * 已取消
     */
    public int cancel_number;
    /**
     * 已完成
     */
    public int completed_number;
    /**
     * 待付款
     */
    public int paying_number;
}
