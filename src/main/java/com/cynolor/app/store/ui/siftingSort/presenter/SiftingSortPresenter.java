/*
 * Runs the category request for the sifting screen. It builds its model, runs the model's
 * observable with the lifecycle-bound scheduler transformer, and hands the outcome to the attached
 * view. Both success and failure end in a call to the view's onGetGoodsCategory, so the view can
 * clear or fill its lists from one entry point.
 */
package com.cynolor.app.store.ui.siftingSort.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.CategoryRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.Category;
import com.cynolor.app.store.ui.siftingSort.contract.ISiftingSortContract;
import com.cynolor.app.store.ui.siftingSort.model.SiftingSortModel;

import java.util.List;

public class SiftingSortPresenter extends BasePresenter<ISiftingSortContract.Model, ISiftingSortContract.View> implements ISiftingSortContract.Presenter {
    @Override
    protected ISiftingSortContract.Model createModel() {
        return new SiftingSortModel();
    }

    @Override
    public void getGoodsCategory(CategoryRequestBody body) {
        getModel().getGoodsCategoryList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Category>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Category>> data) {
                        // A null result is dropped without telling the view, so in that case
                        // neither the success nor the failure path reaches onGetGoodsCategory.
                        if (data != null) {
                            getView().onGetGoodsCategory(true, data.getData(), data.msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean failureType) {
                        // The view is told twice on failure: first through the category callback
                        // with a null list, so its data handling sees the failure, then through
                        // showError for the user-facing message.
                        getView().onGetGoodsCategory(false, null, msg);
                        getView().showError(msg, failureType);
                    }
                });
    }
}
