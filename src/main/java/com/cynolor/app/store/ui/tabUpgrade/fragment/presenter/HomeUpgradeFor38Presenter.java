/*
 * Drives a paged list screen plus its share and referrer actions by turning model observables into
 * view callbacks. Each method takes an observable from the model built in createModel, composes it
 * with RxSchedulers.applySchedulers bound to the lifecycle provider, and subscribes an anonymous
 * MyBaseObserver. That observer's onSuccess unwraps BaseHttpResult.getData() for the view. The
 * presenter keeps no state of its own, so every result goes straight to the view.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.UpgradeFor38;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeFor38Contract;
import com.cynolor.app.store.ui.tabUpgrade.fragment.model.HomeUpgradeFor38Model;

public class HomeUpgradeFor38Presenter extends BasePresenter<IHomeUpgradeFor38Contract.Model, IHomeUpgradeFor38Contract.View> implements IHomeUpgradeFor38Contract.Presenter {

    @Override
    protected IHomeUpgradeFor38Contract.Model createModel() {
        return new HomeUpgradeFor38Model();
    }

    @Override
    public void getRefer() {
        // The observer is built with true as its second argument, while the other two methods
        // forward the caller's isShowDialog instead.
        getModel().getRefer()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UpRefer>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<UpRefer> result) {
                        getView().showRefer(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        // A failed referrer lookup only toasts the message; the view gets no
                        // callback.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getUpgrade38(int pageNo, boolean isShowDialog) {
        getModel().getUpgrade38(pageNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UpgradeFor38>(getView(), isShowDialog) {
                    @Override
                    public void onSuccess(BaseHttpResult<UpgradeFor38> result) {
                        // The true flag marks a successful load; pageNo is not passed back, so the
                        // view has to remember which page it requested.
                        getView().showUpgrade38(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        // On failure the view first gets false with null data, then the observer's
                        // message and flag through showError.
                        getView().showUpgrade38(false, null);
                        getView().showError(msg, b);
                    }
                });
    }

    @Override
    public void getShare(String code, String url, boolean isShowDialog) {
        getModel().getShare(code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubjectInfo>(getView(), isShowDialog) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubjectInfo> result) {
                        getView().goShare(result.getData(), url);
                    }

                    @Override
                    public void onFailure(String msg, boolean b) {
                        // Even when the share info request fails, goShare is still called with the
                        // original url and null data, so the share goes ahead with only the url.
                        getView().goShare(null, url);
                    }
                });
    }
}
