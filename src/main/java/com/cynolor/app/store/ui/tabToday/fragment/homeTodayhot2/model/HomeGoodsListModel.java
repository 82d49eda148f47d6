/*
 * Fetches one page of goods for a category by passing the category, page and page size to the
 * store service, with a fixed trailing true flag, and returns the call as an Observable.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeGoodsListContract;

import io.reactivex.Observable;

import java.util.List;

public class HomeGoodsListModel extends BaseModel implements IHomeGoodsListContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Goods>>> getList(String category, int page, int pageSize) {
        return RetrofitUtils.getStoreService().getTabGoodsList(category, page, pageSize, true);
    }
}
