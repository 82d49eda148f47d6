/*
 * Defines the MVP contract for a cloud stock list, which takes no arguments, and for loading goods
 * details by id; the details request carries a raw HashMap that also appears in the matching view
 * callback.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.CloudInventory;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface ICloudInventoryContract {

    interface View extends IView {
        void showResult(boolean success, List<CloudInventory> list);
        void showGoodsDetailBoxList(boolean success, List<GoodsDetails> goodsDetails, HashMap params);

    }

    interface Presenter extends IPresenter<View> {
        void getStockList();
        /**
         * params never reaches the model, whose getGoodsDetailBoxList takes only the id.
         */
        void getGoodsDetailBoxList(HashMap params,String id);

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<CloudInventory>>> getStockList();
        Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String id);

    }
}
