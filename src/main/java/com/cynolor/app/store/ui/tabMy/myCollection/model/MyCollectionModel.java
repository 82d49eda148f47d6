/*
 * Supplies the collection screen's network calls by returning Retrofit observables. The paged list
 * comes from the account service and item removal from the store service. No threading is applied
 * here, because the presenter composes schedulers before subscribing.
 */
package com.cynolor.app.store.ui.tabMy.myCollection.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMy.myCollection.contract.IMyCollectionContract;

import io.reactivex.Observable;

import java.util.List;

public class MyCollectionModel extends BaseModel implements IMyCollectionContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getCollectionList(int page, int page_size) {
        return RetrofitUtils.getAccountService().getCollection(page, page_size);
    }

    @Override
    public Observable<BaseHttpResult<Object>> delCollection(String goods_id, int type) {
        return RetrofitUtils.getStoreService().bookmarksRemove(goods_id, type);
    }
}
