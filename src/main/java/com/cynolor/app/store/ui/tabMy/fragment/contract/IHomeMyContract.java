/*
 * Defines the three roles behind the "my" home tab. The View calls a Presenter method. The
 * Presenter subscribes to the matching Model Observable and hands the payload back through a View
 * callback. Requests are independent of each other and finish asynchronously, so the View must
 * accept callbacks in any order. Most callbacks pair an isSucc flag with the data.
 */
package com.cynolor.app.store.ui.tabMy.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MyMemberInfo;
import com.cynolor.app.store.entity.MyLiveGoods;
import com.cynolor.app.store.entity.resp.H5Url;
import com.cynolor.app.store.entity.resp.newCommission.NewCommission;
import com.cynolor.app.store.entity.resp.newCommission.NewCommissionInfo;
import com.cynolor.app.store.entity.resp.newCommission.UserLevelInfo;
import com.cynolor.app.store.entity.resp.personInfo.PersonMy;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 首页我的接口
 */
public interface IHomeMyContract {

    /**
     * Callbacks that the presenter invokes with request results. Where a call fails, the presenter
     * usually passes false and/or null data, so implementations must accept a null payload.
     */
    interface View extends IView {

        void showMyInfo(PersonMy data);

        void getServerUrl(boolean isSucc, H5Url h5Url);

        void getUnusedCount(boolean isSucc, Integer data);

        /**
         * The presenter does not read the three trailing flags. It copies them unchanged from its
         * getHelperInfo arguments, so the view gets them back together with the result.
         */
        void setHelperInfo(boolean isSucc, NewCommission data, boolean isShowCommission, boolean withDraw, boolean showRegion);

        void setUserLevelInfo(boolean isSucc, UserLevelInfo data);

        void prepareTotal(boolean isSucc, Map<String, String> map);

        void setLiveGoods(MyLiveGoods data);

        /**
         * 获取我帮粉总产总数
         */
        void getBxfansStatistics(boolean isSucc, Map<String, String> maps);

        /**
         * 获取佣金信息
         */
        void getCommissionInfoResult(NewCommissionInfo info);

        /**
         * 获取会员信息
         */
        void getMemberInfoResult(MyMemberInfo memberInfo);

        /**
         * Receives the raw integer status and is called only on success; a failed request produces
         * no call.
         */
        void getRealNameAuthStatus(int status);
    }

    /**
     * Each method only returns an Observable wrapped in BaseHttpResult; choosing threads and
     * subscribing is left to the presenter.
     */
    interface Model extends IModel {

        Observable<BaseHttpResult<PersonMy>> getPersonMy();

        Observable<BaseHttpResult> submitInviteCode(String code);

        Observable<BaseHttpResult<H5Url>> getServerUrl();

        Observable<BaseHttpResult<Integer>> getUnusedCount();

        /**
         * The body carries a user id that the presenter builds. getUserLevelInfo and
         * getBxfansStatistics take the same kind of body.
         */
        Observable<BaseHttpResult<NewCommission>> getHelperInfo(RequestBody body);

        Observable<BaseHttpResult<UserLevelInfo>> getUserLevelInfo(RequestBody body);

        Observable<BaseHttpResult<Map<String, String>>> prepareTotal();

        Observable<BaseHttpResult<MyLiveGoods>> getLiveGoods();

        Observable<BaseHttpResult<Map<String, String>>> getBxfansStatistics(RequestBody body);

        Observable<BaseHttpResult<NewCommissionInfo>> getCommissionInfo();

        Observable<BaseHttpResult<MyMemberInfo>> getMemberInfo();

        Observable<BaseHttpResult<Integer>> getRealNameAuthStatus();
    }

    /**
     * Every method returns void; results arrive only through the matching View callback.
     */
    interface Presenter extends IPresenter<View> {

        void getPersonMy(boolean isShowDiolag);

        /**
         * isToast controls only whether a failure is also passed to showError.
         */
        void getPersonMy(boolean isShowDiolag, boolean isToast);

        void submitInviteCode(String code);

        void getServerUrl();

        void getUnusedCount();

        void getHelperInfo(boolean isShowCommission, boolean withDraw, boolean showRegion, boolean isShowDiolag, String userId);

        void getUserLevelInfo(String userId);

        void prepareTotal();

        void getLiveGoods();

        void getBxfansStatistics();

        void getCommissionInfo();

        void getMemberInfo();

        void getRealNameAuthStatus();
    }
}
