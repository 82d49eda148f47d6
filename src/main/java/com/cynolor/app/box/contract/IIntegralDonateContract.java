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
         * Receives a count and the server message when the password is rejected.
         */
        void passwordFail(int num, String message);
    }

    interface Presenter extends IPresenter<View> {
        void getNickname(String tel);

        /**
         * integralNum is a String, so no numeric check happens at this interface.
         * Model.donateIntegral takes the same six arguments in the same order.
         */
        void donateIntegral(String tel, String integralNum, String password, String nickname, String remark, int status);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<UserInfo>> getNickname(String tel);

        Observable<BaseHttpResult> donateIntegral(String tel, String integralNum, String password, String nickname, String remark, int status);
    }
}
