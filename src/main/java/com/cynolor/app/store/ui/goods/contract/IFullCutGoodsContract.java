/*
 * MVP contract for the full-cut goods list. The presenter loads pages filtered by category and
 * full-cut id and sorted by order field and direction. It also adds items to the cart and fetches
 * one item's details. The view gets list updates through IListView, plus a cart result, a filter
 * popup, two detail dialogs and a finished signal.
 */
package com.cynolor.app.store.ui.goods.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.ui.goods.bean.FullCutBean;

import io.reactivex.Observable;

public interface IFullCutGoodsContract {

    public interface Model extends IModel {

        Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody body);

        /**
         * Returns a raw BaseHttpResult, so the signature does not fix the payload type for the
         * list.
         */
        Observable<BaseHttpResult> getList(String categoryId, String fullCutId, String orderBy, String orderStatus, int pageNum, int pageSize);

        Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody body);
    }

    public interface View extends IListView {
        void addShoppingCart(boolean isSuccess);
        //筛选
        void initFilterGoodsPop(android.view.View view);

        void showComobDialog(GoodsDetails goodInfo);

        void showSpecificationDialog(GoodsDetails goodInfo);

        /**
         * Takes no arguments, so the call itself is the only signal.
         */
        void setActivityFinish();

    }

    public interface Presenter extends IPresenter<View> {
        void addShoppingCart(ShoppingCartAddRequestBody body);

        /**
         * isRefresh is only on the presenter side and is not passed to the model.
         */
        void getList(boolean isRefresh, String categoryId, String fullCutId, String orderBy, String orderStatus, int pageNum, int pageSize);

        /**
         * Takes the list item, while the model needs a GoodsDetailsRequestBody, so the presenter
         * builds the body from the item.
         */
        void getGoodsDetails(FullCutBean.FullCutGoodsDtosBean item);
    }
}
