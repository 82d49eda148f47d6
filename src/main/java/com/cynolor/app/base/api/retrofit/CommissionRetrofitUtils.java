/*
 * Creates one CommissionService from CommissionBaseRetrofit's getRetrofit() on the first
 * getService call and returns that cached instance afterwards.
 */
package com.cynolor.app.base.api.retrofit;

import com.cynolor.app.base.api.service.CommissionService;

public class CommissionRetrofitUtils extends CommissionBaseRetrofit {

    private static CommissionService commissionService;

    public static CommissionService getService() {
        if (commissionService == null) {
            commissionService = getRetrofit().create(CommissionService.class);
        }
        return commissionService;
    }
}
