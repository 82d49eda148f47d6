/*
 * Runs each web view request the same way: it takes the Observable from the model, applies the
 * shared schedulers bound to the view's lifecycle, subscribes with a MyBaseObserver and turns its
 * success or failure into one View callback with a success flag. No state is kept between calls,
 * so requests can overlap and each one reports back on its own.
 */
package com.cynolor.app.store.ui.common.webView.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.common.webView.contract.IWebViewContract;
import com.cynolor.app.store.ui.common.webView.model.WebViewModel;

public class WebViewPresenter extends BasePresenter<IWebViewContract.Model, IWebViewContract.View> implements IWebViewContract.Presenter {

    @Override
    protected IWebViewContract.Model createModel() {
        // The base presenter obtains its model through this factory, so swapping the data source
        // only needs a change here.
        return new WebViewModel();
    }

    @Override
    public void getMessageDetail(String id) {
        getModel().getMessageDetail(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MessageInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageInfo> data) {
                        getView().onGetMessageDetail(true, data.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNet) {
                        // Unlike the other failures, the error text goes to the view callback
                        // instead of showError, leaving the view to decide how to present it.
                        getView().onGetMessageDetail(false, null, msg);
                    }
                });
    }

    @Override
    public void couponAdd(String coupon_id) {
        getModel().couponAdd(coupon_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        getView().couponAddStatus(coupon_id, true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNet) {
                        // The view is told about the failure before the generic error display, so
                        // it can reset the coupon state first.
                        getView().couponAddStatus(coupon_id, false);
                        getView().showError(msg, isNet);
                    }
                });
    }

    @Override
    public void getAppLaunch() {
        // The try only catches exceptions thrown while building or subscribing the chain; errors
        // emitted by the stream itself arrive in onFailure instead.
        try {
            getModel().getAppLaunch()
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<Launch>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<Launch> data) {
                            getView().getAppLaunch(true, data.getData());
                        }

                        @Override
                        public void onFailure(String msg, boolean isNet) {
                            getView().getAppLaunch(false, null);
                            getView().showError(msg, isNet);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // A synchronous failure is reported with the same false and null shape as a stream
            // failure, but without showError.
            getView().getAppLaunch(false, null);
        }
    }

    @Override
    public void getActivityId(String id) {
        // Always asks for the first page with ten items, so only those results reach the view.
        getModel().getActivityId(1, 10, id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubjectInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubjectInfo> data) {
                        getView().getActivityId(true, data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNet) {
                        getView().getActivityId(false, null);
                        getView().showError(msg, isNet);
                    }
                });
    }

}
