/*
 * Loads a page of obtained rewards through AwardOnOrderModel and hands the result to the view. The
 * request is composed with the scheduler transformer built from the lifecycle provider, and the
 * view gets a callback on both success and failure.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.ObtainReward;
import com.cynolor.app.member.contract.IAwardOnOrderContract;
import com.cynolor.app.member.model.AwardOnOrderModel;

public class AwardOnOrderPresenter extends BasePresenter<IAwardOnOrderContract.Model, IAwardOnOrderContract.View> implements IAwardOnOrderContract.Presenter {

    @Override
    protected IAwardOnOrderContract.Model createModel() {
        return new AwardOnOrderModel();
    }

    @Override
    public void getObtainReward(int page) {
        getModel().getObtainReward(page)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ObtainReward>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ObtainReward> baseHttpResult) {
                        getView().getObtainReward(baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the view still gets getObtainReward, with null, so the view
                        // must accept null; the message is then shown as a short toast.
                        getView().getObtainReward(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
