/*
 * Sends three server requests through the model from createModel(): a paged invite list, one
 * person's data and a virtual mobile lookup. Each request runs through
 * RxSchedulers.applySchedulers bound to the lifecycle provider. Each outcome goes to the view as a
 * success flag plus data. On failure the view receives false with null data, followed by a
 * showError call. getPersonData echoes its position argument back, so the view can match each
 * reply to a row.
 */
package com.cynolor.app.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.box.bean.BoxFriendDetail;
import com.cynolor.app.box.contract.IBaseFriendContract;
import com.cynolor.app.box.model.BaseFriendModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class BaseFriendPresenter extends BasePresenter<IBaseFriendContract.Model, IBaseFriendContract.View> implements IBaseFriendContract.Presenter {

    @Override
    protected IBaseFriendContract.Model createModel() {
        // Supplies a new BaseFriendModel, the model every request below goes through via
        // getModel().
        return new BaseFriendModel();
    }

    @Override
    public void getInviteList(FilterPage filterPage) {

        // Only the first page (page_no 0) passes true as the observer's isShowLoading flag. A
        // later page, such as page_no 2, passes false.
        boolean isShowLoading = filterPage.page_no == 0;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", filterPage.page_size);
        map.put("pageNo", filterPage.page_no);
        // The time bounds are optional: a value of zero or below leaves the key out. For example,
        // a start_time of 0 sends no startTime at all.
        if (filterPage.start_time > 0) {
            map.put("startTime", filterPage.start_time);
        }
        if (filterPage.end_time > 0) {
            map.put("endTime", filterPage.end_time);
        }
        // The user id comes from the cache under a fixed key rather than from filterPage, and the
        // filter's level is sent as searchType.
        map.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
        map.put("searchType", filterPage.level);
        // The parameter map is turned into the HTTP request body here. Every key must be in the
        // map before this call.
        RequestBody requestBody = RequestBodyUtils.change(map);
        getModel().getInviteList(requestBody)
                .compose(RxSchedulers.<BaseHttpResult<BoxFriendDetail>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxFriendDetail>(getView(), isShowLoading) {
                    @Override
                    public void onSuccess(BaseHttpResult<BoxFriendDetail> resp) {
                        getView().showInviteList(true, resp.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        // The list callback with false and null data always comes before
                        // showError, so the view can reset its list state before it shows the
                        // message.
                        getView().showInviteList(false, null);
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }

    @Override
    public void getPersonData(String userId, final int position) {
        getModel().getPersonData(userId)
                .compose(RxSchedulers.<BaseHttpResult<Map<String, String>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Map<String, String>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Map<String, String>> result) {
                        getView().showPersonData(true, result.getData(), position);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().showPersonData(false, null, position);
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }

    @Override
    public void virtualMobile(String targetUserId, String userId) {
        getModel().virtualMobile(targetUserId, userId)
                .compose(RxSchedulers.<BaseHttpResult<VirtualMobileEntity>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<VirtualMobileEntity>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<VirtualMobileEntity> result) {
                        getView().showVirtualMobile(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().showVirtualMobile(false, null);
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }

}
