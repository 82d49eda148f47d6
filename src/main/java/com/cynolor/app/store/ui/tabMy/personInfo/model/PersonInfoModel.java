/*
 * Model for the profile screen that reads PersonInfo from the account service. It turns update
 * requests into a String map and posts that map through the account service's updateInfo call.
 * Both overloads return unsubscribed observables.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonInfoContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonInfoModel extends BaseModel implements IPersonInfoContract.Model {


    @Override
    public Observable<BaseHttpResult<PersonInfo>> getPersonInfo() {
        return RetrofitUtils.getAccountService().getPersonInfo();
    }

    @Override
    public Observable<BaseHttpResult> updateInfo(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return RetrofitUtils.getAccountService().updateInfo(map);
    }

    @Override
    public Observable<BaseHttpResult> updateInfo(String[]... params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> map = new HashMap<>();
        if (map != null) {
            // Each pair becomes one map entry, with the key from index 0 and the value from index
            // 1. A repeated key keeps its last value, so {"k","1"},{"k","2"} sends k=2. An array
            // shorter than two elements throws ArrayIndexOutOfBoundsException, and with no pairs
            // an empty map is sent.
            for (String[] array : params) {
                map.put(array[0], array[1]);
            }
        }
        return RetrofitUtils.getAccountService().updateInfo(map);
    }
}
