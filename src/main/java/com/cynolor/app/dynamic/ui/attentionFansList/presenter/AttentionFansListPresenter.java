/*
 * Drives the list screen. Each method takes the matching model observable, applies RxSchedulers
 * with the presenter's lifecycle provider, and subscribes with a MyBaseObserver whose onSuccess
 * and onFailure forward to the view returned by getView() when the result arrives. List loads
 * report both outcomes through the view's list callbacks. A failed follow is reported only through
 * showError, while a failed unfollow also reports a failure status.
 */
package com.cynolor.app.dynamic.ui.attentionFansList.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Follow;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.dynamic.ui.attentionFansList.contract.IAttentionFansListContract;
import com.cynolor.app.dynamic.ui.attentionFansList.model.AttentionFansListModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class AttentionFansListPresenter extends BasePresenter<IAttentionFansListContract.Model, IAttentionFansListContract.View> implements IAttentionFansListContract.Presenter {

    @Override
    protected IAttentionFansListContract.Model createModel() {
        return new AttentionFansListModel();
    }

    @Override
    public void getAttentionList(AttentionListRequestBody requestBody) {
        getModel().getAttentionList(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Follow>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<Follow>> httpResult) {
                        // A null result skips the view call entirely, so the screen gets no
                        // callback for that request.
                        if (httpResult != null)
                            getView().onGetAttentionListInfo(httpResult.getData(),true,"");
                    }

                    @Override
                    public void onFailure(String msg, boolean is_network) {
                        // Failure passes null data, and the network flag from the observer is not
                        // passed on here.
                        getView().onGetAttentionListInfo(null,false, msg);
                    }
                });
    }

    @Override
    public void getFansList(AttentionListRequestBody requestBody) {
        getModel().getFansList(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Follow>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<Follow>> httpResult) {
                        if (httpResult != null)
                            getView().onGetFansListInfo(httpResult.getData(),true,"");
                    }

                    @Override
                    public void onFailure(String msg, boolean is_network) {
                        getView().onGetFansListInfo(null,false, msg);
                    }
                });
    }

    @Override
    public void addAttention(String uid) {
        getModel().addAttention(uid)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Attention>(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult<Attention> httpResult) {
                        // getData() is passed unchecked; the view reads its type field to update
                        // the row.
                        getView().addAttentionStatus(httpResult.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean is_network) {
                        // A failed follow never reaches addAttentionStatus, so the view's own
                        // failure branch there is not driven from this path.
                        getView().showError(msg, is_network);
                    }
                });
    }

    @Override
    public void delAttention(String uid) {
        getModel().delAttention(uid)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult httpResult) {
                        getView().delAttentionStatus(true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean is_network) {
                        // The view first gets a failure status with an empty message. The actual
                        // message and the network flag then go to showError.
                        getView().delAttentionStatus(false, "");
                        getView().showError(msg, is_network);
                    }
                });
    }
}
