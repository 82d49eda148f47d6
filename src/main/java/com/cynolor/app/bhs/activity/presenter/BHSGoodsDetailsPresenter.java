/*
 * Drives the goods-details view by sending each request through a BHSGoodsDetailsModel and handing
 * the reply to a matching view callback. Every method follows the same path: call getModel(),
 * compose with RxSchedulers.applySchedulers on the lifecycle provider, then subscribe a
 * MyBaseObserver whose onSuccess and onFailure call the view. The presenter keeps no state of its
 * own, and its methods need no call order. Failure handling differs between methods: some report
 * false together with the message, some only call showError, and getFullByPrice drops the message
 * entirely.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSGoodsDetailsContract;
import com.cynolor.app.bhs.activity.model.BHSGoodsDetailsModel;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsLiveRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.entity.BHSActivityFullGive;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.HomeVip;

import java.util.Map;

public class BHSGoodsDetailsPresenter extends BasePresenter<IBHSGoodsDetailsContract.Model, IBHSGoodsDetailsContract.View> implements IBHSGoodsDetailsContract.Presenter {

    @Override
    protected IBHSGoodsDetailsContract.Model createModel() {
        return new BHSGoodsDetailsModel();
    }

    @Override
    public void getGoodsDetails(BHSGoodsRequestBody body) {
        getModel().getGoodsDetails(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSGoods> result) {
                        // A success whose result is null makes no view call at all, so the view
                        // hears nothing in that case.
                        if (result != null){
                            getView().onResult(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The view first gets false with null goods, and only then the error
                        // display.
                        getView().onResult(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getPrivilegeUrl(BHSPrivilegeUrlRequestBody body) {
        getModel().getPrivilegeUrl(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSPrivilegeUrl>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSPrivilegeUrl> result) {
                        if (result != null){
                            // Success passes an empty message rather than null as the third
                            // argument.
                            getView().onPrivilegeUrResult(true, result.getData(), "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failure hands the message to the result callback together with null
                        // data; showError is not called here.
                        getView().onPrivilegeUrResult(false, null, msg);
                    }
                });
    }

    @Override
    public void sangiftGoodsLock(String goodsId) {
        getModel().sangiftGoodsLock(goodsId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null){
                            // Same shape as the promotion-link callback: true with data and an
                            // empty message on success.
                            getView().onSangiftGoodsLockResult(true, result.getData(), "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failure passes the message with null data and no showError call.
                        getView().onSangiftGoodsLockResult(false, null, msg);
                    }
                });
    }

    @Override
    public void sangiftGoodsRecord() {
        // Takes no arguments, so the model call decides alone which record is fetched.
        getModel().sangiftGoodsRecord()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSGoods>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSGoods> result) {
                        if (result != null){
                            // True with data and an empty message on success; a null result
                            // reports nothing.
                            getView().onSangiftGoodsRecord(true, result.getData(), "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().onSangiftGoodsRecord(false, null, msg);
                    }
                });
    }

    @Override
    public void getVipUrl(boolean isStart, int vipType) {
        getModel().getVipUrl(vipType)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeVip>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<HomeVip> result) {
                        getView().setVipUrl(result.getData(),"",isStart);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Failure passes null data, the message and the captured flag.
                        getView().setVipUrl(null, msg,isStart);
                    }
                });
    }

    @Override
    public void isAnchorOrSelected(BHSGoodsLiveRequestBody body) {
        getModel().isAnchorOrSelected(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Map<String,Object>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Map<String, Object>> result) {
                        // The response map goes to the view as it is.
                        getView().onIsAnchorOrSelected(result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Failure only calls showError, so onIsAnchorOrSelected is never called on
                        // failure.
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void selectionGoodsAddOrRemove(BHSGoodsLiveRequestBody body) {
        // Subscribes with a raw MyBaseObserver, so the reply's type is not checked here.
        getModel().selectionGoodsAddOrRemove(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {

                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The reply's data is ignored; the outcome comes from the request body
                        // itself. Example: a body built with operation 0 reports true (added),
                        // while one built with operation 1 reports false after a successful
                        // removal.
                        getView().selectionGoodsAddOrRemove(body.operation == 0);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Failure only shows the error and does not call selectionGoodsAddOrRemove
                        // on the view.
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void getFullByPrice(Double price) {
        getModel().getFullByPrice(price)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSActivityFullGive>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<BHSActivityFullGive> result) {
                        // True with the full-give data for the given price.
                        getView().onFullByPrice(true,result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        // Failure reports false with null data and neither passes the message on
                        // nor calls showError.
                        getView().onFullByPrice(false,null);
                    }
                });
    }
}
