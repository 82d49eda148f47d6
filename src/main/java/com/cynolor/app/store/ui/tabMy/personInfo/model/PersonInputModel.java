/*
 * Wraps a single key/value pair in a one-entry map, posts it through the account service's
 * updateInfo, and returns the unsubscribed observable to the presenter.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonInputContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PersonInputModel extends BaseModel implements IPersonInputContract.Model {

    @Override
    public Observable<BaseHttpResult> updateInfo(String key, String value) {
        Map<String, String> map = new HashMap<>();
        // HashMap accepts a null key or value, so nulls are passed on as they are.
        map.put(key, value);
        return RetrofitUtils.getAccountService().updateInfo(map);
    }
}
