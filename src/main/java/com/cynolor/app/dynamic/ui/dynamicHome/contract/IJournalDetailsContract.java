/*
 * Declares the MVP contract for loading one topic's details. The Presenter and the Model both take
 * a TopicDetailRequestBody, the Model returns an RxJava Observable of BaseHttpResult wrapping a
 * Topic, and the View gets the outcome through one callback.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.contract;

import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IJournalDetailsContract {
    interface View extends IView {
        void onGetTopicDetail(Topic topic, boolean isSuccess, String errMsg);
    }

    interface Presenter extends IPresenter<IJournalDetailsContract.View> {
        void getTopicDetail(TopicDetailRequestBody requestBody);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Topic>> getTopicDetail(TopicDetailRequestBody requestBody);
    }
}
