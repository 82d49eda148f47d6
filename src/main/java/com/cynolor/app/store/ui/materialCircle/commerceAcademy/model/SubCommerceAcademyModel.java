/*
 * Model for the business college channel request: it forwards the title id to the dynamic service,
 * unlike the other academy models, which use the store service, and returns its Observable for
 * SubCommerceAcademyPresenter to compose and subscribe.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract.ISubCommerceAcademyContract;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;

import io.reactivex.Observable;

import java.util.List;

public class SubCommerceAcademyModel extends BaseModel implements ISubCommerceAcademyContract.Model {

    @Override
    public Observable<BaseHttpResult<List<CollegeChannel>>> getBussinessCollegeChannel(String title_id) {
        return RetrofitUtils.getDynamicService().getBussinessCollegeChannel(title_id);
    }

}
