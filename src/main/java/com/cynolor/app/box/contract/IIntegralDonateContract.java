package com.cynolor.app.box.contract;

import com.cynolor.app.box.bean.UserInfo;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 描述：积分赠送
 */
public interface IIntegralDonateContract {
    interface View extends IView {
        void getNicknameResult(UserInfo info);

        void donateIntegralSuc();

        /**
         * Receives the error code and the server message when the password is rejected.
         */
        void passwordFail(int errorCode, String message);
    }

    interface Presenter extends IPresenter<View> {
        void getNickname(String tel);

        /**
         * allocateIntegral is a String, so no numeric check happens at this interface.
         * Model.donateIntegral takes the same six arguments in the same order.
         */
        void donateIntegral(String allocateIntegral, String password, String receiverMobile, String remark, String userId, int integralType);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfo>> getNickname(String tel);

        Observable<BaseHttpResult> donateIntegral(String allocateIntegral, String password, String receiverMobile, String remark, String userId, int integralType);
    }
}
