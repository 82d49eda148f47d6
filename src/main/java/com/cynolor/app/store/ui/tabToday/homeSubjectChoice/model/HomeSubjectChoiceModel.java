/*
 * Supplies the subject-choice goods list by passing only the limit and offset from the request
 * body to the store service's getSubjectList call. The Observable comes back unsubscribed, so the
 * presenter controls threading and subscription.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectChoice.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.homeSubjectChoice.contract.IHomeSubjectChoiceContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeSubjectChoiceModel extends BaseModel implements IHomeSubjectChoiceContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getSubjectChoice(SubjectRequestBody requestBody) {
        return RetrofitUtils.getStoreService().getSubjectList(requestBody.getLimit(), requestBody.getOffset());
    }
}
