/*
 * MVP contract for a zero-buy screen. It covers paged goods, banners, a privilege URL, a VIP URL,
 * a gift goods record and invite-code submission. Five of the six Presenter methods have a
 * same-named Model method returning an Observable; getVipUrl drops startNow on the way down.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.HomeVip;

import io.reactivex.Observable;

import java.util.List;

public interface IBHSZeroBuyContract {
    interface View extends IView {
        /**
         * Boxed Boolean flags can be null, and testing one directly would throw
         * NullPointerException on unboxing. Model.getZeroGoodsList yields one BHSGoods, while this
         * callback takes a List.
         */
        void onResult(Boolean isSuccess, List<BHSGoods> data);

        void onBannerList(Boolean isSuccess, List<BHSGoods> data);

        void onPrivilegeUrResult(Boolean isSuccess, BHSPrivilegeUrl data, String msg);

        void setVipUrl(HomeVip vip, String msg, Boolean startNow);

        /**
         * The only callback here with a primitive boolean flag; it reports the outcome of
         * submitInviteCode.
         */
        void showBindInviteStatus(boolean isSuccess, String msg);

        void onSangiftGoodsRecord(Boolean isSuccess, BHSGoods data, String msg);
    }

    interface Presenter extends IPresenter<View> {
        void getZeroGoodsList(int page, int pageSize);

        void getBannerList(String position);

        void getPrivilegeUrl(BHSPrivilegeUrlRequestBody requestBody);

        /**
         * startNow is a boxed Boolean and is not part of Model.getVipUrl, which takes only userRole.
         */
        void getVipUrl(Boolean startNow, int userRole);

        void sangiftGoodsRecord();

        void submitInviteCode(String inviteCode);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSGoods>> sangiftGoodsRecord();

        Observable<BaseHttpResult<List<BHSGoods>>> getBannerList(String position);

        Observable<BaseHttpResult<BHSGoods>> getZeroGoodsList(int page, int pageSize);

        Observable<BaseHttpResult<BHSPrivilegeUrl>> getPrivilegeUrl(BHSPrivilegeUrlRequestBody requestBody);

        /**
         * Raw BaseHttpResult, so the invite-code response declares no payload type.
         */
        Observable<BaseHttpResult> submitInviteCode(String inviteCode);

        Observable<BaseHttpResult<HomeVip>> getVipUrl(int userRole);
    }
}
