/*
 * Loads the PersonInfo used for sharing by passing the given key to the store service's share info
 * call and returning that observable to the caller.
 */
package com.cynolor.app.store.ui.message.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.ui.message.contract.IShareInfoContract;

import io.reactivex.Observable;

public class ShareInfoModel extends BaseModel implements IShareInfoContract.Model {

    @Override
    public Observable<BaseHttpResult<PersonInfo>> getPersonInfo(String key) {
        return  RetrofitUtils.getStoreService().getShareInfo(key);
    }

}
