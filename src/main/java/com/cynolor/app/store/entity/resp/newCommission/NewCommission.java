/*
 * Holds commission and earnings amounts as doubles and a list of titled URLs. getUrlByTitle
 * searches that list for a matching title.
 */
package com.cynolor.app.store.entity.resp.newCommission;

import java.util.List;

public class NewCommission {
    public double totalCommission;
    public double bihsValidFee;
    public double sangiftCommissionDay;
    public double todayOrderMoney;
    public double earningday;
    public double earningmonth;
    public double personalMoney;
    public double teamMoneyField;
    public List<BaseUrl> url;

    /**
     * Returns the url of the first entry whose title equals type and skips null entries. It
     * returns an empty string when the list is null or nothing matches, and each non-null entry
     * needs a non-null title.
     */
    public String getUrlByTitle(String type) {
        if (url != null)
            for (BaseUrl url : url) {
                if (url != null && url.title.equals(type)) {
                    return url.url;
                }
            }
        return "";
    }

    public class BaseUrl {
        public String title;
        public String url;
    }
}
