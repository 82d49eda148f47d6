/*
 * Fetches the integral type data and passes it, unchecked, to getIntegralTypeResult. On failure
 * only a toast appears and the view receives no callback, so any state it changed before the
 * request stays as it was.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.box.bean.BoxIntegralType;
import com.cynolor.app.box.contract.IIntegralDetailContract;
import com.cynolor.app.box.model.IntegralDetailModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;

public class IntegralDetailPresenter extends BasePresenter<IIntegralDetailContract.Model, IIntegralDetailContract.View> implements IIntegralDetailContract.Presenter{
    @Override
    protected IIntegralDetailContract.Model createModel() {
        return new IntegralDetailModel();
    }

    @Override
    public void getIntegralType() {
        getModel().getIntegralType()
                .compose(RxSchedulers.<BaseHttpResult<BoxIntegralType>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxIntegralType>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BoxIntegralType> result) {
                        getView().getIntegralTypeResult(result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }
}
