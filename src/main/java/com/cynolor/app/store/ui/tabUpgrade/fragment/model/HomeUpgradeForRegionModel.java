/*
 * Model for the region upgrade screen: every method returns a network Observable, from the store
 * service, the dynamic service or the separate commission service. Only getCourse changes the
 * stream, turning its errors into an empty result. The other methods pass errors on to the
 * subscriber.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.model;

import com.cynolor.app.base.api.retrofit.CommissionRetrofitUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.newCommission.NewUpRefer;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeCourseListBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeSubject;
import com.cynolor.app.store.ui.tabUpgrade.fragment.bean.UpgradeUserBean;
import com.cynolor.app.store.ui.tabUpgrade.fragment.contract.IHomeUpgradeForRegionContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.RequestBody;

public class HomeUpgradeForRegionModel extends BaseModel implements IHomeUpgradeForRegionContract.Model{

    @Override
    public Observable<BaseHttpResult<UpgradeSubject>> getSubjectDetail(SubjectRequestBody subjectRequestBody) {
        // The request body is taken apart into limit, offset and subject_id query values. The body
        // object itself is not sent.
        return RetrofitUtils.getStoreService().getSubjectDetail2(subjectRequestBody.getLimit(),subjectRequestBody.getOffset(),subjectRequestBody.getSubject_id());
    }

    @Override
    public Observable<BaseHttpResult<UpgradeCourseListBean>> getCourse() {
        // onErrorReturn swaps any failure for a new, empty BaseHttpResult. Subscribers, including
        // streams that combine this with others, then receive a value without data instead of an
        // error, so they must check for missing data.
        return RetrofitUtils.getDynamicService().getUpgradeCourse("2", 1, 20).onErrorReturn(new Function<Throwable, BaseHttpResult<UpgradeCourseListBean>>() {
            @Override
            public BaseHttpResult<UpgradeCourseListBean> apply(Throwable throwable) throws Exception {
                return new BaseHttpResult<>();
            }
        });
    }

    @Override
    public Observable<BaseHttpResult<UpgradeUserBean>> getUpgradeBenefit() {
        // The benefit request always sends the fixed value "1", and its errors are not caught
        // here.
        return RetrofitUtils.getDynamicService().getUpgradeBenefit("1");
    }

    @Override
    public Observable<BaseHttpResult<BussinessCollegeArticle>> getBussinessArticleDetail(long id) {
        return RetrofitUtils.getDynamicService().getBussinessCollegeArtcile(id);
    }

    @Override
    public Observable<BaseHttpResult<UpRefer>> getRefer() {
        return RetrofitUtils.getStoreService().getUpRefer();
    }

    @Override
    public Observable<BaseHttpResult<NewUpRefer>> getReferByUserId(RequestBody userId) {
        // Unlike getRefer, this uses the commission service and sends the user id as a prebuilt
        // request body.
        return CommissionRetrofitUtils.getService().getParentInfo(userId);
    }

}
