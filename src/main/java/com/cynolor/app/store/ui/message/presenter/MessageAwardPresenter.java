/*
 * Loads the reward detail for one message and passes it to the view. createModel supplies the
 * MessageAwardModel that the base presenter returns from getModel. getMessageAwardDetail asks that
 * model for an observable, composes it with the RxSchedulers transformer built from the lifecycle
 * provider, and subscribes. On success the view gets true, the Commission payload and an empty
 * message; on failure it gets false, null and the error text.
 */
package com.cynolor.app.store.ui.message.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.Commission;
import com.cynolor.app.store.ui.message.contract.IMessageAwardContract;
import com.cynolor.app.store.ui.message.model.MessageAwardModel;

/**
 * 描述：消息中心 -- 奖励详情页
 */
public class MessageAwardPresenter extends BasePresenter<IMessageAwardContract.Model, IMessageAwardContract.View> implements IMessageAwardContract.Presenter {

    @Override
    protected IMessageAwardContract.Model createModel() {
        return new MessageAwardModel();
    }

    @Override
    public void getMessageAwardDetail(String message_id) {
        getModel().getMessageAwardDetail(message_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Commission>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<Commission> my) {
                        // Whatever getData returns, including null, is passed on with success
                        // still true, because this callback does no null check.
                        MessageAwardPresenter.this.getView().onGetMessageAwardDetail(true, my.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MessageAwardPresenter.this.getView().onGetMessageAwardDetail(false, null, msg);
                    }
                });
    }

}
