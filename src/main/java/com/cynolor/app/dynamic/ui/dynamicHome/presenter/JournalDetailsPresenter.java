/*
 * Loads one topic's details for the journal details screen. The request body goes to
 * JournalDetailsModel, and the returned observable runs through RxSchedulers tied to the lifecycle
 * provider. The result is then pushed to the view. On success the view gets the topic taken from
 * the response data. On failure the view gets its generic showError, not a dedicated callback.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.contract.IJournalDetailsContract;
import com.cynolor.app.dynamic.ui.dynamicHome.model.JournalDetailsModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class JournalDetailsPresenter extends BasePresenter<IJournalDetailsContract.Model, IJournalDetailsContract.View> implements IJournalDetailsContract.Presenter {
    @Override
    protected IJournalDetailsContract.Model createModel() {
        return new JournalDetailsModel();
    }

    @Override
    public void getTopicDetail(TopicDetailRequestBody body) {
        getModel().getTopicDetail(body)
                .compose(RxSchedulers.<BaseHttpResult<Topic>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Topic>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Topic> result) {
                        // A null result is dropped silently, so the view gets neither the topic
                        // nor an error in that case.
                        if (result != null) {
                            // The success flag is always true and the message empty; the view
                            // receives the topic field of the response data, not the whole data
                            // object.
                            getView().onGetTopicDetail(result.getData().topic, true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
