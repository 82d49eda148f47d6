/*
 * Defines the roles for one payment record's detail. The presenter takes an order number and the
 * model fetches the PayRecordDetailBean for it. The view then receives either the bean through
 * setData or a message through setError.
 */
package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.PayRecordDetailBean;

import io.reactivex.Observable;

public interface IPayRecordDetailContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<PayRecordDetailBean>> getPayRecordDetail(String orderNo);

    }

    interface Presenter extends IPresenter<View>{
        void getData(String orderNo);
    }

    interface View extends IView{
        void setData(PayRecordDetailBean payRecordDetailBean);

        void setError(String msg);
    }
}
