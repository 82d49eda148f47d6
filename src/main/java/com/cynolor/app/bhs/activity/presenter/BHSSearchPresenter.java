/*
 * Loads search-screen data: the hot keyword set and a list of BHSRecType platforms. Each request
 * goes from the model through RxSchedulers.applySchedulers(getLifecycleProvider()) into a
 * MyBaseObserver and reports to its own view callback. On failure it sends false and null, then
 * calls showError. The two calls share no state and can run in either order.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSSearchContract;
import com.cynolor.app.bhs.activity.model.BHSSearchModel;
import com.cynolor.app.bhs.entity.BHSHotKeyWords;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class BHSSearchPresenter extends BasePresenter<IBHSSearchContract.Model, IBHSSearchContract.View> implements IBHSSearchContract.Presenter {
    @Override
    protected IBHSSearchContract.Model createModel() {
        return new BHSSearchModel();
    }

    @Override
    public void getHotKeywords() {
        getModel().getHotKeywords()
                .compose(RxSchedulers.<BaseHttpResult<BHSHotKeyWords>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSHotKeyWords>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSHotKeyWords> httpResult) {
                        getView().onResult(true, httpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * This observer gets true as its second argument, while getHotKeywords passes false.
     */
    @Override
    public void getPlatformList() {
        getModel().getPlatformList()
                .compose(RxSchedulers.<BaseHttpResult<List<BHSRecType>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BHSRecType>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BHSRecType>> httpResult) {
                        // If httpResult is null on success, neither onPlatformListResult nor
                        // showError runs, so the view hears nothing back from this request.
                        // getHotKeywords has no such check.
                        if (httpResult != null) {
                            getView().onPlatformListResult(true, httpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onPlatformListResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
