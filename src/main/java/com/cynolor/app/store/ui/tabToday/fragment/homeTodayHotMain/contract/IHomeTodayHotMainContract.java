/*
 * MVP contract for the main home today-hot screen. The Model returns RxJava Observables wrapping
 * BaseHttpResult for each request: subject lists, message statistics, shop goods, home info, box
 * pages, best sellers, brands, new-user banners, a new-user check and a statistics record. The
 * Presenter starts these requests, and the View gets the results through its on-prefixed
 * callbacks. Four of those callbacks carry isRefresh and a key, and onBoxList carries isRefresh
 * alone. Most of the rest carry a success flag and a message, while onAddStatisticRecord carries a
 * success flag and a BestSeller tag.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.ShopListRequestBody;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeBrand;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeTodayHotMainContract {

    interface Model extends IModel {

        Observable<BaseHttpResult<SubjectInfo>> getBaoList(int type, int cate);

        Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics();

        Observable<BaseHttpResult<List<Goods>>> getShopList(
                ShopListRequestBody body
        );

        Observable<BaseHttpResult<HomeInfo>> getHomeListInfo();

        Observable<BaseHttpResult<BoxSub>> getList(int type, int page, String pageSize);

        Observable<BaseHttpResult<List<BestSeller>>> getListShareShow();

        Observable<BaseHttpResult<HomeBrand>> getHomeBrand(int type, int cate);

        Observable<BaseHttpResult<List<Goods>>> getBannersNewUser();

        /**
         * Returns a raw BaseHttpResult, so any payload it carries is untyped.
         */
        Observable<BaseHttpResult> isNewUser();

        Observable<BaseHttpResult<Object>> addStatisticRecord(String code, String activity_id, String moduleCode, String content, String param, int index);
    }

    interface View extends IView {

        void onBoxList(boolean isRefresh, BoxSub listInfo);

        void onGetHomeList(HomeInfo homeInfo, boolean isRefresh, String key);

        void onGetHomeBrand(HomeBrand banner, boolean isRefresh, String key);

        void onGetMessageStatistics(boolean isRefresh, List<MessageStatistics> messages, String key);

        void onGetShopList(List<Goods> goods, boolean isRefresh, String key);

        void onGetListShareShow(List<BestSeller> list, boolean success, String msg);

        void onGetBaoList(SubjectInfo subjectInfo, boolean success, String msg);

        void onGetBannersNewUser(List<Goods> data, boolean success, String msg);

        void onIsNewUser(boolean success, String message);

        void onAddStatisticRecord(boolean success, BestSeller tag);


    }

    interface Presenter extends IPresenter<View> {

        /**
         * Unlike the Model's getList, which takes type, page and pageSize, this call takes type,
         * cate and pageSize with no page number, so the page sent must come from the presenter.
         */
        void getBoxList(int type, final int cate, String pageSize);

        void getBaoList(int type, int cate);

        void getMessageStatistics();

        void getShopList(ShopListRequestBody body);

        void getHomeListInfo();

        void getHomeBrand(int type, int cate);

        void getBannersNewUser();

        void isNewUser();

        void getListShareShow();

        /**
         * Takes a BestSeller tag, a source and an index, while the Model call needs code, activity
         * id, module code, content, param and index. The presenter must therefore fill in those
         * fields from the tag and source. onAddStatisticRecord later receives a BestSeller of the
         * same type.
         */
        void addStatisticRecord(BestSeller tag, String source, int index);

        void isNew(boolean b);
    }

}
