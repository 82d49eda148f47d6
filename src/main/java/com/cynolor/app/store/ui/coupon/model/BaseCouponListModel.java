/*
 * Supplies coupon list pages by passing page, size and status unchanged to the store service that
 * RetrofitUtils returns. The observable comes back without scheduling or subscription, which the
 * presenter adds.
 */
package com.cynolor.app.store.ui.coupon.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.ui.coupon.contract.IBaseCouponListContract;

import io.reactivex.Observable;

public class BaseCouponListModel extends BaseModel implements IBaseCouponListContract.Model {

    @Override
    public Observable<BaseHttpResult<CouponItem>> getCouponList(int page, int size,int status) {
        return RetrofitUtils.getStoreService().getCouponList(page, size,status);
    }
}
