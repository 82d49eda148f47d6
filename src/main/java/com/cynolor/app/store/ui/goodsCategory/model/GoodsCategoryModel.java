/*
 * Fetches one page of a category's goods by passing the request body's paging, category and sort
 * fields to the store service. The Observable is returned unsubscribed, so the presenter picks the
 * threads and the lifecycle binding.
 */
package com.cynolor.app.store.ui.goodsCategory.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.CategoryGoodsListRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.goodsCategory.contract.IGoodsCategoryContract;

import io.reactivex.Observable;

import java.util.List;

public class GoodsCategoryModel extends BaseModel implements IGoodsCategoryContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Goods>>> getGoodsList(CategoryGoodsListRequestBody caregoryGoodsListRequestBody) {
        // Page size goes in before page number. If the two are swapped, the request asks for the
        // wrong page.
        return RetrofitUtils.getStoreService().getGoodsList(caregoryGoodsListRequestBody.page_size, caregoryGoodsListRequestBody.page_no,
                caregoryGoodsListRequestBody.category_id, caregoryGoodsListRequestBody.isNews, caregoryGoodsListRequestBody.isPrice, caregoryGoodsListRequestBody.isSale);
    }
}
