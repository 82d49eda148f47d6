/*
 * Counts of restocking applications by outcome; the field names double as JSON keys, and BoxHome
 * holds one as apply_number_vo.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

public class ApplyNumber {

    /**
     * 申请成功
     */
    public int apply_approved_number;
    /**
     * 申请取消
     */
    public int apply_cancel_number;
    /**
     * 申请失败
     */
    public int apply_rejective_number;
    /**
     * 申请审核中
     */
    public int applying_number;
}
