package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IBHSFindOrdersContract {
    interface View extends IView {
        void onResult(boolean isSuccess, Object data);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Same tradeId parameter as Model.tradeBack. The payload is untyped, so View.onResult also
         * receives it as Object.
         */
        void tradeBack(String tradeId);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<Object>> tradeBack(String tradeId);
    }
}
