/*
 * Requests the box cart detail, passing whether the caller is the home screen. Whatever the
 * outcome, it posts a BoxCarChangeBus event on RxBus so that cart listeners refresh.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.box.bus.BoxCarChangeBus;
import com.cynolor.app.box.contract.IBoxBottomContract;
import com.cynolor.app.box.model.BoxBottomModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;

public class BoxBottomPresenter extends BasePresenter<IBoxBottomContract.Model, IBoxBottomContract.View> implements IBoxBottomContract.Presenter {
    @Override
    protected IBoxBottomContract.Model createModel() {
        return new BoxBottomModel();
    }

    @Override
    public void getBoxCartDetail(boolean isHome) {
        getModel().getBoxCartDetail(isHome)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The event is posted before super.onSuccess, so subscribers get it before
                        // MyBaseObserver's own success handling runs.
                        RxBus.getDefault().post(new BoxCarChangeBus());
                        super.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // Failure toasts the message and still posts the change event, so
                        // listeners refresh even after an error.
                        ToastUtils.showShort(errorMsg);
                        RxBus.getDefault().post(new BoxCarChangeBus());
                    }
                });
    }
}
