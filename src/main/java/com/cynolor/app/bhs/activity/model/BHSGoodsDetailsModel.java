/*
 * Model for the goods-details screen that unpacks request-body objects into the flat argument
 * lists the remote services expect, and returns each call's Observable without subscribing. Most
 * calls go to the BHS service; only the VIP-link lookup goes to the store service. The methods
 * share no state, so the presenter may call them in any order and more than once.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSGoodsDetailsContract;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsLiveRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.entity.BHSActivityFullGive;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.HomeVip;

import io.reactivex.Observable;

import java.util.Map;

public class BHSGoodsDetailsModel extends BaseModel implements IBHSGoodsDetailsContract.Model {

    @Override
    public Observable<BaseHttpResult<BHSGoods>> getGoodsDetails(BHSGoodsRequestBody bhsGoodsRequestBody) {
        // Only goodsId, platform and activityType are read from the body; a null body throws
        // NullPointerException before any request is built.
        return RetrofitUtils.getBHSService().getGoodsDetails(bhsGoodsRequestBody.goodsId,bhsGoodsRequestBody.platform,bhsGoodsRequestBody.activityType);
    }

    @Override
    public Observable<BaseHttpResult<BHSPrivilegeUrl>> getPrivilegeUrl(BHSPrivilegeUrlRequestBody bhsPrivilegeUrlRequestBody) {
        // Ten fields are passed positionally in the order the service method declares them, so a
        // change to either side must be made on both, and swapping two same-typed fields would
        // still compile.
        return RetrofitUtils.getBHSService().getPrivilegeUrl(bhsPrivilegeUrlRequestBody.inviteCode,bhsPrivilegeUrlRequestBody.couponLink,bhsPrivilegeUrlRequestBody.actualPrice,bhsPrivilegeUrlRequestBody.commission,
        bhsPrivilegeUrlRequestBody.goodsId,bhsPrivilegeUrlRequestBody.hasCoupon,bhsPrivilegeUrlRequestBody.imageUrl,bhsPrivilegeUrlRequestBody.originalPrice,bhsPrivilegeUrlRequestBody.platform,bhsPrivilegeUrlRequestBody.title);
    }

    @Override
    public Observable<BaseHttpResult<Object>> sangiftGoodsLock(String goodsId) {
        return RetrofitUtils.getBHSService().sangiftGoodsLock(goodsId);
    }

    @Override
    public Observable<BaseHttpResult<BHSGoods>> sangiftGoodsRecord() {
        return RetrofitUtils.getBHSService().sangiftGoodsRecord();
    }

    @Override
    public Observable<BaseHttpResult<HomeVip>> getVipUrl(int userRole) {
        // Goes to the store service, not the BHS service, with userRole passed through as given.
        return RetrofitUtils.getStoreService().getHomeVIP(userRole);
    }

    @Override
    public Observable<BaseHttpResult<Map<String, Object>>> isAnchorOrSelected(BHSGoodsLiveRequestBody bHSGoodsLiveRequestBody) {
        return RetrofitUtils.getBHSService().isAnchorOrSelected(bHSGoodsLiveRequestBody.goodsId,bHSGoodsLiveRequestBody.platform);
    }

    @Override
    public Observable<BaseHttpResult> selectionGoodsAddOrRemove(BHSGoodsLiveRequestBody bHSGoodsLiveRequestBody) {
        // Unlike isAnchorOrSelected, this also sends the body's operation field, ahead of goodsId
        // and platform.
        return RetrofitUtils.getBHSService().selectionGoodsAddOrRemove(bHSGoodsLiveRequestBody.operation,bHSGoodsLiveRequestBody.goodsId,bHSGoodsLiveRequestBody.platform);
    }

    @Override
    public Observable<BaseHttpResult<BHSActivityFullGive>> getFullByPrice(Double actualPrice) {
        return RetrofitUtils.getBHSService().getFullByPrice(actualPrice);
    }
}
