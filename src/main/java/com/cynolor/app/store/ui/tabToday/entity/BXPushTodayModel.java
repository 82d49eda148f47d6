/*
 * List row for the push-today best sellers, with times for the current round's start, end,
 * countdown, remaining time and next start.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;

import java.util.List;

/**
 * 爆销（尖货）
 */
public class BXPushTodayModel extends BaseBxModel<List<BestSeller>> {

    public String crushId;

    public long startTime;

    public long endTime;

    /**
     * 距离第一次倒计时
     */
    public long countDown;

    public long remainingTime;

    /**
     * 下场时间
     */
    public long nextStartTime;

    @Override
    public int getItemType() {
        return 1013;
    }

}
