/*
 * Defines the MVP contract for confirming a subscription application: the presenter loads an
 * ApproveInfo through getApplyParent and submits an ApplyStockBody, and the model exposes both
 * server calls as Observables of BaseHttpResult.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.ApplyStockBody;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ApproveInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;

import io.reactivex.Observable;

public interface IConfirmSubscriptionContract {

    interface View extends IView {

        void showApplyParent(boolean isRefresh, ApproveInfo info);

        void showApplyResult(boolean success, SubscribeGoodsInfo info);

        void showDialog();
    }

    interface Presenter extends IPresenter<View> {
        //申请订阅盒子
        void applyStock(ApplyStockBody body);

        //上级信息
        void getApplyParent();
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<ApproveInfo>> getApplyParent();

        /**
         * The returned SubscribeGoodsInfo has the same type as the info parameter of
         * showApplyResult.
         */
        Observable<BaseHttpResult<SubscribeGoodsInfo>> applyStock(ApplyStockBody body);

    }

}
