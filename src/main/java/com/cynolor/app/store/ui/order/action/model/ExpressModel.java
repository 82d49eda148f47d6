/*
 * Wraps three store-service calls and returns each service Observable without adding operators:
 * express info for one order number, a list of Express entries for an order, and subject details.
 */
package com.cynolor.app.store.ui.order.action.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Express;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.order.action.contract.IExpressContract;

import io.reactivex.Observable;

import java.util.List;

public class ExpressModel extends BaseModel implements IExpressContract.Model {

    @Override
    public Observable<BaseHttpResult<Express>> getExpress(String orderNo) {
        return RetrofitUtils.getStoreService().getExpress(orderNo);
    }

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody body) {
        // The SubjectRequestBody is unpacked into limit, offset and subject id in that positional
        // order, so a null body throws here before any request exists.
        return RetrofitUtils.getStoreService().getSubjectDetail(body.getLimit(), body.getOffset(), body.getSubject_id());
    }

    @Override
    public Observable<BaseHttpResult<List<Express>>> getExpressList(String order_no) {
        return RetrofitUtils.getStoreService().getExpressList(order_no);
    }
}
