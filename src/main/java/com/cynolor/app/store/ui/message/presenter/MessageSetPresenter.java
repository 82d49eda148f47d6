/*
 * Loads and updates the per-type message notification settings. getMessageReceiveList fetches a
 * list of MessageReceiveStatus entries and reports it with a success flag and error text.
 * updateMessageNotification sends one message type with its new status and reports only success or
 * failure. Both calls go through the model from createModel, composed with the RxSchedulers
 * transformer built from the lifecycle provider.
 */
package com.cynolor.app.store.ui.message.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.message.MessageReceiveStatus;
import com.cynolor.app.store.ui.message.contract.IMessageSetContract;
import com.cynolor.app.store.ui.message.model.MessageSetModel;

import java.util.List;

/**
 * 描述：消息 -- 消息设置
 */
public class MessageSetPresenter extends BasePresenter<IMessageSetContract.Model, IMessageSetContract.View> implements IMessageSetContract.Presenter {

    @Override
    protected IMessageSetContract.Model createModel() {
        return new MessageSetModel();
    }

    @Override
    public void getMessageReceiveList() {
        getModel().getMessageReceiveList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MessageReceiveStatus>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<MessageReceiveStatus>> my) {
                        // The list is handed over unchanged. On failure the view gets null rather
                        // than an empty list, so it has to check the flag before using the data.
                        MessageSetPresenter.this.getView().onGetMessageReceiveList(true, my.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MessageSetPresenter.this.getView().onGetMessageReceiveList(false, null, msg);
                    }
                });
    }

    @Override
    public void updateMessageNotification(String message_type, int status) {
        // status is forwarded without any range check here. The callback carries no message_type,
        // so the view has to remember which setting it changed.
        getModel().updateMessageNotification(message_type, status)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult my) {
                        MessageSetPresenter.this.getView().onUpdateMessageNotification(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MessageSetPresenter.this.getView().onUpdateMessageNotification(false);
                    }
                });
    }
}
