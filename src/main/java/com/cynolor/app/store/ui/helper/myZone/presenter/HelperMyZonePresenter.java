/*
 * Drives the zone list screen's three requests. Each method takes the matching HelperMyZoneModel
 * Observable, applies the lifecycle-bound scheduler transformer and subscribes a MyBaseObserver
 * whose callbacks turn the reply into view calls. Every outcome reaches the view with a boolean
 * flag, so the view can tell success from failure without checking the data for null. getZoneList
 * builds its observer with false as the second argument, while submitZone and getPersonData pass
 * true.
 */
package com.cynolor.app.store.ui.helper.myZone.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.helper.PersonData;
import com.cynolor.app.store.entity.resp.helper.ZoneItemCount;
import com.cynolor.app.store.ui.helper.myZone.contract.IHelperMyZoneContract;
import com.cynolor.app.store.ui.helper.myZone.model.HelperMyZoneModel;

public class HelperMyZonePresenter extends BasePresenter<IHelperMyZoneContract.Model, IHelperMyZoneContract.View> implements IHelperMyZoneContract.Presenter {

    @Override
    protected IHelperMyZoneContract.Model createModel() {
        return new HelperMyZoneModel();
    }

    @Override
    public void getZoneList(int pageNo, int pageSize) {
        getModel().getZoneList(pageNo, pageSize).
                compose(RxSchedulers.applySchedulers(getLifecycleProvider())).
                subscribe(new MyBaseObserver<ZoneItemCount>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ZoneItemCount> result) {
                        // result.getData() is passed on without a null check, so the true flag,
                        // not the data, is what marks success.
                        getView().showZoneList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The error is shown before showZoneList(false, null), so the view reports
                        // the message first and then handles the empty result.
                        getView().showError(msg, isNetWorkError);
                        getView().showZoneList(false, null);
                    }
                });
    }

    @Override
    public void submitZone(String phone) {
        getModel().submitZone(phone).
                compose(RxSchedulers.applySchedulers(getLifecycleProvider())).
                subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().submitZoneStatus(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().submitZoneStatus(false);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getPersonData(final String uid, final int position) {
        getModel().getPersonData(uid).
                compose(RxSchedulers.applySchedulers(getLifecycleProvider())).
                subscribe(new MyBaseObserver<PersonData>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonData> result) {
                        getView().showPersonData(true, result.getData(), position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        // Failure passes false, with null data, so the view can rely on the
                        // flag to keep the row closed.
                        getView().showPersonData(false, null, position);
                    }
                });
    }
}
