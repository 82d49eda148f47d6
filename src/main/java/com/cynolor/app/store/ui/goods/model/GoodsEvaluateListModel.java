/*
 * Supplies the two paged review sources for a goods' evaluation list: getGoodsEvaluateList, which
 * also takes an int type, and getProductCommentsList. Both forward their arguments unchanged to
 * the store service and return its Observable, so page numbering is whatever the caller passes.
 */
package com.cynolor.app.store.ui.goods.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.ui.goods.contract.IGoodsEvaluateListContract;

import io.reactivex.Observable;

public class GoodsEvaluateListModel extends BaseModel implements IGoodsEvaluateListContract.Model {

    @Override
    public Observable<BaseHttpResult<GoodsEvaluateListPage>> getGoodsEvaluateList(String goodsId, int type, int page_index, int page_size) {
        return RetrofitUtils.getStoreService().getGoodsEvaluateList(goodsId, type, page_index, page_size);
    }

    @Override
    public Observable<BaseHttpResult<ProductCommentsListPage>> getProductCommentsList(String goodsId, int pageNo, int pageSize) {
        return RetrofitUtils.getStoreService().getProductCommentsList(goodsId, pageNo, pageSize);
    }
}
