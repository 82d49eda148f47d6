/*
 * Declares the MVP contract for a refund that involves returning goods. It covers loading the
 * courier list, reading refund details, cancelling, and submitting return shipping info. Each
 * presenter method pairs with a model Observable and a view callback that carries a success flag;
 * the courier list reaches the view through showExpressList.
 */
package com.cynolor.app.store.ui.refunds.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.ExpressItem;
import com.cynolor.app.store.entity.resp.refunds.RefundDetail;

import io.reactivex.Observable;

import java.util.List;

public interface IRefundsMoneyGoodsContract {
    interface Presenter extends IPresenter<View> {
        void getExpressList();

        /**
         * Cancels by applyId. The model answers with an untyped BaseHttpResult, so the view learns
         * only whether it succeeded.
         */
        void cancelRefunds(String applyId);

        /**
         * 获取退款详情
         *
         * @param applyId 申请编号
         */
        void getRefundsInfo(String applyId);

        /**
         * 提交退货物流信息
         *
         * @param adviceCompany        快递公司
         * @param adviceNo             运单号
         * @param adviceTel            手机号
         * @param adviceService_center 服务中心
         */
        void submitExpressInfo(String refundId, String adviceCompany, String adviceNo, String adviceTel,
                               String adviceService_center);

    }

    interface View extends IView {
        void showExpressList(boolean success, List<ExpressItem> item);

        void cancelRefunds(boolean success);

        void getRefundsInfo(boolean success, RefundDetail refundsApplyInfo);

        void submitExpressInfo(boolean success);


    }

    interface Model extends IModel {

        Observable<BaseHttpResult<List<ExpressItem>>> getExpressList();

        Observable<BaseHttpResult> cancelRefunds(String applyId);

        Observable<BaseHttpResult<RefundDetail>> getRefundsInfo(String applyId);

        /**
         * Takes the same five arguments in the same order as the presenter's submitExpressInfo, so
         * a presenter can forward them unchanged.
         */
        Observable<BaseHttpResult> submitExpressInfo(String refundId, String adviceCompany, String adviceNo,
                                                     String adviceTel, String adviceService_center);

    }
}
