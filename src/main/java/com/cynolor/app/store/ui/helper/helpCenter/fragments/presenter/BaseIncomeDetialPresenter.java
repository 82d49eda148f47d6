/*
 * Builds an income-list query from a FilterStatusPage and hands it to BaseIncomeDetialModel.
 * Paging keys are always sent. The time and status filters are added only when their values pass
 * the checks below. The response, or a failure with its message, is passed on to the view through
 * showIncomeList and showError.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.FilterStatusPage;
import com.cynolor.app.store.entity.resp.helper.IncomeItem;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseIncomeDetialContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.model.BaseIncomeDetialModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseIncomeDetialPresenter extends BasePresenter<IBaseIncomeDetialContract.Model, IBaseIncomeDetialContract.View> implements IBaseIncomeDetialContract.Presenter {
    @Override
    protected IBaseIncomeDetialContract.Model createModel() {
        return new BaseIncomeDetialModel();
    }

    @Override
    public void getIncomeList(FilterStatusPage filterPage) {
        Map<String, Object> params = new HashMap<>();
        // Keys are in snake_case here, unlike the camelCase keys that BaseInvitePresenter sends.
        params.put("page_size", filterPage.page_size);
        params.put("page_no", filterPage.page_no);
        params.put("page_size", filterPage.page_size);
        // A time bound is sent only when it is positive. A value of 0 or less leaves the key out,
        // so start_time 0 with end_time 500 sends only end_time.
        if (filterPage.start_time > 0) {
            params.put("start_time", filterPage.start_time);
        }
        if (filterPage.end_time > 0) {
            params.put("end_time", filterPage.end_time);
        }
        // The status check differs from the time checks: 0 is a real filter and is sent, while any
        // negative value, such as -1, omits status altogether.
        if (filterPage.status >= 0) {
            params.put("status", filterPage.status);
        }
        getModel().getIncomeList(params).compose(RxSchedulers.<BaseHttpResult<List<IncomeItem>>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<IncomeItem>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List<IncomeItem>> listBaseHttpResult) {
                getView().showIncomeList(true, listBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                // On failure the view gets false and null before the error text, matching the
                // other presenters in this package.
                getView().showIncomeList(false, null);
                getView().showError(e, isNetWorkError);
            }
        });
    }
}
