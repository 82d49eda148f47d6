/*
 * Drives the pay result screen. Each public method takes an Observable from PayResultModel and
 * applies RxSchedulers bound to the view's lifecycle provider. It then subscribes a MyBaseObserver
 * that reports back to the view: true with the data on success, false with null on failure. Only
 * the ads and pay detail requests also call showError. getPersonMy reports nothing to the view.
 * Instead it compares the fetched user level with the cached one, sends a tracking event and
 * refreshes the cached profile.
 */
package com.cynolor.app.pay.ui.payResult.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.pay.entity.resp.PayDetail;
import com.cynolor.app.pay.ui.payResult.contract.IPayResultContract;
import com.cynolor.app.pay.ui.payResult.model.PayResultModel;
import com.cynolor.app.sdks.LoginSDK;
import com.cynolor.app.store.entity.GiftReceive;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.ui.order.action.utils.SensorsOrderDetailUtils;

import java.util.List;

public class PayResultPresenter extends BasePresenter<IPayResultContract.Model, IPayResultContract.View> implements IPayResultContract.Presenter {

    @Override
    protected IPayResultContract.Model createModel() {
        return new PayResultModel();
    }

    @Override
    public void getAdsList() {
        getModel().getAdsList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> t) {
                        // A null result gives the view no callback at all.
                        if (t != null) {
                            getView().onGetAdsList(true, t.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Reports false before showError; onGetPayDetail below makes the same two
                        // calls in the reverse order.
                        getView().onGetAdsList(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void onGetPayDetail(String orderNo) {
        getModel().onGetPayDetail(orderNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PayDetail>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<PayDetail> result) {
                        getView().onGetPayDetail(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                        getView().onGetPayDetail(false, null);
                    }
                });
    }

    @Override
    public void onGetGiftReceive() {
        getModel().onGetGiftReceive()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<GiftReceive>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<GiftReceive> t) {
                        getView().onGiftReceive(true, t.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure reaches the view only as the false callback; no showError is
                        // called here.
                        getView().onGiftReceive(false, null);
                    }
                });
    }

    @Override
    public void getSubjectHot(SubjectRequestBody requestBody) {
        getModel().getSubjectDetail(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubjectInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubjectInfo> result) {
                        // Passes an empty message on success, so msg is non-null in both branches.
                        getView().onGetSubjectHot(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().onGetSubjectHot(false, null, message);
                    }
                });
    }

    @Override
    public void getPersonMy(int payMemberType) {
        getModel().getPersonMy()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonMy>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonMy> result) {
                        // Skips everything when the result or its data is null, so no tracking
                        // event is sent and the caches are left unchanged.
                        if (result != null && result.getData() != null) {
                            PersonMy data = result.getData();
                            // Upgrade means the fetched level is strictly above the cached
                            // tag_cacheuser_level: cached 2 and fetched 3 gives true, while equal
                            // levels give false. The cache is read before the profile is stored
                            // below.
                            boolean isUpgrade = data.user.level > BsnlCacheSDK.getIntBySP("tag_cacheuser_level");
                            //bx升级埋点
                            SensorsOrderDetailUtils.onMemberBxSensorsTrack(isUpgrade, payMemberType);
                            // Stores the whole profile under tag_cachemy, then passes the user and
                            // the profile to LoginSDK.
                            BsnlCacheSDK.put("tag_cachemy", data);
                            LoginSDK.cacheUser(data.user);
                            LoginSDK.cacheUserMy(data);
                        }
                    }

                    // Failure is ignored: the view gets no callback, no tracking event is sent and
                    // the caches stay as they were.
                    @Override
                    public void onFailure(String message, boolean isNetError) {
                    }
                });
    }
}
