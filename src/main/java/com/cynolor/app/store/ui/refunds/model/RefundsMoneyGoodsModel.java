/*
 * Implements the return-goods refund model by handing each call to the store service and returning
 * its Observable as is. Refund details come from refundsDetail and shipping info goes to
 * submitExpress, with arguments kept in the contract's order.
 */
package com.cynolor.app.store.ui.refunds.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.ExpressItem;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;
import com.cynolor.app.store.ui.refunds.contract.IRefundsMoneyGoodsContract;

import io.reactivex.Observable;

import java.util.List;

public class RefundsMoneyGoodsModel extends BaseModel implements IRefundsMoneyGoodsContract.Model {
    @Override
    public Observable<BaseHttpResult<List<ExpressItem>>> getExpressList() {
        return RetrofitUtils.getStoreService().getExpressList();
    }

    @Override
    public Observable<BaseHttpResult> cancelRefunds(String applyId) {
        // The money-only refund model uses this same cancelRefunds service call.
        return RetrofitUtils.getStoreService().cancelRefunds(applyId);
    }

    @Override
    public Observable<BaseHttpResult<RefundDetail>> getRefundsInfo(String applyId) {
        return RetrofitUtils.getStoreService().refundsDetail(applyId);
    }

    @Override
    public Observable<BaseHttpResult> submitExpressInfo(String refund_id, String adviceCompany, String adviceNo,
                                                        String adviceTel, String adviceService_center) {
        // The argument order must match submitExpress. All five are Strings, so a swapped pair
        // would not be caught at compile time.
        return RetrofitUtils.getStoreService().submitExpress(refund_id, adviceCompany, adviceNo, adviceTel, adviceService_center);
    }

}
