/*
 * Supplies the pay result screen's network calls by forwarding to Retrofit services obtained from
 * RetrofitUtils. The pay service handles order detail and gift receive, the store service handles
 * ads and subject detail, and the account service handles the user profile. Each method returns
 * the service's Observable as is, with no caching or transformation, so the presenter applies
 * threading and lifecycle binding.
 */
package com.cynolor.app.pay.ui.payResult.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.PayDetail;
import com.cynolor.app.pay.ui.payResult.contract.IPayResultContract;
import com.cynolor.app.store.entity.GiftReceive;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;

import io.reactivex.Observable;

import java.util.List;

public class PayResultModel extends BaseModel implements IPayResultContract.Model {

    @Override
    public Observable<BaseHttpResult<PayDetail>> onGetPayDetail(String orderNo) {
        return RetrofitUtils.getPayService().onPayDetail(orderNo);
    }

    @Override
    public Observable<BaseHttpResult<GiftReceive>> onGetGiftReceive() {
        // Passes the fixed argument 22 to the gift receive endpoint; callers cannot change it.
        return RetrofitUtils.getPayService().getGiftReceive(22);
    }

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getAdsList() {
        return RetrofitUtils.getStoreService().getAds();
    }

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody requestBody) {
        // Unpacks the request body into separate limit, offset and subject id arguments, so
        // requestBody must not be null.
        return RetrofitUtils.getStoreService().getSubjectDetail(requestBody.getLimit(), requestBody.getOffset(), requestBody.getSubject_id());
    }

    @Override
    public Observable<BaseHttpResult<PersonMy>> getPersonMy() {
        return RetrofitUtils.getAccountService().getPersonMy();
    }

}
