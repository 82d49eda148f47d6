/*
 * Defines the MVP contract for two paged lists on one view, orders and subscription applications.
 * Each list has its own presenter call, model call and view callback, and the callbacks also get a
 * haveNextPage flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;

import io.reactivex.Observable;

import java.util.List;

public interface ICloudContract {

    interface View extends IView {
        void showOrderList(boolean isRefresh, boolean haveNextPage, List<OrderItem> list);

        void showApplyList(boolean isRefresh, boolean haveNextPage, List<SubscribeGoodsInfo> list);
    }

    interface Presenter extends IPresenter<View> {
        void getOrderList(boolean isRefresh, int page);

        void getApplyList(boolean isRefresh, int page);
    }

    interface Model extends IModel {
        /**
         * Both model calls take a status and a pageSize that the presenter methods do not, so the
         * view does not choose them.
         */
        Observable<BaseHttpResult<List<OrderItem>>> getOrderList(int status,int page, int pageSize);

        Observable<BaseHttpResult<List<SubscribeGoodsInfo>>> getApplyList(int status,int page, int pageSize);
    }
}
