/*
 * Defines the MVP contract for querying box gift stock records for one goods id within a date
 * range, and for loading goods details by id. Each request has one presenter call, one model call
 * and one view callback that receives a success flag and a list.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.earning.BoxGiftItem;

import io.reactivex.Observable;

import java.util.List;

public interface IDeliveryGoodsContract {

    interface View extends IView {
        void showResult(boolean success, List<BoxGiftItem> list);
        void showGoodsDetailBoxList(boolean success, List<GoodsDetails> list);

    }

    interface Presenter extends IPresenter<View> {
        void getStockQuery(String goodsId, String startDate, String endDate);
        void getGoodsDetailBoxList(String id);

    }

    interface Model extends IModel {
        /**
         * The dates are passed as plain Strings, so their format is set by the caller and the
         * server, not by this contract.
         */
        Observable<BaseHttpResult<List<BoxGiftItem>>> getStockQuery(String goodsId, String startDate, String endTime);
        Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String id);

    }
}
