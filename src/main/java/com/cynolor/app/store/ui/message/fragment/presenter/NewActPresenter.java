/*
 * Links the new-activity message view to NewActModel, with one request method per view action.
 * Each method takes the model's RxJava stream, applies RxSchedulers.applySchedulers with the
 * lifecycle provider and subscribes a MyBaseObserver whose callbacks forward the outcome to the
 * view. A success flag always travels with the result: data with an empty message on success, and
 * null data with the observer's message on failure. The model is created once in createModel and
 * read back through getModel.
 */
package com.cynolor.app.store.ui.message.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.message.fragment.contract.INewActContract;
import com.cynolor.app.store.ui.message.fragment.model.NewActModel;

import java.util.List;

public class NewActPresenter extends BasePresenter<INewActContract.Model, INewActContract.View> implements INewActContract.Presenter {


    /**
     * Returns the NewActModel that all three request methods read back through getModel.
     */
    @Override
    protected INewActContract.Model createModel() {
        return new NewActModel();
    }

    /**
     * Requests one page of messages as described by body; the list is forwarded untouched,
     * including when it is null or empty.
     */
    @Override
    public void getMessageList(MessageListRequestBody body) {
        getModel().getMessageList(body)
                .compose(RxSchedulers.<BaseHttpResult<List<MessageInfo>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MessageInfo>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MessageInfo>> result) {
                        getView().onGetMessageList(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        getView().onGetMessageList(false, null, message);
                    }
                });
    }

    /**
     * Loads the detail for message_id; the observer is built with true here, unlike the list and
     * read requests, which use false.
     */
    @Override
    public void getMessageDetail(String message_id) {
        getModel().getMessageDetail(message_id)
                .compose(RxSchedulers.<BaseHttpResult<MessageInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MessageInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageInfo> result) {
                        getView().onGetMessageDetail(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        getView().onGetMessageDetail(false, null, message);
                    }
                });
    }

    /**
     * Only whether the read call succeeded reaches the view; the response content is dropped.
     */
    @Override
    public void submitRead(int type) {
        getModel().submitRead(type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().onReadStatus(true);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        getView().onReadStatus(false);
                    }
                });
    }
}
