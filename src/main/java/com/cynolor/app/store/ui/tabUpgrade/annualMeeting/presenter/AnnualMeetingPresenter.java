/*
 * Fetches the annual meeting data and an activity rule through AnnualMeetingModel. Each request
 * gets schedulers tied to this presenter's lifecycle provider. Each result's data is passed to the
 * matching View method, and each failure goes to the View's showError with its message and network
 * flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.annualMeeting.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.earning.AnnualMeeting;
import com.cynolor.app.store.ui.tabUpgrade.annualMeeting.contract.IAnnualMeetingContract;
import com.cynolor.app.store.ui.tabUpgrade.annualMeeting.model.AnnualMeetingModel;

@Deprecated
public class AnnualMeetingPresenter extends BasePresenter<IAnnualMeetingContract.Model, IAnnualMeetingContract.View> implements IAnnualMeetingContract.Presenter {

    /**
     * Supplies the concrete model that getModel() returns for the requests below.
     */
    @Override
    protected AnnualMeetingModel createModel() {
        return new AnnualMeetingModel();
    }

    @Override
    public void getAnnualMeeting() {
        getModel().getAnnualMeeting()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<AnnualMeeting>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<AnnualMeeting> v3AnnualMeetingBaseHttpResult) {
                        // getData() is passed on as is, with no null check.
                        getView().showAnnualMeeting(v3AnnualMeetingBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetWork) {
                        // Unlike HomeInfoUtils, failures here are reported to the view.
                        getView().showError(errMsg, isNetWork);
                    }
                });
    }

    @Override
    public void getActivityRule(String id) {
        // Follows the same flow as getAnnualMeeting, with the id passed straight through to the
        // model.
        getModel().getActivityRule(id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> stringBaseHttpResult) {
                        getView().showActivityRule(stringBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetWork) {
                        getView().showError(errMsg, isNetWork);
                    }
                });
    }
}
