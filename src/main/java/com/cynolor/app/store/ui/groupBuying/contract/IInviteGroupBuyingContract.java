/*
 * Contract for the invite screen, which makes two independent requests, each answered through its
 * own View callback: group detail looked up by order id, user id and city id, and a list of Goods
 * for ads.
 */
package com.cynolor.app.store.ui.groupBuying.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.GroupDetail;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface IInviteGroupBuyingContract {

    interface View extends IView {
        /**
         * groupDetail is null when success is false; its argument order (data first) differs from
         * onGetAdsList (flag first).
         */
        void onGetGroupBuyDetail(GroupDetail groupDetail, boolean success, String msg);

        void onGetAdsList(boolean success, List<Goods> adsList, String msg);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<GroupDetail>> getGroupBuyDetail(String orderId, String uid ,String cityId);

        Observable<BaseHttpResult<List<Goods>>> getAdsList();
    }

    interface Presenter extends IPresenter<View> {
        void getGroupBuyDetail(String orderId, String uid ,String cityId);

        void getAdsList();
    }
}
