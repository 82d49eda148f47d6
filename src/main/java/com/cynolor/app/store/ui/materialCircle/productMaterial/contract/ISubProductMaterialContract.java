/*
 * Declares roles for loading the products under a material page by page, with the view told both
 * the outcome and which kind of load produced it.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.ProductEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ISubProductMaterialContract {
    interface Model extends IModel {
        /**
         * pageIndex and pageSize are chosen by the presenter, not by callers of the presenter.
         */
        Observable<BaseHttpResult<List<ProductEntity>>> getProductData(long materialId, int pageIndex, int pageSize);
    }


    interface View extends IView {
        /**
         * isRefresh is passed back unchanged from the presenter call that started the load.
         */
        void showProductData(boolean isSuccess, boolean isRefresh, List<ProductEntity> data);
    }


    interface Presenter extends IPresenter<View> {
        void getProductData(boolean isRefresh,long materialId);
    }
}
