/*
 * MVP contract for the push-today best-seller feed. The Model pages best sellers by page, page
 * size and crushId and also records statistics. The Presenter exposes both actions, and the View
 * receives the paged HomeInfoSeller with a refresh flag, plus the statistics outcome.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoSeller;

import io.reactivex.Observable;

public interface IPushTodayContract {
    interface Model extends IModel {

        Observable<BaseHttpResult<HomeInfoSeller>> getListBestSeller(int page, int pageSize, String crushId);

        Observable<BaseHttpResult<Object>> addStatisticRecord(String code, String activity_id, String moduleCode, String content, String param, int index);
    }

    interface View extends IView {

        void onGetListBestSeller(HomeInfoSeller homeInfoSeller, boolean isRefresh, String msg);


        void onAddStatisticRecord(boolean success, BestSeller tag);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Takes no crushId although the Model's getListBestSeller needs one, so the presenter must
         * provide it.
         */
        void getListBestSeller(int page, int pageSize);

        void addStatisticRecord(BestSeller tag, String source, int index);
    }
}
