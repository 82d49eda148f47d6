/*
 * Presenter behind a notes tab. It loads a note list, adds or removes a like on one note by its
 * number, and fetches a topic's detail, each through its model. Every request is composed with
 * RxSchedulers bound to the presenter's lifecycle provider and ends in one view callback. The like
 * calls use a raw MyBaseObserver with true as its second argument, while the loads pass false.
 * Like failures also call showError, whereas the loads only hand the message to their own
 * callback.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Note;
import com.cynolor.app.dynamic.entity.Topic;
import com.cynolor.app.dynamic.entity.requ.NoteListRequestBody;
import com.cynolor.app.dynamic.entity.requ.TopicDetailRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicTabFragmentContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.model.DynamicTabFragmentModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class DynamicTabFragmentPresenter extends BasePresenter<IDynamicTabFragmentContract.Model, IDynamicTabFragmentContract.View> implements IDynamicTabFragmentContract.Presenter {
    @Override
    protected IDynamicTabFragmentContract.Model createModel() {
        return new DynamicTabFragmentModel();
    }

    @Override
    public void getNoteListInfo(NoteListRequestBody noteListRequestBody) {
        getModel().getNoteListInfo(noteListRequestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Note>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Note>> result) {
                        if (result != null) {
                            // A null result skips the view callback; non-null data, including null
                            // data, is forwarded unchanged.
                            getView().onGetNoteList(result.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onGetNoteList(null, false, msg);
                    }
                });
    }

    @Override
    public void addLiked(String noteNo) {
        getModel().addLiked(noteNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The response body is not read; any success counts as the like having
                        // been added.
                        getView().addLikedStatus(true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        // The status callback gets an empty message here, so the error text
                        // reaches the user only through showError, together with the network flag.
                        getView().addLikedStatus(false, "");
                        getView().showError(msg, netWork);
                    }
                });
    }

    @Override
    public void delLiked(String noteNo) {
        getModel().delLiked(noteNo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // As with addLiked, the body is ignored and success alone reports the like
                        // as removed.
                        getView().delLikedStatus(true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().delLikedStatus(false, "");
                        getView().showError(msg, netWork);
                    }
                });
    }

    @Override
    public void getTopicDetail(TopicDetailRequestBody topicDetailRequestBody) {
        getModel().getTopicDetail(topicDetailRequestBody)
                .compose(RxSchedulers.<BaseHttpResult<Topic>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Topic>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Topic> result) {
                        // The view receives the topic field of the response data, not the data
                        // object itself.
                        getView().onGetTopicDetail(result.getData().topic, true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onGetTopicDetail(null, false, msg);
                    }
                });
    }

}
