/*
 * Maps each contract call directly onto the dynamic service from RetrofitUtils, with no caching or
 * transformation. Threading and subscription are left to the presenter.
 */
package com.cynolor.app.dynamic.ui.attentionFansList.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Follow;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.dynamic.ui.attentionFansList.contract.IAttentionFansListContract;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class AttentionFansListModel extends BaseModel implements IAttentionFansListContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Follow>>> getAttentionList(AttentionListRequestBody requestBody) {
        // The following list and the fans list differ only in endpoint. Both unpack the body into
        // limit, offset and uid, in that order.
        return RetrofitUtils.getDynamicService().getFollowingList(requestBody.getLimit(), requestBody.getOffset(), requestBody.getUid());
    }

    @Override
    public Observable<BaseHttpResult<List<Follow>>> getFansList(AttentionListRequestBody requestBody) {
        return RetrofitUtils.getDynamicService().getFollowedList(requestBody.getLimit(), requestBody.getOffset(), requestBody.getUid());
    }

    @Override
    public Observable<BaseHttpResult<Attention>> addAttention(String uid) {
        return RetrofitUtils.getDynamicService().doFollowingAdd(uid);
    }

    /**
     * Returns a raw BaseHttpResult because no typed payload from the removal response is read.
     */
    @Override
    public Observable<BaseHttpResult> delAttention(String uid) {
        return RetrofitUtils.getDynamicService().doFollowingRemove(uid);
    }
}
