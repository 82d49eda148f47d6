/*
 * Supplies the classify screen's network calls by forwarding each request to the shared store
 * service from RetrofitUtils and returning its observable as is, with no caching or
 * transformation.
 */
package com.cynolor.app.store.ui.tabClassify.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabClassify.contract.IHomeClassifyContract;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;

import io.reactivex.Observable;

import java.util.List;

public class HomeClassifyModel extends BaseModel implements IHomeClassifyContract.Model {
    @Override
    public Observable<BaseHttpResult<List<Goods>>> getGoodsList(String category_id, int page, int page_size) {
        // The fourth argument is fixed at false, so every classify goods request uses the same
        // setting for it.
        return RetrofitUtils.getStoreService().getTabGoodsList(category_id, page, page_size, false);
    }

    @Override
    public Observable<BaseHttpResult<List<BxCategory>>> getCategoryList() {
        return RetrofitUtils.getStoreService().getCategoryList();
    }
}
