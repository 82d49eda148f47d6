/*
 * Loads one page of integral records for a type and passes the BoxIntegralType result to
 * getIntegralListResult. On failure it passes null and shows a toast.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIntegralListContract;
import com.cynolor.app.box.model.IntegralListModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;

public class IntegralListPresenter extends BasePresenter<IIntegralListContract.Model, IIntegralListContract.View> implements IIntegralListContract.Presenter {

    @Override
    protected IIntegralListContract.Model createModel() {
        return new IntegralListModel();
    }

    @Override
    public void getIntegralList(int currentPage, int type) {
        // The page number and type are forwarded to the model unchanged.
        getModel().getIntegralList(currentPage, type)
                .compose(RxSchedulers.<BaseHttpResult<BoxIntegralType>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxIntegralType>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BoxIntegralType> result) {
                        // The data is passed without a null check, so the view can receive null on
                        // success as well as on failure.
                        getView().getIntegralListResult(result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // The view's callback with null comes before the toast.
                        getView().getIntegralListResult(null);
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }
}
