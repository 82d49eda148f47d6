/*
 * Defines a smaller MVP contract for approving or rejecting one record by id, status code and
 * remark; the view receives a success flag and the returned SubscribeGoodsInfo.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;

import io.reactivex.Observable;

public interface IApproveNextContract {

    interface View extends IView {
        void showResult(boolean success, SubscribeGoodsInfo info);
    }

    interface Presenter extends IPresenter<View> {
        //子列表审批/驳回
        void approve(int id, int status, String remark);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<SubscribeGoodsInfo>> approve(int id, int status, String remark);
    }
}
