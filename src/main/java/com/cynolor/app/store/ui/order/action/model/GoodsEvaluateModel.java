/*
 * Backs goods evaluation with three store-service calls, each returning the service Observable
 * unchanged: loading the goods of an order, submitting an evaluation, and loading an existing
 * evaluation by id.
 */
package com.cynolor.app.store.ui.order.action.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.order.action.bean.FindEvaluate;
import com.cynolor.app.store.ui.order.action.bean.FindOrderGoods;
import com.cynolor.app.store.ui.order.action.bean.SubmitEvaluate;
import com.cynolor.app.store.ui.order.action.contract.IGoodsEvaluateContract;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

public class GoodsEvaluateModel extends BaseModel implements IGoodsEvaluateContract.Model {

    @Override
    public Observable<BaseHttpResult<List<FindOrderGoods>>> getList(String orderId) {
        return RetrofitUtils.getStoreService().findOrderGoods(orderId);
    }

    @Override
    public Observable<BaseHttpResult> submitEvaluate(SubmitEvaluate params) {
        //提交评价json数据
        String json = new Gson().toJson(params);
        // Only the submit path serializes anything: a default Gson turns the whole SubmitEvaluate
        // into one JSON string, leaving out null fields and using Java field names unless the bean
        // annotates otherwise.
        return RetrofitUtils.getStoreService().submitEvaluate(json);
    }

    //修改评论
    @Override
    public Observable<BaseHttpResult<FindEvaluate>> findEvaluate(final String evaluate_id) {
        return RetrofitUtils.getStoreService().findModifyComment(evaluate_id);
    }

}
