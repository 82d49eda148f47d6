/*
 * Marks a message as read for the message centre screen. submitRead gets an observable from the
 * MessageModel supplied by createModel, composes it with the RxSchedulers transformer built from
 * the lifecycle provider, and subscribes. The view learns only whether the call succeeded, through
 * onReadStatus; the failure text and network-error flag are ignored.
 */
package com.cynolor.app.store.ui.message.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.message.contract.IMessageContract;
import com.cynolor.app.store.ui.message.model.MessageModel;

/**
 * 描述：消息中心
 */
public class MessagePresenter extends BasePresenter<IMessageContract.Model, IMessageContract.View> implements IMessageContract.Presenter {

    @Override
    protected IMessageContract.Model createModel() {
        return new MessageModel();
    }

    @Override
    public void submitRead(int message_id) {
        // This follows the same flow as submitRead in MessageListPresenter, but it is wired to
        // this screen's own model and view contract.
        getModel().submitRead(message_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult my) {
                        MessagePresenter.this.getView().onReadStatus(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MessagePresenter.this.getView().onReadStatus(false);
                    }
                });
    }
}
