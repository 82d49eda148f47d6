/*
 * MVP contract for the pay result screen. The Model returns RxJava Observables of BaseHttpResult
 * wrappers, and the Presenter starts each request without returning anything. The View receives
 * each outcome through a callback: a success flag plus data that the presenter sets to null on
 * failure.
 */
package com.cynolor.app.pay.ui.payResult.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.pay.entity.resp.PayDetail;
import com.cynolor.app.store.entity.GiftReceive;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;

import io.reactivex.Observable;

import java.util.List;

public interface IPayResultContract {

    interface Model extends IModel {

        /**
         * Looks up payment detail for one order number.
         */
        Observable<BaseHttpResult<PayDetail>> onGetPayDetail(String orderNo);

        Observable<BaseHttpResult<GiftReceive>> onGetGiftReceive();

        Observable<BaseHttpResult<List<Goods>>> getAdsList();

        Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody requestBody);

        /**
         * Fetches the user profile, which the presenter uses to compare the user's level with the
         * cached one.
         */
        Observable<BaseHttpResult<PersonMy>> getPersonMy();
    }

    interface View extends IView {

        void onGetAdsList(boolean success, List<Goods> list);

        void onGetPayDetail(boolean success, PayDetail detail);

        void onGiftReceive(boolean success, GiftReceive giftReceive);

        /**
         * msg carries the failure message; the presenter passes an empty string on success.
         */
        void onGetSubjectHot(boolean success, SubjectInfo subjectInfo, String msg);

    }

    interface Presenter extends IPresenter<View> {

        void getAdsList();

        void onGetPayDetail(String orderNo);

        void onGetGiftReceive();

        void getSubjectHot(SubjectRequestBody requestBody);

        /**
         * 刷新个人信息，并上报bx升级埋点
         */
        void getPersonMy(int payMemberType);

    }
}
