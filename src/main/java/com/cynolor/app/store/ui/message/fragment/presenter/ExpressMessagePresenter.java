/*
 * Connects the express-message view to its model by turning each view request into one network
 * call and one callback. Each public method takes an RxJava stream from the model, passes it
 * through RxSchedulers.applySchedulers with the presenter's lifecycle provider, and subscribes a
 * MyBaseObserver that reports back through getView. Every callback carries a success flag: on
 * success the data goes through and the message is an empty string, and on failure the data is
 * null and the observer's message is passed on. The model comes from createModel and is read
 * through getModel.
 */
package com.cynolor.app.store.ui.message.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.message.fragment.contract.IExpressMessageContract;
import com.cynolor.app.store.ui.message.fragment.model.ExpressMessageModel;

import java.util.List;

public class ExpressMessagePresenter extends BasePresenter<IExpressMessageContract.Model, IExpressMessageContract.View> implements IExpressMessageContract.Presenter {

    /**
     * Supplies the model that getModel returns, so every request below goes through an
     * ExpressMessageModel.
     */
    @Override
    protected IExpressMessageContract.Model createModel() {
        return new ExpressMessageModel();
    }

    /**
     * Loads one page described by body and hands the list to the view as is, so paging and
     * empty-list handling stay with the view. This observer is built with false, the detail
     * request with true.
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
     * Fetches a single message by id; the view receives only the MessageInfo and has to match it
     * to its own rows by message_id.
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
     * Reports the read state for the given type; the response body is ignored and only the success
     * flag reaches onReadStatus, so the view must update its rows itself.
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
