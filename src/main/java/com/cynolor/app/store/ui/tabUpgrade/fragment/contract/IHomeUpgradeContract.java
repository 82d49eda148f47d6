/*
 * MVP contract for the upgrade screen. Each Model method returns an RxJava Observable of a
 * BaseHttpResult wrapping server data. The Presenter starts these requests, mostly with pageSize
 * and pageIndex paging arguments. Results reach the View through callbacks that carry a success
 * flag together with the data.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.goods.UpgradeGoods;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeUpgradeContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<List<UpgradeGoods>>> getMemberGoodsSilence(int pageSize, int pageIndex, int memberType);
        Observable<BaseHttpResult<List<UpgradeGoods>>> getMemberGoods(int pageSize, int pageIndex, int memberType);
        Observable<BaseHttpResult<Earning>>getEarnning();
        Observable<BaseHttpResult<Box>> getBox(int pageSize, int pageIndex);
        Observable<BaseHttpResult<CityPartner>> getPartner(int pageSize, int pageIndex);
        Observable<BaseHttpResult<UpRefer>>getRefer();
    }

    interface View extends IView{
        /**
         * Receives a tabIndex, while the matching Presenter call takes a memberType.
         */
        void getMemberGoodsSilence(boolean isSuccess, List<UpgradeGoods> list, int tabIndex);
        void getMemberGoods(boolean isSuccess, List<UpgradeGoods> list, int tabIndex);
        /**
         * isFromCache lets the view tell a cached earning from a freshly loaded one.
         */
        void getEarning(boolean isSuccess,Earning earning,boolean isFromCache);
        /**
         * Unlike the other callbacks, this one is keyed by a String tab id, the same type as the
         * tabId that Presenter.getBox accepts.
         */
        void getBox(boolean isSuccess, Box box,String tabIndexId);
        void getPartner(boolean isSuccess, CityPartner partner);
        /**
         * Has no success flag, unlike the other View callbacks.
         */
        void showRefer(UpRefer referBean);
    }

    interface Presenter extends IPresenter<View>{
        void getMemberGoodsSilence(int pageSize, int pageIndex, int memberType);
        void getMemberGoods(int pageSize, int pageIndex, int memberType);
        void getRefer();
        /**
         * showLoading concerns only the presenter, because Model.getEarnning takes no arguments.
         */
        void getEarnning(boolean showLoading);
        void getBox(int pageSize, int pageIndex, String tabId);
        void getPartner(int pageSize, int pageIndex);
    }
}
