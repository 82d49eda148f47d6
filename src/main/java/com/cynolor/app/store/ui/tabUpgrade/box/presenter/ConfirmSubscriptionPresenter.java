/*
 * Handles two requests for a confirm subscription screen: submitting an ApplyStockBody, and
 * fetching an ApproveInfo through getApplyParent. Each reply goes to its own view callback with
 * the server's success flag and data, and failures first send false and null there. Only
 * getApplyParent branches on the failure message, showing a dialog for one specific code in place
 * of the usual error.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.ApplyStockBody;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IConfirmSubscriptionContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ApproveInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.model.ConfirmSubscriptionModel;

public class ConfirmSubscriptionPresenter extends BasePresenter<IConfirmSubscriptionContract.Model, IConfirmSubscriptionContract.View> implements IConfirmSubscriptionContract.Presenter {

    @Override
    protected IConfirmSubscriptionContract.Model createModel() {
        return new ConfirmSubscriptionModel();
    }

    @Override
    public void applyStock(ApplyStockBody body) {
        getModel().applyStock(body).compose(RxSchedulers.<BaseHttpResult<SubscribeGoodsInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubscribeGoodsInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubscribeGoodsInfo> result) {
                        // result.isSuccessFul() is passed on, so a reply that arrives but is
                        // marked unsuccessful reaches the view as false, with whatever data it
                        // carries.
                        getView().showApplyResult(result.isSuccessFul(), result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showApplyResult(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getApplyParent() {
        getModel().getApplyParent().compose(RxSchedulers.<BaseHttpResult<ApproveInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ApproveInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ApproveInfo> result) {
                        getView().showApplyParent(result.isSuccessFul(), result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // showApplyParent(false, null) runs before either branch, so the view is
                        // cleared whether it then gets a dialog or an error.
                        getView().showApplyParent(false, null);
                        // The failure message is compared as text with 10001 converted to a
                        // string; only an exact match calls showDialog, and in that case showError
                        // is skipped.
                        if(String.valueOf(10001).equals(errorMsg)){
                            getView().showDialog();
                        }else{
                            getView().showError(errorMsg, isNetWorkError);
                        }
                    }
                });
    }
}
