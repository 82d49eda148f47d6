/*
 * Runs the add-zone submission. AddZoneModel supplies the request Observable, the scheduler
 * transformer is tied to the lifecycle provider, and a MyBaseObserver turns the outcome into calls
 * on the view.
 */
package com.cynolor.app.store.ui.helper.myZone.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.helper.myZone.contract.IAddZoneContract;
import com.cynolor.app.store.ui.helper.myZone.model.AddZoneModel;

public class AddZonePresenter extends BasePresenter<IAddZoneContract.Model, IAddZoneContract.View> implements IAddZoneContract.Presenter {

    @Override
    protected IAddZoneContract.Model createModel() {
        return new AddZoneModel();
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
                        // On failure the view first gets submitZoneStatus(false) and then the
                        // message with the network-error flag. AddZoneActivity acts only on true,
                        // so the error display is the user's only feedback.
                        getView().submitZoneStatus(false);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
