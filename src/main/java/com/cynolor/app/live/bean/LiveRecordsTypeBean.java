/*
 * Live record row for a multi-type list adapter, adding a view type, a background resource, the
 * first live position and image size to the record data.
 */
package com.cynolor.app.live.bean;

import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class LiveRecordsTypeBean extends LiveRecordsBean implements MultiItemEntity {

    private int itemType;//item type
    private int bgRes;//背景资源
    private int firsLivePosition;//正在直播第一个下标

    private int imgWidth;//图片宽
    private int imgHeight;//图片高


    /**
     * A non-zero type set explicitly wins; otherwise the live status is used as the view type, so
     * a record with status 3 and no set type renders as type 3.
     */
    @Override
    public int getItemType() {
        if (itemType != 0)
            return itemType;
        return getLiveStatus();
    }


    /**
     * Height 0 means unset and falls back to 213dp converted to pixels; the width has no such
     * fallback and stays 0.
     */
    public int getImgHeight() {
        return imgHeight == 0 ?  DensityUtil.dp2px(213f) : imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public int getBgRes() {
        return bgRes;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getFirsLivePosition() {
        return firsLivePosition;
    }

    public void setFirsLivePosition(int firsLivePosition) {
        this.firsLivePosition = firsLivePosition;
    }

}
