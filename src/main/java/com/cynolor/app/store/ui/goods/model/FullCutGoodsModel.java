/*
 * Network layer for a full-reduction goods screen. It pages the goods of one full-cut offer, loads
 * one goods' details and adds a selection to the shopping cart, all through the store Retrofit
 * service, returning Observables for the presenter to subscribe to.
 */
package com.cynolor.app.store.ui.goods.model;

import android.text.TextUtils;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.ui.goods.contract.IFullCutGoodsContract;

import io.reactivex.Observable;

public class FullCutGoodsModel extends BaseModel implements IFullCutGoodsContract.Model {

    @Override
    public Observable<BaseHttpResult> getList(String category_id,
                                              String full_cut_id,
                                              String order_by,
                                              String order_status,
                                              int page_index,//页码
                                              int page_size) {
        return RetrofitUtils.getStoreService().getFullReduced(category_id, full_cut_id, order_by, order_status, page_index, page_size);
    }

    @Override
    public Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody mBody) {
        // type 0 selects the regular details endpoint with goods id, activity id, goods type,
        // source type and pack type. Any other type uses getGoodsDetails2: by bonus_gift_id when
        // it is neither null nor empty, otherwise by goods_id and activity_id. For example, type 1
        // with a null bonus_gift_id goes to the goods and activity overload.
        if (mBody.type == 0) {
            return RetrofitUtils.getStoreService().getGoodsDetails(mBody.goods_id, mBody.activity_id, mBody.goods_type,
                    mBody.from_type, mBody.pack_type);
        } else {
            if (!TextUtils.isEmpty(mBody.bonus_gift_id)) {
                return RetrofitUtils.getStoreService().getGoodsDetails2(mBody.bonus_gift_id);
            } else {
                return RetrofitUtils.getStoreService().getGoodsDetails2(mBody.goods_id, mBody.activity_id);
            }
        }
    }

    @Override
    public Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody mBody) {
        // The ten cart fields are passed by position, so their order must match the parameters the
        // service method declares.
        return RetrofitUtils.getStoreService().addShoppingCart(mBody.sku_code, mBody.pack_sku, mBody.present_sku, mBody.num, mBody.activity_id,
                mBody.goods_id, mBody.pack_type, mBody.from_type, mBody.pack_sku_num, mBody.present_sku_num);
    }
}
