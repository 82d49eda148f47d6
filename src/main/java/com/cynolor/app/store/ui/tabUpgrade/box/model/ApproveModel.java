/*
 * Fetches the approval list of goods subscriptions page by page and submits an approval decision,
 * both through the store service. getList replaces a marker user id with null before the call,
 * while approve forwards its arguments unchanged.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IApproveContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;

import io.reactivex.Observable;

import java.util.List;

public class ApproveModel extends BaseModel implements IApproveContract.Model {
    @Override
    public Observable<BaseHttpResult<List<SubscribeGoodsInfo>>> getList(int userId, String mobile, int pageNum, int pageSize) {
        // Integer.MAX_VALUE acts as a marker and goes out as a null user id; any other value,
        // including 0 or a negative, is sent as is.
        if (userId == Integer.MAX_VALUE) {
            return RetrofitUtils.getStoreService().getApproveList(null, mobile, pageNum, pageSize);
        } else {
            return RetrofitUtils.getStoreService().getApproveList(userId, mobile, pageNum, pageSize);
        }
    }

    @Override
    public Observable<BaseHttpResult<SubscribeGoodsInfo>> approve(int id, int status, String remark) {
        return RetrofitUtils.getStoreService().approve(id, status, remark);
    }
}
