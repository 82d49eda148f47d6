/*
 * Contract for express lookups by order id plus a subject-detail request: the Model fetches a
 * subject, a single Express record or a list of them. The View receives each result with a status
 * flag.
 */
package com.cynolor.app.store.ui.order.action.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Express;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IExpressContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody requestBody);

        Observable<BaseHttpResult<Express>> getExpress(String orderId);

        Observable<BaseHttpResult<List<Express>>> getExpressList(String orderId);

    }

    interface View extends IView {
        void onGetSubjectHot(boolean status, SubjectInfo subjectInfo, String msg);

        void showExpressInfo(boolean status, Express express);

        /**
         * showLoading is handed back with the list; it is the same flag that Presenter.getExpress
         * accepts.
         */
        void showExpressInfos(boolean status, List<Express> expressList, boolean showLoading);
    }

    interface Presenter extends IPresenter<View> {
        void getSubjectHot(SubjectRequestBody requestBody);

        void getExpress(String orderId, boolean showLoading);
    }
}
