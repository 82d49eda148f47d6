/*
 * Defines the three roles of a person-details screen: a Model whose five calls return network
 * Observables for loading a person and adding or removing likes and follows, a Presenter with the
 * same five calls returning void, and a View whose callbacks report each outcome with a success
 * flag and error text.
 */
package com.cynolor.app.dynamic.ui.personDetails.contract;

import com.cynolor.app.dynamic.entity.Attention;
import com.cynolor.app.dynamic.entity.Persion;
import com.cynolor.app.dynamic.entity.requ.AttentionListRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IPersonDetailsContract {
     interface Model extends IModel {
        Observable<BaseHttpResult<Persion>> getPersonInfo(AttentionListRequestBody body);
        Observable<BaseHttpResult> addLiked(String targetId);
        Observable<BaseHttpResult> delLiked(String targetId);
        Observable<BaseHttpResult<Attention>> addAttention(String userUid);
        Observable<BaseHttpResult> delAttention(String userUid);
    }

     /**
      * Each callback pairs a succeed flag with an err string; the presenter sends an empty err on
      * success.
      */
     interface View extends IView {
        void onGetPersonInfo(Persion persion, boolean succeed, String err);
        void addLikedStatus(boolean succeed, String err);
        void delLikedStatus(boolean succeed, String err);
        void addAttentionStatus(Attention attention, boolean succeed, String err);
        void delAttentionStatus(boolean succeed, String err);
    }

     interface Presenter extends IPresenter<View> {
        void getPersonInfo(AttentionListRequestBody body);
        void addLiked(String targetId);
        void delLiked(String targetId);
        void addAttention(String userUid);
        void delAttention(String userUid);
    }
}
