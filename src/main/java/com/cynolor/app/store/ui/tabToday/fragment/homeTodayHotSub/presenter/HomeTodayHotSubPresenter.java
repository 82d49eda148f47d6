/*
 * Presenter that fetches a category's sub-shop list through its model and hands the outcome to the
 * view's single callback. On success it passes the data with an empty message, and on failure it
 * passes no data with the error message.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.SubShopListRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubShopInfo;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.contract.IHomeTodayHotSubContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotSub.model.HomeTodayHotSubModel;

public class HomeTodayHotSubPresenter extends BasePresenter<IHomeTodayHotSubContract.Model,IHomeTodayHotSubContract.View> implements IHomeTodayHotSubContract.Presenter{

    @Override
    protected IHomeTodayHotSubContract.Model createModel() {
        return new HomeTodayHotSubModel();
    }

    @Override
    public void getSubShopList(SubShopListRequestBody body) {
        getModel()
                .getSubShopList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubShopInfo>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubShopInfo> t) {
                        // A null result reaches no view callback, so the view keeps whatever state
                        // it already shows.
                        if (t != null)
                            getView().onGetShopList(true, t.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // This path always passes null data, so the view must read only msg here.
                        getView().onGetShopList(false,null,msg);
                    }
                });
    }
}
