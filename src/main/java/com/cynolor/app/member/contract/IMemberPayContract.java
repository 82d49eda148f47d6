/*
 * Defines the roles for paying for a membership card. The model builds orders, fetches card
 * details, places the card order and checks a payment password, each as an Observable of
 * BaseHttpResult. The presenter runs these and reports back through view callbacks. It passes the
 * activity goods through to getMemberCardOrderSuc and verifyPasswordSuc.
 */
package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MemberCenterBean;
import com.cynolor.app.member.bean.MemberPayDetailBean;
import com.cynolor.app.member.bean.status.IMemberType;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

public interface IMemberPayContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<String>> buildMemberOrder();

        Observable<BaseHttpResult<MemberPayDetailBean>> getMemberCarDetail(String id);

        Observable<BaseHttpResult<String>> getMemberCardOrder(String couponActivityId, String orderNo, String upgradeMakeMoneyMemberId, String goodsId, int goodsType);

        /**
         * Uses the raw BaseHttpResult type with no data parameter.
         */
        Observable<BaseHttpResult> verifyPassword(String order, String password);

        Observable<BaseHttpResult<MemberCenterBean>> getMemberCenter();


    }

    interface Presenter extends IPresenter<View>{
        /**
         * Takes an untyped Observable rather than an id, unlike the model's
         * getMemberCarDetail(String).
         */
        void getMemberCarDetail(Observable observable);

        void getData(@IMemberType.IType int type, String id);

        /**
         * goodsType is a plain int here, while getData marks its type as an IMemberType.IType code.
         */
        void getMemberCardOrder(String couponActivityId, Goods mActivityGoods, String orderNo, String id, String goodsId, int goodsType);

        /**
         * The model call takes only order and password. mActivityGoods and tips match the
         * arguments of verifyPasswordSuc.
         */
        void verifyPassword(String order, String password, Goods mActivityGoods, String tips);

    }

    interface View extends IView{
        void setData(MemberPayDetailBean memberPayDetailBean);

        void setError(String msg);

        void getMemberCardOrderSuc(String order, Goods mActivityGoods);

        void verifyPasswordSuc(Goods mActivityGoods, String tips);

        /**
         * Failure carries the error code and message, while success gets only the goods and tips.
         */
        void verifyPasswordFail(int errorCode, String errorMessage);

    }


}
