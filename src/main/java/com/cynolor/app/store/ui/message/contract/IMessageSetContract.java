/*
 * Declares the message settings screen: the Model loads a list of MessageReceiveStatus entries and
 * updates one notification setting by a string key and an int status. The View gets the list with
 * a message, or only a success flag after an update.
 */
package com.cynolor.app.store.ui.message.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.message.MessageReceiveStatus;

import io.reactivex.Observable;

import java.util.List;

/**
 * <p>
 * 消息页面设置
 */
public interface IMessageSetContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<List<MessageReceiveStatus>>> getMessageReceiveList();

        Observable<BaseHttpResult> updateMessageNotification(String key, int status);

    }

    interface View extends IView {

        void onGetMessageReceiveList(boolean isSuc, List<MessageReceiveStatus> messageReceiveStatusList, String msg);

        void onUpdateMessageNotification(boolean isSuc);
    }

    interface Presenter extends IPresenter<View> {

        void getMessageReceiveList();

        void updateMessageNotification(String message_type, int status);

    }
}
