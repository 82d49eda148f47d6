/*
 * MVP contract for the annual meeting screen. The Model returns observables for the meeting data
 * and for an activity rule looked up by id. The Presenter issues both requests, and the View
 * receives each result or an error.
 */
package com.cynolor.app.store.ui.tabUpgrade.annualMeeting.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.AnnualMeeting;

import io.reactivex.Observable;

@Deprecated
public interface IAnnualMeetingContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<AnnualMeeting>> getAnnualMeeting();

        /**
         * The rule comes back as a plain String.
         */
        Observable<BaseHttpResult<String>> getActivityRule(String id);
    }

    interface View extends IView {
        void showAnnualMeeting(AnnualMeeting v3AnnualMeeting);

        void showActivityRule(String rule);
    }

    public interface Presenter extends IPresenter<IAnnualMeetingContract.View> {

        void getAnnualMeeting();

        void getActivityRule(String id);
    }

}
