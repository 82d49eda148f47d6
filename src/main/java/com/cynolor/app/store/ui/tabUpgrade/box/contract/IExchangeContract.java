/*
 * Defines the MVP contract for an exchange screen: getData loads an ExchangeEntity for a basicId,
 * and submitExchange sends a number with an address id and a phone, with the view told of each
 * outcome.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ExchangeEntity;

import io.reactivex.Observable;

public interface IExchangeContract {

    interface View extends IView {
        void showData(boolean success, ExchangeEntity entity);
        void showSubmitResult(boolean success);
    }

    interface Presenter extends IPresenter<View> {
        //获取兑换数据
        void getData(String basicId);
        void submitExchange(int number, String basicId, String addressId, String phone);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<ExchangeEntity>> getExchange(String basicId);
        /**
         * The first int parameter sits where the presenter's submitExchange has number.
         */
        Observable<BaseHttpResult<Boolean>> submitExchange(int id,String basicId, String addressId, String phone);
    }
}
