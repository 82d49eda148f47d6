/*
 * Row of type 1014 whose inherited data is untyped. It carries two public lists,
 * directSalesRankingDTOS and zhongCaoRecommendList, and a refresh flag that starts true.
 */
package com.cynolor.app.store.ui.tabToday.entity;

import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;

import java.util.List;

public class BxRecommendModel extends BaseBxModel {

    private boolean isRefresh = true;

    public List<BxSalesRanking> directSalesRankingDTOS;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public List<BussinessCollegeMaterial> zhongCaoRecommendList;


    @Override
    public int getItemType() {
        return 1014;
    }
}
