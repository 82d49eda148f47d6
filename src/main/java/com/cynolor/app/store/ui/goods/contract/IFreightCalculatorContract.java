/*
 * MVP contract for freight calculation, covering three requests: freight, box goods details and a
 * paged address list. Model methods return Observables of BaseHttpResult. Presenter methods take
 * the screen's arguments and report through View callbacks, each of which carries a success flag.
 */
package com.cynolor.app.store.ui.goods.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.address.Address;

import io.reactivex.Observable;

import java.util.List;

public interface IFreightCalculatorContract {
    interface View extends IView {
        /**
         * Called with the success flag first and the freight result map second.
         */
        void getFreightCalcu(boolean isSuccess, FreightCalculatorMap result);

        //商品详情返回
        void getGoodsDetails(GoodsDetails result, boolean isSuccess);

        /**
         * templateId and isRefresh come back with the list so the view can match it to the request
         * that produced it.
         */
        void getAddressList(boolean isSuccess, List<Address> result, int templateId, boolean isRefresh);
    }

    interface Model extends IModel {
        /**
         * Takes a userId that the presenter's getFreightCalcu does not receive, so the presenter
         * supplies it itself.
         */
        Observable<BaseHttpResult<FreightCalculatorMap>> getFreightCalcu(String deliveryArea, String deliveryAreaCode, String shoppingList, String userId);

        /**
         * One bonus gift id and one delivery area give a single GoodsDetails.
         */
        Observable<BaseHttpResult<GoodsDetails>> getGoodsDetailsBoxFreight(String bonusGiftId, String deliveryArea);

        /**
         * Paged by page number and page size.
         */
        Observable<BaseHttpResult<List<Address>>> getAddressList(int pageNum, int pageSize);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The shopping list arrives as one String, so callers must serialize it before calling.
         */
        void getFreightCalcu(String deliveryArea, String deliveryAreaCode, String shoppingList);

        void getGoodsDetailsBoxFreight(String bonusGiftId, String deliveryArea);

        /**
         * The presenter also gets templateId, and the view's getAddressList callback receives
         * templateId and isRefresh.
         */
        void getAddressList(int pageNum, int pageSize, int templateId);
    }
}
