/*
 * Best-seller activity window: a crush id, start, next start, end and remaining times as longs,
 * and its BestSeller entries.
 */
package com.cynolor.app.store.entity.resp.homeTodayHot;

import java.io.Serializable;
import java.util.List;

public class HomeInfoSeller implements Serializable {
    public String crushId;
    public long startTime;
    public long nextStartTime;
    public long endTime;
    public long remainingTime;
    public List<BestSeller> bestSellerRespDTOs;
}
