/*
 * Declares the message list screen's three server calls (paged list, single detail and
 * mark-as-read), each split into a Model method returning an Observable, a Presenter entry point
 * and a View callback carrying a success flag.
 */
package com.cynolor.app.store.ui.message.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：消息列表 Contract
 */
public interface IMessageListContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<List<MessageInfo>>> getMessageList(MessageListRequestBody messageListRequestBody);

        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id);

        Observable<BaseHttpResult> submitRead(int id);
    }

    interface View extends IView {

        void onGetMessageList(boolean isSuc, List<MessageInfo> messageInfoList, String msg);

        /**
         * The pos string comes back ahead of the result, so the View can match a detail reply to
         * the value the Presenter received as pos.
         */
        void onGetMessageDetail(String pos, boolean isSuc, MessageInfo messageInfo, String msg);

        void onReadStatus(boolean isSuc);
    }

    interface Presenter extends IPresenter<View> {

        void getMessageList(MessageListRequestBody messageListRequestBody);

        void getMessageDetail(String pos);

        void submitRead(int id);
    }


}
