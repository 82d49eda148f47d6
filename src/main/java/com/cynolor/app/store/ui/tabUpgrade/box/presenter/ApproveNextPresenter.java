/*
 * Sends one approval decision (id, status and remark) to the model and reports the outcome to the
 * view; the request is composed with RxSchedulers.applySchedulers using the presenter's lifecycle
 * provider, and MyBaseObserver routes the reply to one of two callbacks.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IApproveNextContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.model.ApproveNextModel;

public class ApproveNextPresenter extends BasePresenter<IApproveNextContract.Model, IApproveNextContract.View> implements IApproveNextContract.Presenter {

    @Override
    protected IApproveNextContract.Model createModel() {
        return new ApproveNextModel();
    }


    @Override
    public void approve(int id, int status, String remark) {
        // The presenter keeps no state, so each approve call stands alone and its result reaches
        // the view only through showResult and showError.
        getModel().approve(id, status, remark).compose(RxSchedulers.<BaseHttpResult<SubscribeGoodsInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubscribeGoodsInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubscribeGoodsInfo> result) {
                        // The view gets the reply's own isSuccessFul() flag, so a reply that
                        // arrives but is marked unsuccessful still shows as false, along with its
                        // data.
                        getView().showResult(result.isSuccessFul(), result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // A failed call first clears the result with false and null, then passes
                        // on the message and whether the network was at fault.
                        getView().showResult(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
