/*
 * Drives the message list screen: it fetches a list of messages, fetches one message's detail, and
 * marks a message read. Each method takes an observable from the model built in createModel and
 * composes it with the RxSchedulers transformer made from the lifecycle provider. It then
 * subscribes a MyBaseObserver whose callbacks report back to the view. The list and detail results
 * reach the view as a success flag, the payload or null, and an error string that is empty on
 * success.
 */
package com.cynolor.app.store.ui.message.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.message.contract.IMessageListContract;
import com.cynolor.app.store.ui.message.model.MessageListModel;

import java.util.List;

/**
 * 描述：消息列表
 */
public class MessageListPresenter extends BasePresenter<IMessageListContract.Model, IMessageListContract.View> implements IMessageListContract.Presenter {

    @Override
    protected IMessageListContract.Model createModel() {
        return new MessageListModel();
    }

    @Override
    public void getMessageList(MessageListRequestBody body) {
        getModel().getMessageList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MessageInfo>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MessageInfo>> my) {
                        MessageListPresenter.this.getView().onGetMessageList(true, my.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MessageListPresenter.this.getView().onGetMessageList(false, null, msg);
                    }
                });
    }

    @Override
    public void getMessageDetail(String message_id) {
        getModel().getMessageDetail(message_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MessageInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageInfo> my) {
                        // message_id is passed back in both callbacks, which lets the view tell
                        // which requested message a response belongs to.
                        MessageListPresenter.this.getView().onGetMessageDetail(message_id, true, my.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MessageListPresenter.this.getView().onGetMessageDetail(message_id, false, null, msg);
                    }
                });
    }

    @Override
    public void submitRead(int message_id) {
        getModel().submitRead(message_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult my) {
                        MessageListPresenter.this.getView().onReadStatus(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MessageListPresenter.this.getView().onReadStatus(false);
                    }
                });
    }
}
