/*
 * MVP contract for the home page. The Model exposes one Observable per backend call: home info,
 * share feed, new-user check, new-user goods, cart count, search suggestions and message
 * statistics. The Presenter has a trigger for each call, and the View receives the results through
 * callbacks. Five of the six result callbacks carry an error string next to the data, so one
 * method serves both success and failure. The View also reports layout heights and accepts title
 * and padding changes.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeTodayHotNewV5Contract {
    interface Model extends IModel {
        Observable<BaseHttpResult<HomeInfoV5_5>> getHomeInfoV5();//获取首页信息

        Observable<BaseHttpResult<List<BestSeller>>> getListShareShow();//全站分享最新消息

        /**
         * No payload type is declared here, unlike the other calls.
         */
        Observable<BaseHttpResult> isNewUser();//是否新人

        Observable<BaseHttpResult<List<Goods>>> getBannersNewUser();//获取首页新人专享

        Observable<BaseHttpResult<Integer>> getCartNum();//获取购物车数量

        Observable<BaseHttpResult<SearchRecommend>> getSearchSuggest();//获取搜索推荐词汇

        Observable<BaseHttpResult<List<MessageStatistics>>> getMessageStatistics();//获取消息统计
    }

    interface View extends IListView {
        void onGetListShareShow(List<BestSeller> bannerList, boolean isLoadMore, String error);

        void onGetBannersNewUser(List<Goods> newUserBannersList, boolean isLoadMore, String error);

        /**
         * Unlike the other result callbacks, the cart count arrives without an error string.
         */
        void onShowCartNum(boolean isRefresh, Integer count);

        void onSearchSuggest(boolean isRefresh, SearchRecommend data, String error);

        void onGetMessageStatistics(boolean isRefresh, List<MessageStatistics> bannerList, String error);

        int getTitleHeight();

        void setForceTitleBg(boolean show);

        void setLayoutContentPaddingTop(boolean isBlueTheme);

        void setGoodsTab(boolean refresh);

        int getGoodsViewHeight();

        void onIsNewUser(boolean isNewUser, String error);

    }

    interface Presenter extends IPresenter<View> {
        void getHomeListInfo(boolean isLoadMore, int page, int pageSize);

        void getListShareShow();//获取分享

        void getMessageStatistics();//获取消息统计

        void getCartNum();//获取购物车商品数量

        void getSearchSuggest();//获取搜索提示

        void isNewUser();//新人

        void getBannersNewUser();//获取首页新人专享

        void isNew(boolean refresh);

    }
}
