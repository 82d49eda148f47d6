/*
 * Declares the MVP contract for submitting or editing a refund request. The presenter passes form
 * fields to the model, whose Observables carry the server result, and reports back through view
 * callbacks of the same names. The two apply overloads differ only by phone and address.
 */
package com.cynolor.app.store.ui.refunds.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.RefundsSubmitInit;

import io.reactivex.Observable;

public interface IRefundSubmitContract {
    interface Presenter extends IPresenter<View> {
        void refundsInit();

        /**
         * This overload carries no contact details and pairs with the six-argument model call.
         */
        void refundsApply(String orderId, int goodsId, String reason, String description, String imgs,
                          int quantity);

        void refundsApply(String orderId, int goodsId, String reason, String description, String imgs,
                          String phone, String address, int quantity);

        /**
         * Edits an existing request, found by its applyId. Unlike apply, it carries no quantity or
         * contact fields.
         */
        void refundsModify(String applyId, int goodsId, String reason, String description, String imgs);


    }

    interface View extends IView {
        void refundsInit(boolean result, RefundsSubmitInit data);

        /**
         * Passes type through to the view along with the result; this contract does not fix what
         * its values mean.
         */
        void refundsApply(boolean result, int type);

        void refundsModify(boolean result);


    }

    interface Model extends IModel {
        Observable<BaseHttpResult<RefundsSubmitInit>> getRefundsInit();

        Observable<BaseHttpResult> refundsApply(String orderId, int goodsId, String reason, String description, String imgs,
                                                int quantity);

        Observable<BaseHttpResult> refundsApply(String orderId, int goodsId, String reason, String description, String imgs,
                                                String phone, String address, int quantity);

        Observable<BaseHttpResult> refundsModify(String applyId, int goodsId, String reason, String description, String imgs);



    }
}
