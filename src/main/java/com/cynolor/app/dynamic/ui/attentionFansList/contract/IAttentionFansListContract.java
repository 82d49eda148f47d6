/*
 * Declares the three roles of the following and fans list screen. The model returns RxJava
 * observables, the presenter subscribes to them, and the view receives each outcome as data plus a
 * success flag and a message.
 */
package com.cynolor.app.dynamic.ui.attentionFansList.contract;

import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Follow;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 关注粉丝列表
 */
public interface IAttentionFansListContract {

    interface View extends IView {

        /**
         * On success the message is empty; on failure the list is null and the message carries the
         * error.
         */
        void onGetAttentionListInfo(List<Follow> datasBeans, boolean is_success, String msg);

        void onGetFansListInfo(List<Follow> datasBeans, boolean is_success, String msg);

        //添加关注返回
        void addAttentionStatus(Attention attention,boolean is_success, String msg);

        /**
         * Also called with false and an empty message when a removal fails, alongside a separate
         * showError call.
         */
        void delAttentionStatus(boolean is_success, String msg);
    }

    interface Model extends IModel {

        //获取关注列表信息
        Observable<BaseHttpResult<List<Follow>>> getAttentionList(AttentionListRequestBody requestBody);

        //获取粉丝列表信息
        Observable<BaseHttpResult<List<Follow>>> getFansList(AttentionListRequestBody requestBody);

        //添加关注
        Observable<BaseHttpResult<Attention>> addAttention(String uid);

        //取消关注
        Observable<BaseHttpResult> delAttention(String uid);
    }

    /**
     * Both list methods take one request body type holding page size, offset and user id.
     */
    interface Presenter extends IPresenter<View> {

        void getAttentionList(AttentionListRequestBody requestBody);

        void getFansList(AttentionListRequestBody requestBody);

        //添加关注
        void addAttention(String uid);

        void delAttention(String uid);

    }
}
