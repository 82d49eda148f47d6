/*
 * Declares the same detail-loading roles as the commodity detail contract: the presenter takes a
 * material id, the model returns an Observable of the wrapped MaterialEntity, and the view
 * receives a success flag plus data.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;

import io.reactivex.Observable;

public interface IProductDescriptionContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<MaterialEntity>> getMaterialDetail(long materialId);
    }


    interface View extends IView {
        void showMaterialDetail(boolean isSuccess, MaterialEntity data);
    }


    interface Presenter extends IPresenter<View> {
        void getMaterialDetail(long materialId);
    }
}
