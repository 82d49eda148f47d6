/*
 * Declares the three roles of the web view screen's MVP split: the Model returns Observables of
 * BaseHttpResult from network services, the Presenter takes calls from the screen, subscribes to
 * the Model and reports each outcome back through the View callbacks.
 */
package com.cynolor.app.store.ui.common.webView.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageInfo;

import io.reactivex.Observable;

public interface IWebViewContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id);

        /**
         * The response carries no typed payload, so callers can only learn success or failure.
         */
        Observable<BaseHttpResult> couponAdd(String coupon_id);

        Observable<BaseHttpResult<Launch>> getAppLaunch();

        Observable<BaseHttpResult<SubjectInfo>> getActivityId(int page, int pageSize, String id);
    }

    interface View extends IView {

        /**
         * On failure the presenter passes null for info and the error text as message.
         */
        void onGetMessageDetail(boolean success, MessageInfo info, String message);

        /**
         * coupon_id is echoed back so the view can tell which coupon the outcome belongs to.
         */
        void couponAddStatus(String coupon_id, boolean success);

        void getAppLaunch(boolean success, Launch launch);

        void getActivityId(boolean success, SubjectInfo info);
    }

    interface Presenter extends IPresenter<View> {

        void getMessageDetail(String id);

        void couponAdd(String coupon_id);

        void getAppLaunch();

        /**
         * Takes no paging arguments; the presenter fixes the page itself.
         */
        void getActivityId(String id);
    }
}
