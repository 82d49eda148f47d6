/*
 * Presenter that loads the course list for one CourseListRequestBody and forwards it to its view.
 * createModel supplies the model. getCourseList subscribes to the model's request, with scheduling
 * tied to the presenter's lifecycle provider, and turns each of the two observer outcomes into one
 * onGetCourseList call.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IBusinessCollegeTabFragmentContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.model.BusinessCollegeTabFragmentModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

import java.util.List;

public class BusinessCollegeTabFragmentPresenter extends BasePresenter<IBusinessCollegeTabFragmentContract.Model, IBusinessCollegeTabFragmentContract.View>
        implements IBusinessCollegeTabFragmentContract.Presenter {

    @Override
    protected IBusinessCollegeTabFragmentContract.Model createModel() {
        return new BusinessCollegeTabFragmentModel();
    }

    @Override
    public void getCourseList(CourseListRequestBody body) {
        getModel().getCourseList(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Plate>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Plate>> result) {
                        // When result is null, neither callback fires. When it is not null,
                        // getData may still be null, and it is passed on unchanged, so the view
                        // has to accept a null list even when the flag says success.
                        if (result != null) {
                            getView().onGetCourseList(result.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        // Failure always sends null data with the message, so the view has to tell
                        // failure apart by the flag and not by the list.
                        getView().onGetCourseList(null, false, msg);
                    }
                });
    }
}
