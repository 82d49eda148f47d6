/*
 * Loads material categories and material lists for the find tab and reports share counter results.
 * Each call gets an Rx stream from the model built in createModel, passes it through an
 * RxSchedulers transformer, and forwards the outcome to the view. Every failure path calls the
 * view callback with false and null, then calls showError, so view callbacks must accept null. The
 * counter call uses applyDestroySchedulers instead of applySchedulers and edits the caller's
 * material object in place before handing it back.
 */
package com.cynolor.app.store.ui.tabFind.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabFind.contract.IMaterialContract;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabFind.entity.MaterialCategory;
import com.cynolor.app.store.ui.tabFind.entity.requ.BussinessCollegeMaterialRequestBody;
import com.cynolor.app.store.ui.tabFind.model.MaterialModel;

import java.util.List;

public class MaterialPresenter extends BasePresenter<IMaterialContract.Model, IMaterialContract.View> implements IMaterialContract.Presenter {
    @Override
    protected IMaterialContract.Model createModel() {
        return new MaterialModel();
    }

    @Override
    public void getBusinessCollegeGroup(String params) {
        getModel().getBusinessCollegeGroup(params).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<MaterialCategory>>(getView(), false,false) {
            @Override
            public void onSuccess(BaseHttpResult<List<MaterialCategory>> t) {
                getView().onBusinessCollegeGroup(true, t.getData());
            }

            @Override
            public void onFailure(String errorMsg, boolean isNetWorkError) {
                getView().onBusinessCollegeGroup(false, null);
                getView().showError(errorMsg, isNetWorkError);
            }
        });
    }

    @Override
    public void getBusinessCollegeMaterial(BussinessCollegeMaterialRequestBody requestBody) {
        getModel().getBusinessCollegeMaterial(requestBody).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<BussinessCollegeSearch>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<BussinessCollegeSearch> t) {
                // Only busMaterialList from the search result reaches the view; the other fields
                // of BussinessCollegeSearch are dropped here.
                getView().onBusinessCollegeMaterial(true, t.getData().busMaterialList);
            }

            @Override
            public void onFailure(String errorMsg, boolean isNetWorkError) {
                getView().onBusinessCollegeMaterial(false, null);
                getView().showError(errorMsg, isNetWorkError);
            }
        });
    }

    @Override
    public void doBusinessCollegeCounter(String json, int counterType, BussinessCollegeMaterial material) {
        // Only material.id is sent to the model; the material object itself is captured for the
        // success callback, which mutates it.
        getModel().doBusinessCollegeCounter(json, counterType, material.id).compose(RxSchedulers.applyDestroySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Integer>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<Integer> t) {
                // A successful response reaches the view only when counterType is 3 and the
                // returned count is positive; any other type, or a count of 0 or less, ends
                // without a view callback.
                if (counterType == 3) {
                    int count = t.getData();
                    if (count > 0) {
                        // The returned count is added rather than assigned, e.g. shareNum 5 plus a
                        // result of 1 gives 6, and the view gets back the same instance it passed
                        // in.
                        material.shareNum += count;
                        getView().doBusinessCollegeCounter(true, material);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, boolean isNetWorkError) {
                // Failure passes null instead of the material, so the view cannot tell which item
                // the failed count belonged to.
                getView().doBusinessCollegeCounter(false, null);
                getView().showError(errorMsg, isNetWorkError);
            }
        });
    }
}
