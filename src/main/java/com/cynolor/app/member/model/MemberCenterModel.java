/*
 * Backs the member center screen with two member-service requests: the member card info, and the
 * discount goods list for a discount type.
 */
package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.contract.IMemberCenterContract;

import io.reactivex.Observable;

public class MemberCenterModel extends BaseModel implements IMemberCenterContract.Model {
    @Override
    public Observable<BaseHttpResult<MemberCenterBean>> getMemberCenter() {
        // MemberPayModel.getMemberCenter calls this same endpoint, so both screens get the same
        // response type.
        return RetrofitUtils.getMemberService().getMemberCardInfo();
    }

    @Override
    public Observable<BaseHttpResult<FreeGetBean>> getDiscountGoodsList(int discountType) {
        // Always sends an empty memberCardType; use DiscountGoodsModel when one is needed.
        return RetrofitUtils.getMemberService().getGoodsList(discountType, "");
    }
}
