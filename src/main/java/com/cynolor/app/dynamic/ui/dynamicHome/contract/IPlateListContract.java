/*
 * Declares the MVP contract for fetching a list of Plate items. The Presenter and the Model take
 * the same CourseListRequestBody, the Model returns an Observable of BaseHttpResult wrapping the
 * list, and the View receives the list together with a success flag and an error message.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.contract;

import com.cynolor.app.dynamic.entity.Plate;
import com.cynolor.app.dynamic.entity.requ.CourseListRequestBody;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface IPlateListContract {
    interface View extends IView {
        void onGetClassifyList(List<Plate> list, boolean isSuccess, String errMsg);
    }

    interface Presenter extends IPresenter<View> {
        void getClassifyList(CourseListRequestBody requestBody);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Plate>>> getClassifyList(CourseListRequestBody requestBody);
    }
}
