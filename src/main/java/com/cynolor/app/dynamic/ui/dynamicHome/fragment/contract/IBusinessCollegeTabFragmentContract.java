/*
 * Declares the MVP contract for a course list returned as Plate items. The Presenter and the Model
 * share a CourseListRequestBody, the Model exposes an Observable of BaseHttpResult wrapping the
 * list, and the View receives the outcome in one callback. It has the same shape as
 * IPlateListContract, with the calls named getCourseList.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract;

import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IBusinessCollegeTabFragmentContract {
    interface View extends IView {
        void onGetCourseList(List<Plate> list, boolean isSuccess, String errMsg);
    }

    interface Presenter extends IPresenter<View> {
        void getCourseList(CourseListRequestBody requestBody);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Plate>>> getCourseList(CourseListRequestBody requestBody);
    }
}
