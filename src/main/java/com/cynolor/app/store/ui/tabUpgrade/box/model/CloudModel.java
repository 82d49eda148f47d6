/*
 * Loads the two paged lists of the cloud-warehouse screen, subscription applications and
 * subscription orders, from the store service. Both methods follow one rule: a user id equal to
 * Integer.MAX_VALUE is replaced by null before the request, and any other id is sent as given.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ICloudContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 云仓那里-云仓管理
 */

public class CloudModel extends BaseModel implements ICloudContract.Model {

    @Override
    public Observable<BaseHttpResult<List<SubscribeGoodsInfo>>> getApplyList(int userId, int page, int size) {
        // Example: getApplyList(Integer.MAX_VALUE, 1, 20) requests page 1 of size 20 with a null
        // user id, while getApplyList(7, 1, 20) sends 7.
        if (userId == Integer.MAX_VALUE) {
            return RetrofitUtils.getStoreService().getApplySubscribeList(null, page, size);
        } else {
            return RetrofitUtils.getStoreService().getApplySubscribeList(userId, page, size);
        }
    }

    @Override
    public Observable<BaseHttpResult<List<OrderItem>>> getOrderList(int userId, int page, int size) {
        // This is the same marker check as in getApplyList; the two must use the same marker
        // value.
        if (userId == Integer.MAX_VALUE) {
            return RetrofitUtils.getStoreService().getOrderSubscribeList(null, page, size);
        } else {
            return RetrofitUtils.getStoreService().getOrderSubscribeList(userId, page, size);
        }
    }

}
