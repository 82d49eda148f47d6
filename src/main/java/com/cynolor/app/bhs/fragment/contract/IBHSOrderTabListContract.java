/*
 * Groups the three MVP roles for loading one page of trade orders. The presenter takes a request
 * body, the model turns it into an Observable of a wrapped BHSOrder, and the view gets a success
 * flag with the order.
 */
package com.cynolor.app.bhs.fragment.contract;

import com.cynolor.app.bhs.activity.model.requseBody.BHSOrderListRequestBody;
import com.cynolor.app.bhs.entity.BHSOrder;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

public interface IBHSOrderTabListContract {

    interface View extends IView {
        /**
         * The presenter in this document passes a null order when isSuccess is false.
         */
        void onResult(boolean isSuccess, BHSOrder order);
    }

    interface Presenter extends IPresenter<View> {
        void getTradeOrderList(BHSOrderListRequestBody body);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSOrder>> getTradeOrderList(BHSOrderListRequestBody body);
    }

}
