/*
 * Builds the invite screen's two requests on the store service. The group detail request passes
 * the order, user and city ids through in the same order, and the ads list takes no arguments.
 * Both Observables are returned unsubscribed, leaving scheduling and result handling to
 * InviteGroupBuyingPresenter.
 */
package com.cynolor.app.store.ui.groupBuying.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.groupBuying.contract.IInviteGroupBuyingContract;

import io.reactivex.Observable;

import java.util.List;

public class InviteGroupBuyingModel extends BaseModel implements IInviteGroupBuyingContract.Model {

    @Override
    public Observable<BaseHttpResult<GroupDetail>> getGroupBuyDetail(String orderId, String uid, String cityId) {
        return RetrofitUtils.getStoreService().getGroupDetail(orderId, uid, cityId);
    }

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getAdsList() {
        return RetrofitUtils.getStoreService().getAds();
    }
}
