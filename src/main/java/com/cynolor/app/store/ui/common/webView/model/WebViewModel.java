/*
 * Builds each request Observable for the web view screen by calling the retrofit services, with no
 * caching, mapping or state of its own, so subscribing is left to the presenter.
 */
package com.cynolor.app.store.ui.common.webView.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageInfo;
import com.cynolor.app.store.ui.common.webView.contract.IWebViewContract;

import io.reactivex.Observable;

public class WebViewModel extends BaseModel implements IWebViewContract.Model {


    @Override
    public Observable<BaseHttpResult<MessageInfo>> getMessageDetail(String id) {
        return RetrofitUtils.getStoreService().getMessageDetail(id);
    }

    @Override
    public Observable<BaseHttpResult> couponAdd(String coupon_id) {
        // Fixed source and platform strings are sent with every coupon claim, so each claim made
        // through this screen is tagged the same way regardless of which page triggered it.
        return RetrofitUtils.getStoreService().couponAdd(coupon_id, "GOODS_DETAIL", "Android");
    }

    @Override
    public Observable<BaseHttpResult<Launch>> getAppLaunch() {
        return RetrofitUtils.getAccountService().getLaunch("");
    }

    @Override
    public Observable<BaseHttpResult<SubjectInfo>> getActivityId(int pageIndex, int pageSize, String id) {
        // Forwards paging and id unchanged to the goods activity endpoint of the store service.
        return RetrofitUtils.getStoreService().getGoodsActivity(pageIndex, pageSize, id);
    }
}
