/*
 * Sends a count update for one material and reports the outcome to the view. The presenter builds
 * a parameter map, converts it to a request body and hands it to the model. It then subscribes on
 * schedulers tied to the lifecycle provider, and both success and failure end in a single
 * showMaterialCount call.
 */
package com.cynolor.app.store.ui.materialCircle;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.MaterialCountEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CountPresenter extends BasePresenter<ICountContract.Model, ICountContract.View> implements ICountContract.Presenter {

    @Override
    protected ICountContract.Model createModel() {
        return new CountModel();
    }

    @Override
    public void updateMaterialCount(final long id, int countType) {
        Map params = new HashMap<>();
        params.put("id", id);
        params.put("count_type", countType);
        RequestBody body = RequestBodyUtils.change(params);
        getModel().updateMaterialCount(body)
                .compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialCountEntity>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<MaterialCountEntity> result) {
                        MaterialCountEntity data = result.getData();
                        // id is final so the anonymous observer can read it. It is written onto
                        // the returned entity so the view gets the entity tagged with the id that
                        // was sent. A null payload skips this and reaches the view as null.
                        if (data != null) {
                            data.setId(id);
                        }
                        getView().showMaterialCount(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isShowToast) {
                        // Failure hands the view false and null and, unlike the other presenters
                        // here, does not call showError.
                        getView().showMaterialCount(false, null);
                    }


                });
    }
}
