/*
 * Requests two independent pieces of data through the model, integral info and box user info, each
 * on the lifecycle-bound schedulers, and passes each result straight to the view. Neither request
 * reports an error to the caller. A failed integral request delivers null to the view. A failed
 * user-info request delivers false, the message and null. The two calls share no state and can be
 * made in either order.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.box.bean.BoxUserInfo;
import com.cynolor.app.box.bean.IntegralInfo;
import com.cynolor.app.box.contract.IMyBoxNewContract;
import com.cynolor.app.box.model.MyBoxNewModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class MyBoxNewPresenter extends BasePresenter<IMyBoxNewContract.Model, IMyBoxNewContract.View> implements IMyBoxNewContract.Presenter {


    @Override
    protected IMyBoxNewContract.Model createModel() {
        return new MyBoxNewModel();
    }

    @Override
    public void getIntegralInfo() {
        getModel().getIntegralInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<IntegralInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<IntegralInfo> baseHttpResult) {
                        MyBoxNewPresenter.this.getView().getIntegralInfoResult(baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Null is how the view learns that the integral request failed, so the
                        // view's handler must accept null.
                        MyBoxNewPresenter.this.getView().getIntegralInfoResult(null);
                    }
                });
    }

    @Override
    public void getUserInfo() {
        getModel().getUserInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxUserInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BoxUserInfo> baseHttpResult) {
                        // On success the message argument is an empty string and the flag is true.
                        MyBoxNewPresenter.this.getView().onGetBoxUserInfo(true, "", baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MyBoxNewPresenter.this.getView().onGetBoxUserInfo(false, msg, null);
                    }
                });
    }


}
