/*
 * Fetches two kinds of paged records for the same view callback: income records within a time
 * range, and verify records by type. Both report through getIncomeListResult. On failure each call
 * passes null and toasts the message, so the view must treat null as a failed load.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.box.bean.BoxIncome;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIncomeDetailContract;
import com.cynolor.app.box.model.IncomeDetailModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;

import java.util.List;

public class IncomeDetailPresenter extends BasePresenter<IIncomeDetailContract.Model, IIncomeDetailContract.View> implements IIncomeDetailContract.Presenter {
    @Override
    protected IIncomeDetailContract.Model createModel() {
        return new IncomeDetailModel();
    }

    @Override
    public void getIncomeList(int currentPage, long startTime, long endTime) {
        // The page number and both time bounds are forwarded to the model unchanged.
        getModel().getIncomeList(currentPage, startTime, endTime)
                .compose(RxSchedulers.<BaseHttpResult<List<BoxIncome>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BoxIncome>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BoxIncome>> result) {
                       // The data is passed on without a null check, so the view can also receive
                       // null on success.
                       getView().getIncomeListResult(result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().getIncomeListResult(null);
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    @Override
    public void getVerifyList(int currentPage, int type) {
        getModel().getVerifyList(currentPage, type)
                .compose(RxSchedulers.<BaseHttpResult<BoxIntegralType>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxIntegralType>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BoxIntegralType> result) {
                        // Only the integral_record field of the result is forwarded. When the data
                        // is null the view gets no callback at all, neither a list nor null.
                        if (result.getData() != null) {
                            getView().getIncomeListResult(result.getData().integral_record);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // Failure sends null to the same callback that getIncomeList uses,
                        // followed by a toast.
                        getView().getIncomeListResult(null);
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }
}
