/*
 * Backs the screen that lists presents for an association and adds a present, forwarding each call
 * to the store service and returning its Observable as is.
 */
package com.cynolor.app.store.ui.fullpresent.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.fullpresent.bean.present.AddPresentBody;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentBean;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentGoodsContract;

import io.reactivex.Observable;

public class FullPresentGoodsModel extends BaseModel implements IFullPresentGoodsContract.Model {

    @Override
    public Observable<BaseHttpResult<FullPresentBean>> getData(String associationId) {
        // Uses the one-argument getFullPresentGoods, keyed only by association id.
        return RetrofitUtils.getStoreService().getFullPresentGoods(associationId);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addPresent(AddPresentBody body) {
        // The body is converted by RequestBodyUtils.changeAddParams before being sent.
        return RetrofitUtils.getStoreService().addPresent(RequestBodyUtils.changeAddParams(body));
    }
}
