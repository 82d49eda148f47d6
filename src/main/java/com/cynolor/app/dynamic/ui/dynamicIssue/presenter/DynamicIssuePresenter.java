/*
 * Runs the three note operations declared by the contract. Each one asks DynamicIssueModel for an
 * observable, applies RxSchedulers bound to the lifecycle provider, and subscribes with a
 * MyBaseObserver tied to the view. Successful publish and modify calls pass no response data to
 * the view, only a true flag and an empty message. The topic list call passes the response data.
 * Every failure goes to showError with the message and the network-error flag, not to the
 * operation's own callback.
 */
package com.cynolor.app.dynamic.ui.dynamicIssue.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.TabTopic;
import com.cynolor.app.dynamic.ui.dynamicIssue.contract.IDynamicIssueContract;
import com.cynolor.app.dynamic.ui.dynamicIssue.model.DynamicIssueModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class DynamicIssuePresenter extends BasePresenter<IDynamicIssueContract.Model, IDynamicIssueContract.View> implements IDynamicIssueContract.Presenter {
    @Override
    protected DynamicIssueModel createModel() {
        return new DynamicIssueModel();
    }

    @Override
    public void publishNote(String title, String content, String video, String image, String topic, String location, String is_top) {
        getModel().publishNote(title, content, video, image, topic, location, is_top)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // Only publishNote checks for a null result; a null result here sends no
                        // callback to the view.
                        if (result != null) {
                            getView().onPublishNote(true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getTabTopicList() {
        getModel().getTabTopicList()
                .compose(RxSchedulers.<BaseHttpResult<List<TabTopic>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<TabTopic>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<TabTopic>> result) {
                        // No null check guards result here, and the list from getData is passed on
                        // as it is.
                        getView().onGetTabTopicList(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void modifyNote(String note_id, String title, String content, String video, String image, String topic, String location, String is_top) {
        getModel().modifyNote(note_id, title, content, video, image, topic, location, is_top)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The view is told the edit succeeded without any data taken from the
                        // response.
                        getView().onModifyNote(true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
