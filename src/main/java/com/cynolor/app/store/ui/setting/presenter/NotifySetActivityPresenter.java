/*
 * Drives the notification settings screen: getNotifyList loads the setting list and
 * modifyNotifySet sends one change by id and status. Each method composes the Model Observable
 * with RxSchedulers and the lifecycle provider before subscribing a MyBaseObserver tied to the
 * view. Success reports true to the view. Failure reports false, with a null list for the list
 * call, then shows the error.
 */
package com.cynolor.app.store.ui.setting.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.NotifySet;
import com.cynolor.app.store.ui.setting.contract.INotifySetActivityContract;
import com.cynolor.app.store.ui.setting.model.NotifySetActivityModel;

import java.util.List;

public class NotifySetActivityPresenter extends BasePresenter<
        INotifySetActivityContract.Model,
        INotifySetActivityContract.View
        > implements INotifySetActivityContract.Presenter {


    @Override
    protected NotifySetActivityModel createModel() {
        return new NotifySetActivityModel();
    }

    @Override
    public void modifyNotifySet(String id, int status) {
        getModel().modifyNotifySet(id, status)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        NotifySetActivityPresenter.this.getView().modifyNotifySet(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The view is told of the failure before showError runs. In neither
                        // success nor failure does it receive the id or status back, so it cannot
                        // tell from this callback which change the result belongs to.
                        NotifySetActivityPresenter.this.getView().modifyNotifySet(false);
                        NotifySetActivityPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getNotifyList() {
        getModel().getNotifyList()
                .compose(RxSchedulers.<BaseHttpResult<List<NotifySet>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<NotifySet>>(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<NotifySet>> result) {
                        NotifySetActivityPresenter.this.getView().showNotifyList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A null list comes with false, so showNotifyList must not read the list
                        // when isSuc is false.
                        NotifySetActivityPresenter.this.getView().showNotifyList(false, null);
                        NotifySetActivityPresenter.this.getView().showError(msg, isNetError);
                    }
                });

    }
}
