/*
 * MVP contract for a home screen with six requests: home data, a zero-shopping ad map, an index,
 * index shares, share counting and an ad-center list. Each Presenter method has a same-named Model
 * method returning an Observable of BaseHttpResult, and the View has one callback per request.
 */
package com.cynolor.app.bhs.activity.contract;

import com.cynolor.app.bhs.entity.BHSAdCenter;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSHome;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface IBHSHomeContract {
    interface View extends IView {
        void onResult(boolean isSuccess, BHSHome data);

        void onZeroShoppingAdResult(boolean isSuccess, Map<String, Object> data);

        /**
         * Here the payload comes first and isSuccess second, as in onGetIndexShare and
         * onAddShareCount. This is the reverse of onResult.
         */
        void onGetIndex(BHSSuperHot data, boolean isSuccess);

        void onGetIndexShare(List<BestSeller> indexShare, boolean isSuccess);

        /**
         * Receives a BHSGoods, the same type the Presenter's addShareCount accepts as its goods
         * argument.
         */
        void onAddShareCount(BHSGoods data, boolean isSuccess);

        void onAdCenterListResult(boolean isSuccess, List<BHSAdCenter> data);
    }

    interface Presenter extends IPresenter<View> {
        void getHome();

        /**
         * The Presenter takes no argument, but Model.getZeroShoppingAd needs a String userId.
         */
        void getZeroShoppingAd();

        void getIndex();

        void getIndexShare();

        /**
         * The caller passes the goods object and its id, but Model.addShareCount takes (goodsId,
         * userId). The userId is not supplied by this call.
         */
        void addShareCount(BHSGoods goods, String goodsId);

        void getAdCenterList();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BHSHome>> getHome();

        Observable<BaseHttpResult<Map<String, Object>>> getZeroShoppingAd(String userId);

        Observable<BaseHttpResult<BHSSuperHot>> getIndex();

        Observable<BaseHttpResult<List<BestSeller>>> getIndexShare();

        /**
         * Raw BaseHttpResult, so no payload type is declared for the share-count response.
         */
        Observable<BaseHttpResult> addShareCount(String goodsId, String userId);

        Observable<BaseHttpResult<List<BHSAdCenter>>> getAdCenterList();
    }
}
