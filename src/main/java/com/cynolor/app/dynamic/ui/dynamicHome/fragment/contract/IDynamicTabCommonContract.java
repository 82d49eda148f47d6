/*
 * Declares the MVP contract for a list of Topic items driven by a TopicListRequestBody. The
 * Presenter and the Model both take that body, the Model returns an Observable of BaseHttpResult
 * wrapping the list, and the View receives the list, a success flag and an error message.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract;

import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicListRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IDynamicTabCommonContract {
    interface View extends IView {
        void onGetTopicList(List<Topic> list, boolean isSuccess, String errMsg);
    }

    interface Presenter extends IPresenter<IDynamicTabCommonContract.View> {
        void getTopicListInfo(TopicListRequestBody requestBody);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Topic>>> getTopicListInfo(TopicListRequestBody requestBody);
    }
}
