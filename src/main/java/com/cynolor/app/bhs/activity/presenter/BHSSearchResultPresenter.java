/*
 * Runs a goods search from a BHSSearchResultRequestBody and loads the platform list for the
 * results screen. Search results arrive at onResult as a flag, the BHSGoods data and a message
 * string. The platform list goes to onPlatformListResult. Both requests follow the model,
 * RxSchedulers.applySchedulers and MyBaseObserver path and keep no state between calls.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.IBHSSearchResultContract;
import com.cynolor.app.bhs.activity.model.BHSSearchResultModel;
import com.cynolor.app.bhs.activity.model.requseBody.BHSSearchResultRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSRecType;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class BHSSearchResultPresenter extends BasePresenter<IBHSSearchResultContract.Model, IBHSSearchResultContract.View> implements IBHSSearchResultContract.Presenter {
    @Override
    protected IBHSSearchResultContract.Model createModel() {
        return new BHSSearchResultModel();
    }

    /**
     * Failures reach the view only through onResult(false, null, msg). showError is not called, so
     * the view has to display msg itself. On success the message argument is the empty string. If
     * httpResult is null, the view gets no callback at all.
     */
    @Override
    public void getSearchGoodsList(BHSSearchResultRequestBody body) {
        getModel().getSearchGoodsList(body)
                .compose(RxSchedulers.<BaseHttpResult<BHSGoods>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSGoods> httpResult) {
                        if (httpResult != null) {
                            getView().onResult(true, httpResult.getData(), "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onResult(false, null, msg);
                    }
                });
    }

    @Override
    public void getPlatformList() {
        getModel().getPlatformList()
                .compose(RxSchedulers.<BaseHttpResult<List<BHSRecType>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BHSRecType>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BHSRecType>> httpResult) {
                        // A null httpResult on success leads to no callback, matching the
                        // platform-list handling in the search presenter.
                        if (httpResult != null) {
                            getView().onPlatformListResult(true, httpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onPlatformListResult(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
