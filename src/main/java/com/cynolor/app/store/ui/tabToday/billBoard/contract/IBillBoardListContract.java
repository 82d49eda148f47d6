/*
 * Declares the view, presenter and model roles for fetching the sales ranking list, a request that
 * takes no argument. The model returns an RxJava Observable of BaseHttpResult<BillBoard>. The view
 * gets a success flag together with a BillBoard.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;

import io.reactivex.Observable;

public interface IBillBoardListContract {

    interface View extends IView {
        void onResult(boolean success, BillBoard msg);
    }

    interface Presenter extends IPresenter<View> {
        void saleTopRankingList();


    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BillBoard>> saleTopRankingList();


    }
}
