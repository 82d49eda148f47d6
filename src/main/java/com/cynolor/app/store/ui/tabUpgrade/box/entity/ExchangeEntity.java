/*
 * Exchange options for a series: the source series and the list of targets it can be exchanged
 * into, each an ExchangeChildBean.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.entity;

import com.cynolor.app.base.util.CollectionUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeEntity {
    @SerializedName(value = "boxSeriesVO", alternate = "box_series_v_o")
    private ExchangeChildBean boxSeriesVO;
    @SerializedName(value = "exchangeTargetList", alternate = "exchange_target_list")
    private List<ExchangeChildBean> exchangeTargetList;

    /**
     * No fallback here: this returns null when box_series_v_o is absent, while the list getter
     * goes through CollectionUtil.getNotNull.
     */
    public ExchangeChildBean getBoxSeriesVO() {
        return boxSeriesVO;
    }

    public List<ExchangeChildBean> getExchangeTargetList() {
        return CollectionUtil.getNotNull(exchangeTargetList);
    }

}
