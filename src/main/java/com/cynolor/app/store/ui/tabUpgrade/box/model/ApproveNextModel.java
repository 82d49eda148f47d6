/*
 * Submits an approval decision for one subscription record by forwarding id, status and remark to
 * the store service, the same request ApproveModel.approve makes.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IApproveNextContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;

import io.reactivex.Observable;

public class ApproveNextModel extends BaseModel implements IApproveNextContract.Model {
    @Override
    public Observable<BaseHttpResult<SubscribeGoodsInfo>> approve(int id, int status, String remark) {
        return RetrofitUtils.getStoreService().approve(id, status, remark);
    }
}
