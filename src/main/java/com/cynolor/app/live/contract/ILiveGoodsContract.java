/*
 * Declares the roles for the live goods and coupon panel. The Presenter loads a paged goods list,
 * fetches goods details, adds to the cart, lists and claims coupons, and checks platform goods,
 * each through a Model call returning an Observable of BaseHttpResult. Results come back through
 * View callbacks whose parameter types pair with those calls: GoodsDetails goes to
 * showSpecificationDialog, the BHSPrivilegeUrl check goes to onPrivilegeUrResult, and a coupon
 * claim goes to couponAddStatus.
 */
package com.cynolor.app.live.contract;

import android.content.Context;

import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveGoodsContract {

    interface View extends IView {

        Context getContext();

        /**
         * bean is a raw List of unchecked element type; isRefresh and hasMore describe the page
         * delivered.
         */
        void setGoodList(boolean isRefresh, List bean, boolean hasMore);

        void setCouponList(List couponList);

        /**
         * Goods and coupon failures have separate callbacks, so a caller must pick the right one;
         * both carry isRefresh, even though Presenter.getCouponList takes no such flag.
         */
        void onGoodDataError(boolean isRefresh, String message);

        void ontCouponDataError(boolean isRefresh, String message);

        void showSpecificationDialog(GoodsDetails bean);

        void addShoppingCart(boolean success);

        /**
         * id identifies which coupon the result belongs to, so the view can update that one entry.
         */
        void couponAddStatus(String id, boolean success);

        void onPrivilegeUrResult(boolean success, BHSPrivilegeUrl bean, String message);
    }

    interface Model extends IModel {

        /**
         * Returns the raw BaseHttpResult, so the goods list payload type is not checked.
         */
        Observable<BaseHttpResult> getGoodList(String liveRoomId, int page, int pageSize);

        Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody requestBody);

        /**
         * Two overloads: one sends a prepared request body, the other a Goods object, so a caller
         * picks the overload by the argument type.
         */
        Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody shoppingCartAddRequestBody);

        Observable<BaseHttpResult<Object>> addShoppingCart(Goods goods);

        /**
         * Unlike the goods list, the coupon list result is typed as List of CouponItem.
         */
        Observable<BaseHttpResult<List<CouponItem>>> getCouponList(int page, int pageSize);

        Observable<BaseHttpResult> couponAdd(String coupon_id);

        Observable<BaseHttpResult<BHSPrivilegeUrl>> checkPlatformGoods(String sv_id, String product_id, String sv_ctu_id);

    }

    interface Presenter extends IPresenter<View> {

        void getGoodList(boolean isRefresh, String liveRoomId, int page, int pageSize);

        /**
         * Takes a LiveGoods while Model.getGoodsDetails takes a GoodsDetailsRequestBody, so the
         * implementation builds the request body from it.
         */
        void getGoodsDetails(LiveGoods liveGoods);

        /**
         * Goods, Sku and quantity are passed separately here; the other overload takes a ready
         * ShoppingCartAddRequestBody that maps straight onto the Model overload of the same type.
         */
        void addShoppingCart(String goodsId, Sku sku, Goods goods, int number);

        void addShoppingCart(ShoppingCartAddRequestBody shoppingCartAddRequestBody);

        void getCouponList(int page, int pageSize);

        void couponAdd(String coupon_id);

        void checkPlatformGoods(String sv_id, String product_id, String sv_ctu_id);

    }

}
