/*
 * Declares roles for loading the tab list under one material: the presenter's getTab passes a
 * material id to the model, whose Observable yields a wrapped list of MaterialTab that the view
 * then receives with a success flag.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialTab;

import io.reactivex.Observable;

import java.util.List;

public interface IProductMaterialContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialTab>>> getMaterialTab(long materialId);
    }


    interface View extends IView {
        void showMaterialTab(boolean isSuccess, List<MaterialTab> data);
    }


    interface Presenter extends IPresenter<View> {
        void getTab(long materialId);
    }
}
