/*
 * Backs the full-gift subject screen: loading the gift list, loading one goods item's details and
 * adding items to the bag, each forwarded to the store service with its Observable returned as is.
 */
package com.cynolor.app.store.ui.fullpresent.model;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.fullpresent.bean.subject.FullGiftBean;
import com.cynolor.app.store.ui.fullpresent.contract.IFullPresentSubjectContract;

import io.reactivex.Observable;

public class FullPresentSubjectModel extends BaseModel implements IFullPresentSubjectContract.Model {

    @Override
    public Observable<BaseHttpResult<FullGiftBean>> getData(int page, int rows) {
        // page and rows are not passed on, so every call makes the same unpaged request.
        return RetrofitUtils.getStoreService().getFullPresentSubject();
    }

    @Override
    public Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody requestBody) {
        // Unpacks the request body's five fields into the service's separate arguments, in this
        // order.
        return RetrofitUtils.getStoreService().getGoodsDetails(requestBody.goods_id, requestBody.activity_id, requestBody.goods_type, requestBody.from_type, requestBody.pack_type);
    }

    @Override
    public Observable<BaseHttpResult<Boolean>> addFullPresentBag(AddFullPresentBagBody body) {
        // Unlike FullPresentBagModel, which sets true, adding from this screen sends overlay mode
        // false.
        body.setOverlayMode(false);
        return RetrofitUtils.getStoreService().addFullPresentBag(RequestBodyUtils.changeAddParams(body));
    }
}
