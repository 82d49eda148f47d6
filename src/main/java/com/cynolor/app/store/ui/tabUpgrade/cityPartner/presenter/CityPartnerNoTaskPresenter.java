/*
 * Drives the partner task screen with two calls. A task lookup sends its payload to showTaskInfo,
 * and a no-task submission sends the server's success flag to submitNoTaskStatus. Both use the
 * same chain: the model's Observable, the shared scheduler transformer bound to the lifecycle
 * provider, and a MyBaseObserver that routes errors to showError.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.earning.CityPartnerTask;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerNoTaskContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.model.CityPartnerNoTaskModel;

public class CityPartnerNoTaskPresenter extends BasePresenter<ICityPartnerNoTaskContract.Model
        , ICityPartnerNoTaskContract.View> implements ICityPartnerNoTaskContract.Presenter {


    @Override
    protected CityPartnerNoTaskModel createModel() {
        return new CityPartnerNoTaskModel();
    }


    @Override
    public void getTaskInfo() {
        getModel().getTaskInfo()
                .compose(RxSchedulers.<BaseHttpResult<CityPartnerTask>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CityPartnerTask>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CityPartnerTask> cityPartnerTaskBaseHttpResult) {
                        getView().showTaskInfo(cityPartnerTaskBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean showToast) {
                        // showTaskInfo is not called on failure; only the error is reported.
                        getView().showError(msg, showToast);
                    }
                });
    }


    @Override
    public void submitNoTask() {
        getModel().submitNoTask()
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // Passes isSuccessFul() from the body, so the view can receive false even
                        // when the request completed.
                        getView().submitNoTaskStatus(baseHttpResult.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String msg, boolean showToast) {
                        // As with the lookup, the status callback is skipped on failure.
                        getView().showError(msg, showToast);
                    }
                });
    }
}
