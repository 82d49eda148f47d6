/*
 * Serves the notification-message view with three calls: message statistics, a read-state
 * submission, and a message detail tied to a list position. Each method subscribes a
 * MyBaseObserver to the model's stream after applying RxSchedulers.applySchedulers with the
 * lifecycle provider, and forwards a success flag plus data or a failure message to the view.
 * Failures always pass null data. The detail call also hands back the message id and position it
 * was given, so the view can find the row when the reply arrives.
 */
package com.cynolor.app.store.ui.message.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.message.fragment.contract.INotificationMessageContract;
import com.cynolor.app.store.ui.message.fragment.model.NotificationMessageModel;

import java.util.List;

public class NotificationMessagePresenter extends BasePresenter<INotificationMessageContract.Model, INotificationMessageContract.View> implements INotificationMessageContract.Presenter {

    /**
     * Creates the NotificationMessageModel that getModel returns for every request in this
     * presenter.
     */
    @Override
    protected INotificationMessageContract.Model createModel() {
        return new NotificationMessageModel();
    }

    /**
     * Fetches the statistics list, takes no arguments and forwards the list unchanged on success.
     */
    @Override
    public void getMessageStatistics() {
        getModel().getMessageStatistics()
                .compose(RxSchedulers.<BaseHttpResult<List<MessageStatistics>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MessageStatistics>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MessageStatistics>> result) {
                        getView().onGetMessageStatistics(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        getView().onGetMessageStatistics(false, null, message);
                    }
                });
    }

    /**
     * Sends the read request for type and passes only a boolean to onReadStatus; the response body
     * is not read.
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

    /**
     * The parameters are final so the anonymous observer can capture them. Both callbacks return
     * message_id and position unchanged, which lets the view update the tapped row without
     * searching the list.
     */
    @Override
    public void getMessageDetail(final String message_id, final int position) {
        getModel().getMessageDetail(message_id)
                .compose(RxSchedulers.<BaseHttpResult<MessageInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MessageInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MessageInfo> result) {
                        getView().onGetMessageDetail(message_id, true, result.getData(), "", position);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError) {
                        getView().onGetMessageDetail(message_id, false, null, message, position);
                    }
                });
    }
}
