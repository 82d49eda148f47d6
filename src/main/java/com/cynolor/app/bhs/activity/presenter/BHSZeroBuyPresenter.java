/*
 * Presenter for a goods screen that sends six kinds of requests through its model and reports each
 * result back to the view. Every public method follows the same path: call the model, compose the
 * observable with RxSchedulers.applySchedulers and the presenter's lifecycle provider, then
 * subscribe a MyBaseObserver. That observer's onSuccess and onFailure pass a success flag and a
 * payload to one view callback. The presenter keeps no fields of its own, so the requests are
 * independent, can come in any order and can be repeated.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSZeroBuyContract;
import com.cynolor.app.bhs.activity.model.BHSZeroBuyModel;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.HomeVip;

import java.util.List;

public class BHSZeroBuyPresenter extends BasePresenter<IBHSZeroBuyContract.Model, IBHSZeroBuyContract.View>
        implements IBHSZeroBuyContract.Presenter {

    /**
     * Supplies the BHSZeroBuyModel that getModel() returns in each request below.
     */
    @Override
    protected IBHSZeroBuyContract.Model createModel() {
        return new BHSZeroBuyModel();
    }


    /**
     * Requests one page of goods, with page and pageSize passed to the model unchanged; on success
     * the view receives only the list inside the response data, not the wrapper.
     */
    @Override
    public void getZeroGoodsList(int page, int pageSize) {
        getModel().getZeroGoodsList(page, pageSize)
                .compose(RxSchedulers.<BHSGoods>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSGoods> data) {
                        // A null result wrapper skips the view callback entirely, so the view
                        // hears nothing back for that request.
                        if (data != null) {
                            getView().onResult(true, data.getData().list);
                        }
                    }

                    // Failure both reports (false, null) and sends the message and network flag to
                    // showError, unlike the other requests in this class, which report failure
                    // through their result callback alone.
                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onResult(false, null);
                        getView().showError(msg, netWork);
                    }
                });
    }



    /**
     * Takes no arguments and passes the whole BHSGoods payload, not just its list, to the view.
     */
    @Override
    public void sangiftGoodsRecord() {
        getModel().sangiftGoodsRecord()
                .compose(RxSchedulers.<BHSGoods>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSGoods> data) {
                        if (data != null) {
                            getView().onSangiftGoodsRecord(true, data.getData(), "");
                        }
                    }

                    // The failure message is dropped: the third argument here is always an empty
                    // string, the same as on success.
                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onSangiftGoodsRecord(false, null, "");

                    }
                });

    }


    /**
     * Loads banner goods for the given location and hands the received list straight to the view.
     */
    @Override
    public void getBannerList(String location) {
        getModel().getBannerList(location)
                .compose(RxSchedulers.<List<BHSGoods>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BHSGoods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BHSGoods>> data) {
                        if (data != null)
                            getView().onBannerList(true, data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onBannerList(false, null);
                    }
                });
    }

    /**
     * isStart is final so the anonymous observer can capture it, and it is handed back to
     * setVipUrl unchanged on both success and failure.
     */
    @Override
    public void getVipUrl(final Boolean isStart, int type) {
        getModel().getVipUrl(type)
                .compose(RxSchedulers.<HomeVip>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeVip>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeVip> result) {
                        if (result != null) {
                            getView().setVipUrl(result.getData(), "", isStart);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().setVipUrl(null, "", isStart);
                    }
                });


    }

    /**
     * Sends the caller's request body as is; unlike the earlier requests, its observer is created
     * with true as the second argument.
     */
    @Override
    public void getPrivilegeUrl(BHSPrivilegeUrlRequestBody requestBody) {
        getModel().getPrivilegeUrl(requestBody)
                .compose(RxSchedulers.<BHSPrivilegeUrl>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSPrivilegeUrl>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSPrivilegeUrl> result) {
                        if (result != null)
                            getView().onPrivilegeUrResult(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onPrivilegeUrResult(false, null, "");
                    }
                });
    }

    /**
     * Uses raw types, so the response payload is untyped and never read: any success reports true
     * with an empty message.
     */
    @Override
    public void submitInviteCode(String code) {
        getModel().submitInviteCode(code).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().showBindInviteStatus(true, "");
                    }

                    // Here the failure message is passed on as the second argument instead of
                    // being replaced by an empty string.
                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().showBindInviteStatus(false, msg);
                    }
                });
    }
}
