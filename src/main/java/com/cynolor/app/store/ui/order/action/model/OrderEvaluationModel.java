/*
 * Supplies the evaluation model by handing each call straight to the store service obtained from
 * RetrofitUtils, so each method returns that service's Observable with no caching or
 * transformation of its own.
 */
package com.cynolor.app.store.ui.order.action.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.OrderDetail;
import com.cynolor.app.store.ui.order.action.contract.IOrderEvaluationContract;

import io.reactivex.Observable;

import java.util.List;

public class OrderEvaluationModel extends BaseModel implements IOrderEvaluationContract.Model {
    @Override
    public Observable<BaseHttpResult<List<OrderDetail>>> getOrderDetail(String orderId) {
        return RetrofitUtils.getStoreService().getOrderDetailEval(orderId);
    }

    @Override
    public Observable<BaseHttpResult> submitOrderEval(String orderId, String eval) {
        // The eval argument is passed through as given; the activity builds it as a JSON array
        // holding one score entry per listed item.
        return RetrofitUtils.getStoreService().submitOrderEval(orderId, eval);
    }
}
