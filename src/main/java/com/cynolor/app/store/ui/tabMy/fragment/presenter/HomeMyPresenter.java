/*
 * Runs each tab request by taking a Model Observable and composing it with
 * RxSchedulers.applySchedulers and the lifecycle provider. It then subscribes an anonymous
 * MyBaseObserver. onSuccess forwards result.getData() to one View callback, and onFailure usually
 * reports false or null to the same callback. The presenter keeps no fields of its own; each call
 * stands alone, and callbacks may arrive in any order. Three requests first wrap a user id in a
 * RequestBody, and getBxfansStatistics reads that id from the cache instead of taking an argument.
 */
package com.cynolor.app.store.ui.tabMy.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.store.entity.MyLiveGoods;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.newCommission.NewCommission;
import com.cynolor.app.store.entity.resp.newCommission.NewCommissionInfo;
import com.cynolor.app.store.entity.resp.newCommission.UserLevelInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;
import com.cynolor.app.store.ui.tabMy.fragment.contract.IHomeMyContract;
import com.cynolor.app.store.ui.tabMy.fragment.model.HomeMyModel;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 首页我的
 */
public class HomeMyPresenter extends BasePresenter<IHomeMyContract.Model, IHomeMyContract.View> implements IHomeMyContract.Presenter {

    @Override
    protected HomeMyModel createModel() {
        return new HomeMyModel();
    }

    @Override
    public void getPersonMy(boolean isShowDiolag) {
        // The single-argument form always lets failures show an error by passing isToast as true.
        getPersonMy(isShowDiolag, true);
    }

    /**
     * Toast 可以不弹
     */
    @Override
    public void getPersonMy(boolean isShowDiolag, boolean isToast) {
        getModel().getPersonMy()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonMy>(getView(), isShowDiolag) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonMy> result) {
                        HomeMyPresenter.this.getView().showMyInfo(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The view receives null on every failure, so it can reset the profile
                        // display even when no error text follows.
                        HomeMyPresenter.this.getView().showMyInfo(null);
                        // When isToast is false, only the error message is dropped; the null
                        // callback above has already run.
                        if (isToast){
                            HomeMyPresenter.this.getView().showError(msg, isNetError);
                        }
                    }
                });
    }

    /**
     * 提交邀请码
     */
    @Deprecated
    @Override
    public void submitInviteCode(String code) {
    }

    @Override
    public void getServerUrl() {
        getModel().getServerUrl()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<H5Url>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<H5Url> result) {
                        HomeMyPresenter.this.getView().getServerUrl(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The isSucc false signal goes to the view before the error is shown, and
                        // the error is shown on every failure.
                        HomeMyPresenter.this.getView().getServerUrl(false, null);
                        HomeMyPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getUnusedCount() {
        getModel().getUnusedCount()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Integer>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        HomeMyPresenter.this.getView().getUnusedCount(true, result.getData());
                    }

                    // A failed count produces no view callback.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });
    }

    //获得赚费接口信息 bxf
    @Override
    public void getHelperInfo(boolean isShowCommission, boolean withDraw, boolean showRegion, boolean isShowDiolag, String userId) {
        // changeOnlyUserId wraps the id in a request body. If it returns null, no request is sent
        // and the view gets an immediate failure that still carries the caller's three flags.
        RequestBody body = RequestBodyUtils.changeOnlyUserId(userId);
        if (body==null){
            getView().setHelperInfo(false, null, isShowCommission, withDraw, showRegion);
            return;
        }
        // The anonymous observer captures the three flags and returns them unchanged whether the
        // request succeeds or fails.
        getModel().getHelperInfo(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<NewCommission>(getView(), false, false) {
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        HomeMyPresenter.this.getView().setHelperInfo(false, null, isShowCommission, withDraw, showRegion);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<NewCommission> data) {
                        HomeMyPresenter.this.getView().setHelperInfo(true, data.getData(), isShowCommission, withDraw, showRegion);
                    }
                });
    }

    @Override
    public void getUserLevelInfo(String userId) {
        // The body is built from the given user id in the same way as in getHelperInfo.
        RequestBody body = RequestBodyUtils.changeOnlyUserId(userId);
        getModel().getUserLevelInfo(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UserLevelInfo>(getView(), false, false) {
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        HomeMyPresenter.this.getView().setUserLevelInfo(false, null);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<UserLevelInfo> data) {
                        HomeMyPresenter.this.getView().setUserLevelInfo(true, data.getData());
                    }
                });
    }

    @Override
    public void prepareTotal() {
        getModel().prepareTotal()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Map<String, String>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Map<String, String>> result) {
                        HomeMyPresenter.this.getView().prepareTotal(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failure yields isSucc false and a null map, and no error message is
                        // shown.
                        HomeMyPresenter.this.getView().prepareTotal(false, null);
                    }
                });
    }

    @Override
    public void getLiveGoods() {
        getModel().getLiveGoods()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MyLiveGoods>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MyLiveGoods> data) {
                        HomeMyPresenter.this.getView().setLiveGoods(data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The view receives null on failure, with no error message.
                        HomeMyPresenter.this.getView().setLiveGoods(null);
                    }
                });
    }

    @Override
    public void getBxfansStatistics() {
        // The user id comes from the cache entry stored under tag_cacheuid, so the body carries
        // whatever that entry holds when the call is made.
        RequestBody body = RequestBodyUtils.changeOnlyUserId(BsnlCacheSDK.getString("tag_cacheuid"));
        getModel().getBxfansStatistics(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Map<String, String>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Map<String, String>> data) {
                        HomeMyPresenter.this.getView().getBxfansStatistics(true, data.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        HomeMyPresenter.this.getView().getBxfansStatistics(false, null);
                    }
                });
    }

    @Override
    public void getCommissionInfo() {
        getModel().getCommissionInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<NewCommissionInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<NewCommissionInfo> result) {
                        HomeMyPresenter.this.getView().getCommissionInfoResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // This callback has no isSucc flag, so null alone signals failure.
                        HomeMyPresenter.this.getView().getCommissionInfoResult(null);
                    }
                });
    }

    @Override
    public void getMemberInfo() {
        getModel().getMemberInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MyMemberInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MyMemberInfo> result) {
                        HomeMyPresenter.this.getView().getMemberInfoResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        HomeMyPresenter.this.getView().getMemberInfoResult(null);
                        // Only this request shows its failure message through ToastUtils directly
                        // instead of the view's showError.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getRealNameAuthStatus() {
        getModel().getRealNameAuthStatus()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Integer>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        // getData() is an Integer unboxed into the callback's int parameter, so a
                        // null data field would throw a NullPointerException inside onSuccess.
                        HomeMyPresenter.this.getView().getRealNameAuthStatus(result.getData());
                    }

                    // A failure produces no view callback.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });
    }

}
