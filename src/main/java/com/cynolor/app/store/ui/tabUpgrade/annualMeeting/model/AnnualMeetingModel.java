/*
 * Model for the annual meeting screen. Each method forwards straight to the store service and
 * returns its Observable as is. There is no caching, mapping or threading here; the presenter adds
 * schedulers and subscribes.
 */
package com.cynolor.app.store.ui.tabUpgrade.annualMeeting.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.AnnualMeeting;
import com.cynolor.app.store.ui.tabUpgrade.annualMeeting.contract.IAnnualMeetingContract;

import io.reactivex.Observable;

@Deprecated
public class AnnualMeetingModel extends BaseModel implements IAnnualMeetingContract.Model {


    @Override
    public Observable<BaseHttpResult<AnnualMeeting>> getAnnualMeeting() {
        return RetrofitUtils.getStoreService()
                .getAnnualMeeting();
    }

    @Override
    public Observable<BaseHttpResult<String>> getActivityRule(String id) {
        // The id is forwarded unchanged.
        return RetrofitUtils.getStoreService()
                .getActivityRule(id);
    }
}
