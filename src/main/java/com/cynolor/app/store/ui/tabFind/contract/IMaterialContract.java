/*
 * Declares the model, view and presenter roles for loading material groups, searching materials
 * and calling a counter. The model returns each request as an RxJava Observable of BaseHttpResult.
 * The presenter takes the same requests as void methods. The view receives each outcome through a
 * callback with a boolean flag and the payload.
 */
package com.cynolor.app.store.ui.tabFind.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeSearch;
import com.cynolor.app.store.ui.tabFind.entity.MaterialCategory;
import com.cynolor.app.store.ui.tabFind.entity.requ.BussinessCollegeMaterialRequestBody;

import io.reactivex.Observable;

import java.util.List;

public interface IMaterialContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialCategory>>> getBusinessCollegeGroup(String channelId);

        Observable<BaseHttpResult<BussinessCollegeSearch>> getBusinessCollegeMaterial(BussinessCollegeMaterialRequestBody body);

        /**
         * The operation string goes straight into the counter request, and the Observable emits an
         * Integer result.
         */
        Observable<BaseHttpResult<Integer>> doBusinessCollegeCounter(String id, int type, String operation);
    }

    interface View extends IView {

        void onBusinessCollegeGroup(boolean flag, List<MaterialCategory> list);

        void onBusinessCollegeMaterial(boolean flag, List<BussinessCollegeMaterial> list);

        /**
         * Takes a material bean, not the Integer that the model's counter call emits.
         */
        void doBusinessCollegeCounter(boolean flag, BussinessCollegeMaterial bean);

    }

    interface Presenter extends IPresenter<View> {
        void getBusinessCollegeGroup(String channelId);

        void getBusinessCollegeMaterial(BussinessCollegeMaterialRequestBody body);

        /**
         * Takes the material bean where the model's counter call takes an operation string.
         */
        void doBusinessCollegeCounter(String id, int type, BussinessCollegeMaterial bean);
    }
}
