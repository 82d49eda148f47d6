/*
 * MVP contract for the home box screen. The Model exposes four RxJava Observables, each wrapping a
 * BaseHttpResult. The Presenter declares matching fetch calls. The View receives every result
 * through a callback that also takes an isRefresh flag.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.earning.Earning;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeBoxContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<Earning>> getEarnning();

        Observable<BaseHttpResult<Integer>> getUnApplyCount();

        Observable<BaseHttpResult<List<Integer>>> userPermission();

        Observable<BaseHttpResult<List<Goods>>> getBoxList();

    }

    interface View extends IView {

        void getBoxList(boolean isRefresh, List<Goods> bannerList);

        void getEarning(boolean isRefresh, Earning earning, boolean isCache);

        void getUnApplyCount(boolean isRefresh, Integer data);

        void userPermission(boolean isRefresh, List<Integer> list);

    }

    /**
     * Only getEarnning takes isRefresh. The other three presenter calls take none, yet their View
     * callbacks still receive one, so the presenter must choose that value itself.
     */
    interface Presenter extends IPresenter<View> {

        void getEarnning(boolean isRefresh);

        void getUnApplyCount();

        void userPermission();

        void getBoxList();

    }

}
