/*
 * Declares the MVP contract for showing the log of one refund. The presenter takes a refund
 * number, the model returns an Observable of an HTTP result wrapping a RefundLog list, and the
 * view receives the outcome with a message.
 */
package com.cynolor.app.store.ui.refunds.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.RefundLog;

import io.reactivex.Observable;

import java.util.List;

public interface IExchangeRecordContract {
    interface Presenter extends IPresenter<View> {
        void getRefundsLog(String refundNo);
    }

    interface View extends IView {
        void onGetRefundsLog(boolean ok, String msg, List<RefundLog> lists);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<RefundLog>>> getRefundsLog(String refundNo);
    }
}
