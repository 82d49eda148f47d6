package com.cynolor.app.store.entity.resp;

/**
 * One row of a freight template's rules: goods count range, first fee and continuation fee.
 */
public class FreightIntervalDetail {

    private String goodsNumberRange;
    private String firstFeeStr;
    private String continuationFeeStr;

    public String getGoodsNumberRange() {
        return goodsNumberRange;
    }

    public String getFirstFeeStr() {
        return firstFeeStr;
    }

    public String getContinuationFeeStr() {
        return continuationFeeStr;
    }
}
