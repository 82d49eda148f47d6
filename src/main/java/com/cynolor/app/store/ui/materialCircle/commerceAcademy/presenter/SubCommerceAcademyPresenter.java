/*
 * Presenter for the business college's first-level course channels: it fetches them through
 * SubCommerceAcademyModel by title id and routes the response to the view's success or failure
 * callback, treating a null response as a failure.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ISubCommerceAcademyContract;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.model.SubCommerceAcademyModel;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;

import java.util.List;

/**
 * 商学院二级分类（课程一级分类）
 */

public class SubCommerceAcademyPresenter extends BasePresenter<ISubCommerceAcademyContract.Model, ISubCommerceAcademyContract.View> implements ISubCommerceAcademyContract.Presenter {
    @Override
    protected ISubCommerceAcademyContract.Model createModel() {
        return new SubCommerceAcademyModel();
    }

    @Override
    public void getBussinessCollegeChannel(String title_id) {
        // There is no paging or cached state, so each call issues one fresh request.
        getModel().getBussinessCollegeChannel(title_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<CollegeChannel>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<CollegeChannel>> result) {
                        // A null response is turned into a failure carrying the generic
                        // unknown-error string, so the view never receives a null result object;
                        // getData() itself is passed on unchecked.
                        if (null != result) {
                            getView().onGetBussinessCollegeChannelSuc(result.getData());
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // isNetError lands in the view's showToast slot, so the null-response
                        // path, which passes true, always sets showToast to true.
                        getView().onGetBussinessCollegeChannelFail(errorMsg, isNetError);
                    }
                });
    }
}
