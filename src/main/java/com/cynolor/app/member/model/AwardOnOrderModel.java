/*
 * Supplies the award-on-order screen's data by requesting one page of obtained rewards from the
 * member service.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.ObtainReward;
import com.cynolor.app.member.contract.IAwardOnOrderContract;

import io.reactivex.Observable;

public class AwardOnOrderModel extends BaseModel implements IAwardOnOrderContract.Model {
    @Override
    public Observable<BaseHttpResult<ObtainReward>> getObtainReward(int page) {
        // Page size is fixed at 10, so only the page number comes from the caller.
        return RetrofitUtils.getMemberService().getObtainReward(page, 10);
    }
}
