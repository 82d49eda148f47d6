/*
 * Fetches one page of after-sale goods by forwarding the page number and status to the store
 * service's getAfterListList. The returned Observable is passed back unchanged, so scheduling and
 * errors are left to the caller.
 */
package com.cynolor.app.store.ui.refunds.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;
import com.cynolor.app.store.ui.refunds.contract.IOrderTabListRefundsContract;

import io.reactivex.Observable;

import java.util.List;

public class OrderTabListRefundsModel extends BaseModel implements IOrderTabListRefundsContract.Model {
    @Override
    public Observable<BaseHttpResult<List<AfterSaleGoods>>> getOrderList(int currentPage, int order_status) {
        return RetrofitUtils.getStoreService().getAfterListList(currentPage, order_status);
    }
}
