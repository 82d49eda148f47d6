/*
 * Declares the express message fragment's list, detail and mark-as-read calls; ExpressMessageModel
 * implements this Model by forwarding each call to the store service.
 */
package com.cynolor.app.store.ui.message.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.MessageListRequestBody;
import com.cynolor.app.store.entity.resp.message.MessageInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：物流消息 Contract
 */
public interface IExpressMessageContract {

    interface Model extends IModel {

        /**
         * The request body bundles paging and message type; the implementing model reads limit,
         * offset and msg_type from it.
         */
        Observable<BaseHttpResult<List<MessageInfo>>> getMessageList(MessageListRequestBody messageListRequestBody);

        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id);

        /**
         * Takes an int id while getMessageDetail takes a String, so a caller holding one form must
         * convert it; the untyped result carries no payload.
         */
        Observable<BaseHttpResult> submitRead(int id);
    }

    interface View extends IView {

        void onGetMessageList(boolean isSuc, List<MessageInfo> messageInfoList, String msg);

        void onGetMessageDetail(boolean isSuc, MessageInfo messageInfo, String msg);

        void onReadStatus(boolean isSuc);
    }

    interface Presenter extends IPresenter<View> {

        void getMessageList(MessageListRequestBody messageListRequestBody);

        void getMessageDetail(String id);

        void submitRead(int id);
    }


}
