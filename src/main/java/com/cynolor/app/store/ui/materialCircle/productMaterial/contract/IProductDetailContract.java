/*
 * Extends the count contract's model, view and presenter roles with one detail fetch: the
 * presenter's getData takes an id, the model's getData returns the wrapped MaterialEntity, and
 * showData reports success and data.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.contract;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.ICountContract;

import io.reactivex.Observable;

public interface IProductDetailContract extends ICountContract {
    interface Model extends ICountContract.Model {
        Observable<BaseHttpResult<MaterialEntity>> getData(long common);
    }


    interface View extends ICountContract.View {
        void showData(boolean isSuccess, MaterialEntity data);
    }


    interface Presenter extends ICountContract.Presenter {
        void getData(long competitionId);
    }
}
