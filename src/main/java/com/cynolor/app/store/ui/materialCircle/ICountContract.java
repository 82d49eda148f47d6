/*
 * Declares the count-update contract: the model returns the server call for a prepared request
 * body, the presenter takes a material id and count type, and the view receives a success flag
 * with the resulting entity.
 */
package com.cynolor.app.store.ui.materialCircle;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialCountEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface ICountContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<MaterialCountEntity>> updateMaterialCount(RequestBody mRequestBody);
    }

    interface View extends IView {
        void showMaterialCount(boolean success, MaterialCountEntity data);
    }

    interface Presenter extends IPresenter<View> {
        void updateMaterialCount(long id, int countType);
    }
}
