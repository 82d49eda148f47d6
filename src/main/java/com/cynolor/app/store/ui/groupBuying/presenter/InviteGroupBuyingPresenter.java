/*
 * Drives the invite screen's two requests independently. getGroupBuyDetail and getAdsList each
 * take an Observable from InviteGroupBuyingModel, apply the lifecycle-bound schedulers and
 * subscribe a MyBaseObserver built with true as its second argument, where the list presenters
 * pass false. Results reach the View through separate callbacks, so when both are called, their
 * order depends on which response arrives first.
 */
package com.cynolor.app.store.ui.groupBuying.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.groupBuying.contract.IInviteGroupBuyingContract;
import com.cynolor.app.store.ui.groupBuying.model.InviteGroupBuyingModel;

import java.util.List;

public class InviteGroupBuyingPresenter extends BasePresenter<IInviteGroupBuyingContract.Model, IInviteGroupBuyingContract.View> implements IInviteGroupBuyingContract.Presenter {

    @Override
    protected IInviteGroupBuyingContract.Model createModel() {
        return new InviteGroupBuyingModel();
    }

    @Override
    public void getGroupBuyDetail(String orderId, String uid, String cityId) {
        getModel().getGroupBuyDetail(orderId, uid, cityId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<GroupDetail>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<GroupDetail> result) {
                // A null result is dropped with no callback. Otherwise the detail goes first in
                // the argument list, ahead of the success flag, unlike onGetAdsList.
                if (result != null) {
                    getView().onGetGroupBuyDetail(result.getData(), true, result.msg);
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetWorkError) {
                // The detail callback receives null and false before showError displays the
                // message.
                getView().onGetGroupBuyDetail(null, false, msg);
                getView().showError(msg, isNetWorkError);
            }
        });
    }

    @Override
    public void getAdsList() {
        getModel().getAdsList().compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<Goods>>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<List<Goods>> result) {
                // Same null handling as the detail request: a null result triggers no View
                // callback.
                if (result != null) {
                    getView().onGetAdsList(true, result.getData(), result.msg);
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetWorkError) {
                getView().onGetAdsList(false, null, msg);
                getView().showError(msg, isNetWorkError);
            }
        });
    }
}
