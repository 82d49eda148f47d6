/*
 * Drives the invite screen through three calls. First, a paged invite list whose request filters
 * depend on FilterPage.level. Second, per-user statistics tagged with a list position. Third, a
 * virtual-mobile lookup. Each call goes through BaseInviteModel and RxSchedulers bound to the
 * view's lifecycle provider, then reports success data or a failure message to the view.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.VirtualMobileEntity;
import com.cynolor.app.store.entity.requ.FilterPage;
import com.cynolor.app.store.entity.resp.helper.InviteDetailCount;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseInviteContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.model.BaseInviteModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class BaseInvitePresenter extends BasePresenter<IBaseInviteContract.Model, IBaseInviteContract.View> implements IBaseInviteContract.Presenter {
    @Override
    protected BaseInviteModel createModel() {
        return new BaseInviteModel();
    }

    @Override
    public void getInviteList(FilterPage filterPage) {
        // Paging starts at 0 here, so only page_no 0 counts as the first page. That flag goes to
        // MyBaseObserver, while the other list loads in this package pass false.
        boolean isFirstPage = filterPage.page_no == 0;
        Map<String, Object> params = new HashMap<>();
        // These keys use camelCase (pageSize, pageNum, startTime, endTime), unlike the snake_case
        // keys of the income and spread presenters.
        params.put("pageSize", filterPage.page_size);
        params.put("pageNum", filterPage.page_no);
        // As in the other presenters, a bound of 0 or less is simply not sent.
        if (filterPage.start_time > 0) {
            params.put("startTime", filterPage.start_time);
        }
        if (filterPage.end_time > 0) {
            params.put("endTime", filterPage.end_time);
        }
        // The userId is read from the cache under "tag_cacheuid" on every call, not stored in the
        // presenter.
        params.put("userId", BsnlCacheSDK.getString("tag_cacheuid"));
        params.put("hideMobile", false);

        // Level 0 sends underling true and level 3 sends underling false. Levels 1 and 2 send a
        // roles list instead: ["0","1"] and ["2","3"]. Any other level adds neither key, so only
        // paging, time, userId and hideMobile are sent.
        switch (filterPage.level) {
            case 0:
                params.put("underling", true);
                break;
            case 1:
                List<String> list = new ArrayList<>();
                list.add("0");
                list.add("1");
                params.put("roles", list);
                break;
            case 2:
                List<String> lists = new ArrayList<>();
                lists.add("2");
                lists.add("3");
                params.put("roles", lists);
                break;
            case 3:
                params.put("underling", false);
                break;
        }

        getModel().getInviteList(params).compose(RxSchedulers.<BaseHttpResult<InviteDetailCount>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<InviteDetailCount>(getView(), isFirstPage) {
            @Override
            public void onSuccess(BaseHttpResult<InviteDetailCount> listBaseHttpResult) {
                getView().showInviteList(true, listBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                getView().showInviteList(false, null);
                getView().showError(e, isNetWorkError);
            }
        });
    }

    @Override
    public void getPersonData(String userId, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The body is built here because BaseInviteModel.getPersonData takes a ready RequestBody
        // rather than a map.
        RequestBody body = RequestBodyUtils.change(params);
        getModel().getPersonData(body).compose(RxSchedulers.<BaseHttpResult<Map<String, String>>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Map<String, String>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<Map<String, String>> data) {
                getView().showPersonData(true, data.getData(), position);
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                // On failure the same position still reaches the view, with a null map and the
                // false flag.
                getView().showPersonData(false, null, position);
                getView().showError(e, isNetWorkError);
            }
        });
    }

    @Override
    public void virtualMobile(String targetUserId, String userId) {
        // This observer is created with true, unlike getPersonData, which passes false.
        getModel().virtualMobile(targetUserId, userId).compose(RxSchedulers.<BaseHttpResult<VirtualMobileEntity>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<VirtualMobileEntity>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<VirtualMobileEntity> data) {
                getView().showVirtualMobile(true, data.getData());
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                getView().showVirtualMobile(false, null);
                getView().showError(e, isNetWorkError);
            }
        });
    }

}
