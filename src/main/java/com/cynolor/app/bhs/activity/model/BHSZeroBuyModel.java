/*
 * Model for the zero-buy screen that gathers six calls across three services. The goods list,
 * goods record, banners and privilege URL come from the BHS service, the VIP link comes from the
 * store service, and invite-code submission goes to the account service. Each method returns the
 * service's Observable without subscribing, and the calls share no state.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSZeroBuyContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.HomeVip;

import io.reactivex.Observable;

import java.util.List;

public class BHSZeroBuyModel extends BaseModel implements IBHSZeroBuyContract.Model {

    @Override
    public Observable<BaseHttpResult<BHSGoods>> getZeroGoodsList(int pageNo, int pageSize) {
        // Paging is by int pageNo and pageSize, taken straight from the caller.
        return RetrofitUtils.getBHSService().getZeroGoodsList(pageNo,pageSize);
    }

    @Override
    public Observable<BaseHttpResult<BHSGoods>> sangiftGoodsRecord() {
        return RetrofitUtils.getBHSService().sangiftGoodsRecord();
    }

    @Override
    public Observable<BaseHttpResult<List<BHSGoods>>> getBannerList(String position) {
        return RetrofitUtils.getBHSService().getBannerList(position);
    }

    @Override
    public Observable<BaseHttpResult<HomeVip>> getVipUrl(int userRole) {
        return RetrofitUtils.getStoreService().getHomeVIP(userRole);
    }

    @Override
    public Observable<BaseHttpResult<BHSPrivilegeUrl>> getPrivilegeUrl(BHSPrivilegeUrlRequestBody bhsPrivilegeUrlRequestBody) {
        // This unpacks the same ten fields as BHSGoodsDetailsModel.getPrivilegeUrl, so keep the
        // two in step when the service signature changes.
        return RetrofitUtils.getBHSService().getPrivilegeUrl(bhsPrivilegeUrlRequestBody.inviteCode,bhsPrivilegeUrlRequestBody.couponLink,bhsPrivilegeUrlRequestBody.actualPrice,bhsPrivilegeUrlRequestBody.commission,
                bhsPrivilegeUrlRequestBody.goodsId,bhsPrivilegeUrlRequestBody.hasCoupon,bhsPrivilegeUrlRequestBody.imageUrl,bhsPrivilegeUrlRequestBody.originalPrice,bhsPrivilegeUrlRequestBody.platform,bhsPrivilegeUrlRequestBody.title);
    }

    @Override
    public Observable<BaseHttpResult> submitInviteCode(String inviteCode) {
        // Goes to the account service and returns the raw BaseHttpResult type, so no typed payload
        // comes back.
        return RetrofitUtils.getAccountService().submitInviteCode(inviteCode);
    }
}
