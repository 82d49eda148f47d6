/*
 * Defines the MVP contract for a paged stock detail list; the presenter and model take the same
 * goodsId, String type, int page and int status, and the view receives one InventoryDetail with a
 * success flag.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.InventoryDetail;

import io.reactivex.Observable;

public interface IInventoryDetailContract {

    interface View extends IView {
        void showResult(boolean success, InventoryDetail inventoryDetail);
    }

    interface Presenter extends IPresenter<View> {
        void getStockDetailList(String goodsId, String type, int page, int status);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<InventoryDetail>> getStockDetailList(String goodsId, String type, int page, int status);
    }
}
