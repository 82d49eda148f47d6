/*
 * MVP contract for the shopping cart screen. Presenter methods take plain arguments such as SKU
 * codes, counts and flags. Model methods return Observables of BaseHttpResult that carry the
 * server data. View callbacks get the results, often with a success flag or a refresh flag. Most
 * operations have matching names across the three layers. The exception is the subject query: it
 * is getSubjectHot on the Presenter, getSubjectDetail on the Model and onGetSubjectHot on the
 * View.
 */
package com.cynolor.app.store.ui.tabShopCars.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;

import io.reactivex.Observable;

public interface IHomeShoppingcartContract {

    interface View extends IView {
        /**
         * The only View method that returns data rather than receiving it.
         */
        Goods getChildData();
        /**
         * isRefresh tells the view whether to replace its cart list or append to it.
         */
        void getShoppingCart(boolean isRefresh, ShoppingCart cart);

        void getShoppingCartPack(Pack pack);

        void addShoppingCart(Object p);

        void editShoppingCart(boolean isSuccess, Object p);

        void removeShoppingCartBatch(Object p, boolean isSuccess);

        /**
         * Along with the subject data, the view receives a title string.
         */
        void onGetSubjectHot(boolean isRefresh, SubjectInfo hot, String title);
    }

    interface Presenter extends IPresenter<View> {
        void getShoppingCart(int offset);

        void getShoppingCartPack(String packSku);

        void addShoppingCart(ShoppingCartAddRequestBody packSku);

        /**
         * The SKU, the package id, the quantity and a checked flag all go into one edit call, and
         * type selects the kind of edit.
         */
        void editShoppingCart(String skuCode, String package_id, int number, int checked, int type);

        /**
         * SKU codes and pack SKU codes are passed as single strings, one for each kind of item,
         * for a batch remove.
         */
        void removeShoppingCartBatch(String skuCodes, String packSkuCodes, int opType);

        void getSubjectHot(SubjectRequestBody requestBody);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<ShoppingCart>> getShoppingCart(int offset);

        Observable<BaseHttpResult<Pack>> getShoppingCartPack(String packSku);

        Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody packSku);

        /**
         * Names the same edit values as the Presenter but as product and pack SKU ids and
         * isChecked, in the same order.
         */
        Observable<BaseHttpResult<Object>> editShoppingCart(String productSkuId, String packSkuId, int productNumber, int isChecked, int type);

        Observable<BaseHttpResult<Object>> removeShoppingCartBatch(String ids, String packIds, int type);

        Observable<BaseHttpResult<SubjectInfo>> getSubjectDetail(SubjectRequestBody requestBody);
    }
}
