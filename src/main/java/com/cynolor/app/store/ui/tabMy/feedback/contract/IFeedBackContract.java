/*
 * Defines the three roles of the feedback screen. The Model returns RxJava Observables of
 * BaseHttpResult for the type list, for a submission and for a page of past feedback. The
 * Presenter exposes matching void calls, and the View receives each outcome through a callback
 * that carries the data, a success flag and a message.
 */
package com.cynolor.app.store.ui.tabMy.feedback.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.FeedBackInfo;
import com.cynolor.app.store.entity.resp.FeedbackType;

import io.reactivex.Observable;

import java.util.List;

public interface IFeedBackContract {
    interface View extends IView {
        void onGetFeedbackType(List<FeedbackType> list,boolean success,String msg);
        void onSubmitFeedback(boolean success,String msg);
        void onGetFeedbackInfo(FeedBackInfo data, boolean success,String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<FeedbackType>>> getFeedbackType();
        /**
         * The parameters are positional strings, so callers must keep this exact order; the
         * Presenter's submitFeedback repeats it.
         */
        Observable<BaseHttpResult> submitFeedback(int feedbackTypeId,String content,String url,String userMobile,String userName,String phone,String nickName);
        Observable<BaseHttpResult<FeedBackInfo>> getFeedbackInfo(int offset, int limit, String user_id);
    }

    interface Presenter extends IPresenter<View> {
        void getFeedbackType();
        void submitFeedback(int feedbackTypeId,String content,String url,String userMobile,String userName,String phone,String nickName);
        void getFeedbackInfo(int offset, int limit, String user_id);
    }
}
