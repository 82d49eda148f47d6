/*
 * Presenter for the screen shown when a live ends. Its only job is to send a follow request for
 * the anchor.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.live.contract.ILiveEndContract;
import com.cynolor.app.live.model.LiveEndModel;

import io.reactivex.schedulers.Schedulers;

public class LiveEndPresenter extends BasePresenter<ILiveEndContract.Model, ILiveEndContract.View> implements ILiveEndContract.Presenter {
    @Override
    protected ILiveEndContract.Model createModel() {
        return new LiveEndModel();
    }

    @Override
    public void addAttention(String userId, String upUserId, int type) {
        // Both callbacks are empty, so the view never hears the outcome. Because an error callback
        // is given, a failure does not reach RxJava's global error handler.
        getModel().addAttention(userId, upUserId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> { }, throwable -> { });
    }
}
