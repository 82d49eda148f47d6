/*
 * Declares the notification message fragment: instead of a paged list, the Model fetches a list of
 * MessageStatistics, plus single message detail and mark-as-read. NotificationMessageModel
 * forwards each of these calls to the store service.
 */
package com.cynolor.app.store.ui.message.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：通知消息 Contract
 */
public interface INotificationMessageContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics();

        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id);

        Observable<BaseHttpResult> submitRead(int id);
    }

    interface View extends IView {

        void onGetMessageStatistics(boolean isSuc, List<MessageStatistics> messageStatisticsList, String msg);

        /**
         * Both pos and type come back with the detail result, matching the two values that
         * getMessageDetail received, so the View can place the reply.
         */
        void onGetMessageDetail(String pos, boolean isSuc, MessageInfo messageInfo, String msg, int type);

        void onReadStatus(boolean isSuc);
    }

    interface Presenter extends IPresenter<View> {

        void getMessageStatistics();

        void getMessageDetail(String pos, int type);

        void submitRead(int id);
    }


}
