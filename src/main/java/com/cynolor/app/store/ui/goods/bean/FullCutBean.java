/*
 * Head row of a full-cut promotion list, carrying the promotion name, end time, seconds left and
 * the promotion's goods. getItemType returns TYPE_ADAPTER_HEAD, while each nested goods bean
 * returns TYPE_ADAPTER_DATA, so one adapter can mix head rows and goods rows in a single list.
 */
package com.cynolor.app.store.ui.goods.bean;

import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.goods.adapter.FullCutAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 满减活动: head row of the full-cut list (name, end time, seconds left) with its goods.
 */
public class FullCutBean implements MultiItemEntity {

    private String promotionName;
    private String endTime;
    /**
     * 剩余秒数
     */
    private long seconds;
    private List<FullCutGoodsDtosBean> fullCutGoodsDtos;

    /**
     * Set on the client: true when this head came with a refresh.
     */
    private boolean refresh;

    public String getPromotionName() {
        return promotionName;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getSeconds() {
        return seconds;
    }

    /**
     * Seconds and refresh are the only fields with setters here; name, end time and goods can't be
     * changed through this class.
     */
    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public List<FullCutGoodsDtosBean> getFullCutGoodsDtos() {
        return fullCutGoodsDtos;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public int getItemType() {
        return FullCutAdapter.TYPE_ADAPTER_HEAD;
    }

    /**
     * Goods row of the promotion: it extends Goods, adds an image URL and reports
     * TYPE_ADAPTER_DATA as its item type.
     */
    public static class FullCutGoodsDtosBean extends Goods {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        @Override
        public int getItemType() {
            return FullCutAdapter.TYPE_ADAPTER_DATA;
        }
    }
}
