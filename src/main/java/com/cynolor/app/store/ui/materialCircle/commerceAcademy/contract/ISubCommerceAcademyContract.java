/*
 * MVP contract for fetching the business college's first-level course channels by title id: the
 * presenter asks the model, then reports to the view through either a success or a failure
 * callback.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 商学院，课程一级分类
 */

public interface ISubCommerceAcademyContract {
    interface View extends IView {
        //商学院一级分类
        void onGetBussinessCollegeChannelSuc(List<CollegeChannel> data);

        /**
         * SubCommerceAcademyPresenter fills showToast with its isNetError value, or with true when
         * the response object is null.
         */
        void onGetBussinessCollegeChannelFail(String message, boolean showToast);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<CollegeChannel>>> getBussinessCollegeChannel(String title_id);
    }

    interface Presenter extends IPresenter<View> {
        //商学院一级分类
        void getBussinessCollegeChannel(String title_id);
    }
}
