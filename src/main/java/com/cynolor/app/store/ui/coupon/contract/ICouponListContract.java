/*
 * Defines the MVP contract for fetching one message's details by its id. The model returns an
 * observable result, the presenter starts the request, and the view receives a success flag, the
 * message and a text.
 */
package com.cynolor.app.store.ui.coupon.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.message.MessageInfo;

import io.reactivex.Observable;

public interface ICouponListContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String messageId);
    }

    interface View extends IView {
        /**
         * On success msg is an empty string; on failure messageInfo is null and msg holds the
         * failure text.
         */
        void onGetMessageDetail(boolean success, MessageInfo messageInfo, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getMessageDetail(String messageId);
    }
}
