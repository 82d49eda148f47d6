/*
 * Declares the new-products message fragment's list, detail and mark-as-read calls, which
 * NewActModel implements with the same store service requests as ExpressMessageModel.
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
 * 描述：新品 Contract
 */
public interface INewActContract {

    /**
     * Each method returns an Observable; the list reply is a BaseHttpResult wrapping a List of
     * MessageInfo, while the submitRead result is untyped.
     */
    interface Model extends IModel {

        //消息列表
        Observable<BaseHttpResult<List<MessageInfo>>> getMessageList(MessageListRequestBody messageListRequestBody);

        //消息详情
        Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id);

        //消息已读
        Observable<BaseHttpResult> submitRead(int id);
    }

    /**
     * Unlike the message list contract, onGetMessageDetail receives no position string, so the
     * View has to tie a detail reply to its request on its own.
     */
    interface View extends IView {

        //消息列表(刷新)
        void onGetMessageList(boolean isSuc, List<MessageInfo> messageInfoList, String msg);

        //消息详情
        void onGetMessageDetail(boolean isSuc, MessageInfo messageInfo, String msg);

        //已读状态
        void onReadStatus(boolean isSuc);
    }

    interface Presenter extends IPresenter<View> {

        //获取消息列表
        void getMessageList(MessageListRequestBody messageListRequestBody);

        //获取消息详情
        void getMessageDetail(String id);

        //设置已读
        void submitRead(int id);
    }


}
