/*
 * MVP contract for a paged goods list keyed by an id. The Model loads one page of goods as an
 * Observable, and the Presenter takes an extra isLoadMore flag. The View adds nothing to
 * IListView.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeGoodsListContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<Goods>>> getList(String id, int page, int pageSize);//获取分类商品列表
    }

    interface View extends IListView {
    }

    interface Presenter extends IPresenter<View> {
        void getList(boolean isLoadMore, String id, int page, int pageSize);//获取分类商品列表
    }
}
