/*
 * Implements the person-details Model by forwarding each call straight to the dynamic service from
 * RetrofitUtils, returning its Observable untouched so that scheduling, lifecycle binding and
 * subscription stay with the presenter.
 */
package com.cynolor.app.dynamic.ui.personDetails.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Persion;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.dynamic.ui.personDetails.contract.IPersonDetailsContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public class PersonDetailsModel extends BaseModel implements IPersonDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<Persion>> getPersonInfo(AttentionListRequestBody body) {
        // Only limit, offset and uid are read from the body, in that order; a null body throws
        // NullPointerException here before any request is built.
        return RetrofitUtils.getDynamicService().getPersionDetails(body.getLimit(), body.getOffset(), body.getUid());
    }

    @Override
    public Observable<BaseHttpResult> addLiked(String targetId) {
        return RetrofitUtils.getDynamicService().noteLikeAdd(targetId);
    }

    @Override
    public Observable<BaseHttpResult> delLiked(String targetId) {
        // Likes take a target id while the follow calls take a user uid; each value is passed
        // through unchecked.
        return RetrofitUtils.getDynamicService().noteLikeRemove(targetId);
    }

    @Override
    public Observable<BaseHttpResult<Attention>> addAttention(String userUid) {
        return RetrofitUtils.getDynamicService().doFollowingAdd(userUid);
    }

    @Override
    public Observable<BaseHttpResult> delAttention(String userUid) {
        return RetrofitUtils.getDynamicService().doFollowingRemove(userUid);
    }
}
