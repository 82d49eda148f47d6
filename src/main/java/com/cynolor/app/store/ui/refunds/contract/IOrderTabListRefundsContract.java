/*
 * Declares the MVP contract for a paged after-sale goods list. The presenter asks for a page
 * number and a status code, the model fetches an Observable list of AfterSaleGoods, and the view
 * gets a success flag with the items.
 */
package com.cynolor.app.store.ui.refunds.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.refunds.AfterSaleGoods;

import io.reactivex.Observable;

import java.util.List;

public interface IOrderTabListRefundsContract {
    interface Presenter extends IPresenter<View> {
        void getOrderList(int currentPage, int order_status);
    }

    interface View extends IView {
        void showOrderList(boolean ok, List<AfterSaleGoods> orderListItems);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<AfterSaleGoods>>> getOrderList(int currentPage, int order_status);
    }
}
