/*
 * Supplies the data layer for a full-present bag: fetching it by id, deleting from it and adding
 * to it, each by passing straight through to the store service. Request bodies go through
 * RequestBodyUtils.changeAddParams before sending, and the service's Observable is returned
 * unchanged, so subscription and threading stay with the caller.
 */
package com.cynolor.app.store.ui.fullpresent.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.DeleteFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.bag.FullPresentBag;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentBagContract;

import io.reactivex.Observable;

public class FullPresentBagModel extends BaseModel implements IFullPresentBagContract.Model {

    @Override
    public Observable<BaseHttpResult<FullPresentBag>> getData(String id) {
        return RetrofitUtils.getStoreService().getFullPresentBag(id);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> delete(DeleteFullPresentBagBody body) {
        return RetrofitUtils.getStoreService().deleteFullPresentBag(RequestBodyUtils.changeAddParams(body));
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addFullPresentBag(AddFullPresentBagBody body) {
        //覆盖模式
        body.setOverlayMode(true);
        // The flag is written into the caller's body before conversion so the sent request carries
        // true, and the body object stays modified afterwards.
        return RetrofitUtils.getStoreService().addFullPresentBag(RequestBodyUtils.changeAddParams(body));
    }
}
