/*
 * Declares the hot-subject MVP roles. The view gets one callback with a success flag, a
 * SubjectInfo and a message. The presenter offers two requests, subject hot and goods activity,
 * and the model returns both as Observables of SubjectInfo results.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectHot.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;

import io.reactivex.Observable;

public interface IHomeSubjectHotContract {
    interface View extends IView {
        void onGetSubjectHot(boolean isSuccess, SubjectInfo data, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getSubjectHot(SubjectRequestBody requestBody);

        void getGoodsActivity(SubjectRequestBody requestBody);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody requestBody);

        Observable<BaseHttpResult<SubjectInfo>> getGoodsActivity(SubjectRequestBody requestBody);
    }
}
