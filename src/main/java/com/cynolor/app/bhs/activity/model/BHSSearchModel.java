/*
 * Model for the search screen that fetches hot keywords and the platform list from the BHS
 * service, returning each Observable for the caller to subscribe to.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSSearchContract;
import com.cynolor.app.bhs.entity.BHSHotKeyWords;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class BHSSearchModel extends BaseModel implements IBHSSearchContract.Model {

    @Override
    public Observable<BaseHttpResult<BHSHotKeyWords>> getHotKeywords() {
        return RetrofitUtils.getBHSService().getHotKeywords();
    }

    @Override
    public Observable<BaseHttpResult<List<BHSRecType>>> getPlatformList() {
        // This is the same call as BHSSearchResultModel.getPlatformList, so both screens receive
        // the same List<BHSRecType> type.
        return RetrofitUtils.getBHSService().getPlatformList();
    }
}
