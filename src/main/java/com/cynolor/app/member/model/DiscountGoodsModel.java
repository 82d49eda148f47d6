package com.cynolor.app.member.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.contract.IDiscountGoodsContract;

import io.reactivex.Observable;

public class DiscountGoodsModel extends BaseModel implements IDiscountGoodsContract.Model {
    @Override
    public Observable<BaseHttpResult<FreeGetBean>> getDiscountGoodsList(int discountType, String memberCardType) {
        // The memberCardType is forwarded unchanged; MemberCenterModel calls the same service
        // method with an empty one instead.
        return RetrofitUtils.getMemberService().getGoodsList(discountType, memberCardType);
    }
}
