/*
 * MVP contract for a goods detail screen. Each of the eight Presenter requests has a same-named
 * Model method returning an RxJava Observable of BaseHttpResult. The View has one callback for
 * each request. Most callbacks pair a success flag with a typed payload and often a message. Two
 * differ: onIsAnchorOrSelected takes only a map, and selectionGoodsAddOrRemove takes only a
 * boolean.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsLiveRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSGoodsRequestBody;
import com.cynolor.app.bhs.activity.model.requseBody.BHSPrivilegeUrlRequestBody;
import com.cynolor.app.bhs.entity.BHSActivityFullGive;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.HomeVip;

import io.reactivex.Observable;

import java.util.Map;

public interface IBHSGoodsDetailsContract {
    interface View extends IView {
        /**
         * The same BHSGoods type also returns from sangiftGoodsRecord, which reports through
         * onSangiftGoodsRecord instead.
         */
        void onResult(boolean isSuccess, BHSGoods data);

        void onFullByPrice(boolean isSuccess, BHSActivityFullGive data);

        void onPrivilegeUrResult(boolean isSuccess, BHSPrivilegeUrl data, String msg);

        /**
         * The argument order here is (vip, msg, startNow), not the (isSuccess, data, msg) order of
         * the other callbacks.
         */
        void setVipUrl(HomeVip vip, String msg, boolean startNow);

        /**
         * Has no success flag or message; it matches the Map<String, Object> payload of
         * Model.isAnchorOrSelected.
         */
        void onIsAnchorOrSelected(Map<String, Object> map);

        void onSangiftGoodsLockResult(boolean isSuccess, Object data, String msg);

        void onSangiftGoodsRecord(boolean isSuccess, BHSGoods data, String msg);

        /**
         * Receives a selected state rather than a success flag; the Model method declares no
         * payload type.
         */
        void selectionGoodsAddOrRemove(boolean selected);
    }

    interface Presenter extends IPresenter<View> {
        void getGoodsDetails(BHSGoodsRequestBody request);

        /**
         * The price is a boxed Double, so null compiles here and in Model.getFullByPrice.
         */
        void getFullByPrice(Double itemPrice);

        void getPrivilegeUrl(BHSPrivilegeUrlRequestBody requestBody);

        /**
         * Presenter takes startNow as well as userRole, but Model.getVipUrl receives only userRole.
         */
        void getVipUrl(boolean startNow, int userRole);

        void isAnchorOrSelected(BHSGoodsLiveRequestBody body);

        /**
         * The Model takes the same String id and yields an untyped Object payload, matching
         * onSangiftGoodsLockResult's Object data.
         */
        void sangiftGoodsLock(String id);

        void sangiftGoodsRecord();

        /**
         * Shares the BHSGoodsLiveRequestBody type with isAnchorOrSelected.
         */
        void selectionGoodsAddOrRemove(BHSGoodsLiveRequestBody body);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSGoods>> getGoodsDetails(BHSGoodsRequestBody request);

        Observable<BaseHttpResult<BHSActivityFullGive>> getFullByPrice(Double itemPrice);

        Observable<BaseHttpResult<BHSPrivilegeUrl>> getPrivilegeUrl(BHSPrivilegeUrlRequestBody requestBody);

        Observable<BaseHttpResult<HomeVip>> getVipUrl(int userRole);

        Observable<BaseHttpResult<Map<String, Object>>> isAnchorOrSelected(BHSGoodsLiveRequestBody body);

        Observable<BaseHttpResult<Object>> sangiftGoodsLock(String id);

        Observable<BaseHttpResult<BHSGoods>> sangiftGoodsRecord();

        /**
         * Raw BaseHttpResult, unlike the other Model methods, so its payload type goes unchecked.
         */
        Observable<BaseHttpResult> selectionGoodsAddOrRemove(BHSGoodsLiveRequestBody body); //加入或删除选品
    }
}
