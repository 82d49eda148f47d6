/*
 * Loads a message's details for the coupon activity. getMessageDetail subscribes to the model's
 * observable on the schedulers tied to the lifecycle provider and forwards the outcome to the
 * view. Success sends the data with an empty text, and failure sends null with the failure text.
 */
package com.cynolor.app.store.ui.coupon.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.coupon.contract.ICouponListContract;
import com.cynolor.app.store.ui.coupon.model.CouponListModel;

public class CouponListPresenter extends BasePresenter<ICouponListContract.Model, ICouponListContract.View>
        implements ICouponListContract.Presenter {

    @Override
    protected ICouponListContract.Model createModel() {
        return new CouponListModel();
    }

    @Override
    public void getMessageDetail(String messageId) {
        getModel().getMessageDetail(messageId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MessageInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageInfo> t) {
                        CouponListPresenter.this.getView().onGetMessageDetail(true, t.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // isNetWorkError is not forwarded, so the view cannot tell network
                        // failures from other errors.
                        CouponListPresenter.this.getView().onGetMessageDetail(false, null, msg);
                    }
                });
    }
}
