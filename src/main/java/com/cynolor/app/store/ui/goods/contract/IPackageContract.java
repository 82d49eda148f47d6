/*
 * Declares the MVP contract for a goods package screen. The Presenter asks for a package by goods
 * id or submits a cart addition, the Model turns each request into an RxJava Observable of a
 * BaseHttpResult, and the View is called back with a success flag plus the package or the request
 * body.
 */
package com.cynolor.app.store.ui.goods.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface IPackageContract {

    interface View extends IView {

        void getGoodsPack(boolean success, Pack pack);

        void addShoppingCart(boolean success, ShoppingCartAddRequestBody mBody);
    }

    interface Presenter extends IPresenter<View> {

        void getGoodsPack(String goodsId);

        void addShoppingCart(ShoppingCartAddRequestBody mBody);

        void addShoppingCart(Goods goods, List<Goods> mGoods, List<Goods> mPresent, ShoppingCartAddRequestBody mBody);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<Pack>> getGoodsPack(String id);

        Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody mBody);

        /**
         * This overload takes a whole Goods object instead of the request body; in PackageModel it
         * is sent as JSON to a different service.
         */
        Observable<BaseHttpResult<Object>> addShoppingCart(Goods mBody);
    }
}
