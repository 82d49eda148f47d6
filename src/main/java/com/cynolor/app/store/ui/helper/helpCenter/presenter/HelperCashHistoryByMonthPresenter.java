/*
 * Loads the withdraw-order list for a period. getOrderList turns its arguments into a query map,
 * hands the map to HelperCashHistoryByMonthModel and reports the result to the view. The call runs
 * on the RxSchedulers schedulers, bound to the lifecycle.
 */
package com.cynolor.app.store.ui.helper.helpCenter.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.cynolor.app.store.ui.helper.helpCenter.contract.IHelperCashHistoryByMonthContract;
import com.cynolor.app.store.ui.helper.helpCenter.model.HelperCashHistoryByMonthModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelperCashHistoryByMonthPresenter extends BasePresenter<IHelperCashHistoryByMonthContract.Model, IHelperCashHistoryByMonthContract.View> implements IHelperCashHistoryByMonthContract.Presenter {

    @Override
    protected HelperCashHistoryByMonthModel createModel() {
        return new HelperCashHistoryByMonthModel();
    }

    @Override
    public void getOrderList(int status, long start_time, long end_time, int pageNo, int pageSize) {
        // Page size and page number are always sent; the other keys are optional filters.
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", pageSize);
        params.put("page_no", pageNo);
        // A start or end time of 0 or less is treated as unset and left out of the map. For
        // example, getOrderList(-1, 0, 500, 2, 20) sends {page_size=20, page_no=2, end_time=500}.
        if (start_time > 0)
            params.put("start_time", start_time);
        if (end_time > 0)
            params.put("end_time", end_time);
        // Any negative status omits the filter, while status 0 is still sent, since the test is >=
        // 0.
        if (status >= 0)
            params.put("status", status);
        getModel().getWithDrawOrderList(params)
                .compose(RxSchedulers.<BaseHttpResult<List<IncomeItem>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<IncomeItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<IncomeItem>> result) {
                        // The list in the result goes to the view with a success flag of true.
                        getView().showOrderList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the view gets showOrderList(false, null) before showError, so
                        // both callbacks fire on every failed request.
                        getView().showOrderList(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
