/*
 * Declares the MVP contract for a money-only refund screen. The presenter reads refund details or
 * cancels by applyId, the model returns an Observable for each request, and the view gets a result
 * flag with the RefundDetail, or the flag alone.
 */
package com.cynolor.app.store.ui.refunds.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;

import io.reactivex.Observable;

public interface IRefundsOnlyMoneyContract {
    interface Presenter extends IPresenter<View> {
        /**
         * 获取退款详情
         *
         * @param applyId 申请编号
         */
        void getRefundsInfo(String applyId);

        void cancelRefunds(String applyId);

    }

    interface View extends IView {
        void showRefundsInfo(boolean result, RefundDetail refundsApplyInfo);

        void cancelRefunds(boolean result);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<RefundDetail>> getRefundsInfo(String applyId);

        Observable<BaseHttpResult> cancelRefunds(String applyId);

    }
}
