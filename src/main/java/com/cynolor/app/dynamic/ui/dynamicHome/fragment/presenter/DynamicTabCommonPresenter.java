/*
 * Presenter that loads topics for a TopicListRequestBody and passes the list to its view. Each
 * request goes through RxSchedulers with the presenter's lifecycle provider. Each outcome becomes
 * one onGetTopicList call that carries the data, a success flag and a message.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.TopicListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicTabCommonContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.model.DynamicTabCommonModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class DynamicTabCommonPresenter extends BasePresenter<IDynamicTabCommonContract.Model, IDynamicTabCommonContract.View> implements IDynamicTabCommonContract.Presenter {
    @Override
    protected IDynamicTabCommonContract.Model createModel() {
        return new DynamicTabCommonModel();
    }

    @Override
    public void getTopicListInfo(TopicListRequestBody body) {
        getModel().getTopicListInfo(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Topic>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<Topic>> result) {
                        // Success is reported only for a non-null result, and its data is
                        // forwarded even when it is null.
                        if (result != null) {
                            getView().onGetTopicList(result.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        // On failure the view gets null topics, false and the error text, so it
                        // can show the message.
                        getView().onGetTopicList(null, false, msg);
                    }
                });
    }
}
