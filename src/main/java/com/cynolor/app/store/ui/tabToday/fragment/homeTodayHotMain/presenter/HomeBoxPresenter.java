/*
 * Drives the home box screen: each public method asks HomeBoxModel for an observable, composes the
 * shared scheduler transformer with the lifecycle provider, and subscribes a MyBaseObserver that
 * calls the matching view method with a success flag and the payload. Failures always reach the
 * view as false with null data; only the earnings and box list requests also show an error
 * message.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IHomeBoxContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.model.HomeBoxModel;

import java.util.List;

public class HomeBoxPresenter extends BasePresenter<IHomeBoxContract.Model, IHomeBoxContract.View> implements IHomeBoxContract.Presenter {


    @Override
    protected IHomeBoxContract.Model createModel() {
        // Supplies the model instance that the requests below go through.
        return new HomeBoxModel();
    }

    @Override
    public void getEarnning(final boolean isRefresh) {
        getModel().getEarnning().compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Earning>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<Earning> data) {
                // isRefresh is captured from the call and passed back unchanged in both outcomes,
                // so the view receives the same flag it was asked with.
                getView().getEarning(true, data.getData(), isRefresh);
            }

            @Override
            public void onFailure(String message, boolean CanRetry) {
                getView().getEarning(false, null, isRefresh);
                // The error is shown with retry always enabled, whatever CanRetry says, unlike
                // getBoxList, which passes CanRetry through.
                getView().showError(message, true);
            }

        });
    }

    @Override
    public void getBoxList() {
        getModel().getBoxList().compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List<Goods>> data) {
                getView().getBoxList(true, data.getData());
            }

            @Override
            public void onFailure(String message, boolean CanRetry) {
                getView().getBoxList(false, null);
                // The view is told of the failure first, with null data, before the error message
                // is shown.
                getView().showError(message, CanRetry);
            }

        });
    }

    @Override
    public void userPermission() {
        getModel().userPermission()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Integer>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Integer>> result) {
                        getView().userPermission(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean CanRetry) {
                        // A permission failure is reported only as false with null data; no error
                        // message is shown.
                        getView().userPermission(false, null);
                    }
                });
    }

    @Override
    public void getUnApplyCount(){
        getModel().getUnApplyCount()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Integer>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        getView().getUnApplyCount(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean CanRetry) {
                        // As with userPermission, a failed count reaches the view as false and
                        // null without any error message.
                        getView().getUnApplyCount(false, null);
                    }
                });
    }
}
