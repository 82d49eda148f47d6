/*
 * Loads the exchange data for one order and submits an exchange for it through the store service.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IExchangeContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ExchangeEntity;

import io.reactivex.Observable;

public class ExchangeModel extends BaseModel implements IExchangeContract.Model {

    @Override
    public Observable<BaseHttpResult<ExchangeEntity>> getExchange(final String order_no) {
        return RetrofitUtils.getStoreService().getExchange(order_no);
    }

    /**
     * type, child_id, buy_amount and order_no go out in that same order. buy_amount stays a
     * string, so no numeric check or rounding happens here, and the Boolean in the result is
     * returned unread.
     */
    @Override
    public Observable<BaseHttpResult<Boolean>> submitExchange(final int type, final String child_id, String buy_amount, final String order_no) {
        return RetrofitUtils.getStoreService().submitExchange(type, child_id, buy_amount, order_no);
    }
}
