/*
 * Runs the three model requests through the shared RxSchedulers transformer, built from the
 * lifecycle provider, and turns each outcome into a view callback. Each method subscribes a
 * MyBaseObserver. On success it passes true and the response data, which the point sync leaves
 * out. On failure it first sends false with null data to the view, then passes the message and
 * network flag to showError. Every callback reaches the view through getView().
 */
package com.cynolor.app.youzhan.ui.act.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.youzhan.entity.YouZhanToken;
import com.cynolor.app.youzhan.ui.act.contract.IYouzhanContract;
import com.cynolor.app.youzhan.ui.act.model.YouzhanModel;

public class YouzhanPresenter extends BasePresenter<IYouzhanContract.Model, IYouzhanContract.View> implements IYouzhanContract.Presenter {
    @Override
    protected YouzhanModel createModel() {
        return new YouzhanModel();
    }

    @Override
    public void syncPoint(String uid) {
        getModel().syncPoint(uid).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(),false,false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The sync response carries no data; only the flag reaches the view.
                        getView().snycPoint(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The view callback runs before showError, so the view gets the failure
                        // flag before the message is shown.
                        getView().snycPoint(false);
                        getView().showError(msg,isNetWorkError);
                    }
                });
    }

    @Override
    public void getJs(String url) {
        getModel().getJs(url).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<String[]>(getView(),false,false) {
                    @Override
                    public void onSuccess(BaseHttpResult<String[]> result) {
                        // The data may be null or an empty array; the activity's handleJs shows
                        // its error page for both.
                        getView().handleJs(true,result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().handleJs(false,null);
                        getView().showError(msg,isNetWorkError);
                    }
                });
    }

    @Override
    public void getToken(String uid, String mobile) {
        getModel().getToken(uid, mobile).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<YouZhanToken>(getView(),true,true) {
                    @Override
                    public void onSuccess(BaseHttpResult<YouZhanToken> result) {
                        getView().refreshToken(true,result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // A failed token request makes the activity switch to its error callback.
                        getView().refreshToken(false,null);
                        getView().showError(msg,isNetWorkError);
                    }
                });
    }
}
