/*
 * Counts of restocking approvals by state; the field names double as JSON keys for
 * BoxHome.approve_number_vo.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

public class ApproveNumber {

    /**
     * 审核拒绝
     */
    public int approve_rejective_number;
    /**
     * 已批准
     */
    public int approved_number;
    /**
     * 审核中
     */
    public int approving_number;
}
