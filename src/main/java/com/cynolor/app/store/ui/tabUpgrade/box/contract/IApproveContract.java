/*
 * Defines the MVP contract for a paged list of subscription goods records that can be approved or
 * rejected, with model calls returned as RxJava Observables of BaseHttpResult and results passed
 * back to the view.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IApproveContract {

    interface View extends IView {
        void showList(boolean isRefresh, boolean haveNextPage, List<SubscribeGoodsInfo> list);

        /**
         * The int position has the same meaning as the position argument of Presenter.approve, so
         * the view can tell which row a result belongs to.
         */
        void showResult(boolean success, SubscribeGoodsInfo info, int position);
    }

    interface Presenter extends IPresenter<View> {
        //订阅盒子列表
        void getList(boolean isRefresh, int type, String kw);

        //申请列表
        void getList(boolean isRefresh, int type);

        //子列表审批/驳回
        void approve(int id, int status, String remark, int position);
    }

    interface Model extends IModel {
        /**
         * Neither presenter getList overload takes a page number, so the page and pageSizer passed
         * here come from the presenter itself and not from the view.
         */
        Observable<BaseHttpResult<List<SubscribeGoodsInfo>>> getList(int type,String kw,int page, int pageSizer);

        Observable<BaseHttpResult<SubscribeGoodsInfo>> approve(int id, int status, String remark);
    }
}
