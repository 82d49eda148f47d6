/*
 * Holds one freight result: a support code, message, key, freight amount and optional interval
 * details. isSell and getFerightText both branch on supported, which defaults to SUPPORT, while
 * pinkAge defaults to true.
 */
package com.cynolor.app.store.entity.resp;

import java.util.List;

public class FreightCalculateList {
    public boolean pinkAge = true;
    public static final int UN_FIND = -1;
    public static final int UN_SUPPORT = 0;
    public static final int SUPPORT = 1;
    public int supported = SUPPORT;//0表示不支持，1表示支持
    public String msg;
    public String key;
    public float freight;
    public String unsupported;
    public String freightText;
    public List<FreightIntervalDetail> freightIntervalDetails;

    public List<FreightIntervalDetail> getFreightIntervalDetails() {
        return freightIntervalDetails;
    }

    public void setFreightIntervalDetails(List<FreightIntervalDetail> freightIntervalDetails) {
        this.freightIntervalDetails = freightIntervalDetails;
    }

    /**
     * 是否能售卖
     *
     * @return
     */
    public boolean isSell() {
        // Only UN_SUPPORT (0) blocks a sale; UN_FIND, SUPPORT and any other code, such as 5, count
        // as sellable.
        switch (supported) {
            case UN_FIND:
            case SUPPORT:
                return true;
            case UN_SUPPORT:
                return false;
            default:
                return true;
        }
    }


    public String getFerightText() {
        // Stays empty for any code other than the three constants.
        String text ="";
        switch (supported){
            case UN_FIND:
                 text = "快递包邮";  break;
            case UN_SUPPORT:
                 text = "该地区暂不支持配送";  break;
            case SUPPORT:
                // When pinkAge is true, SUPPORT shows the same text as UN_FIND. When false, float
                // concatenation keeps a decimal, so a freight of 10 shows as 10.0 in the postage
                // text.
                if(pinkAge){
                     text = "快递包邮";
                }else {
                  text ="邮费：" +freight+"元";
                }
                break;
        }
        return text;
    }

}
