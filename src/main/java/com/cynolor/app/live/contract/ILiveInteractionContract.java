/*
 * Declares the roles for in-room live interaction: room counts, following, coupons, goods details,
 * cart and platform-goods checks. Each Presenter action has a Model call returning an Observable
 * of BaseHttpResult, and results reach the screen through View callbacks whose types pair with
 * those calls. RoomNumber goes to setNumber, CouponItem goes to showLiveCouponDialog, GoodsDetails
 * goes to showSpecificationDialog, goBuy or goAddCart, and BHSPrivilegeUrl goes to
 * onPrivilegeUrResult. The Model also offers getLiveShareUrl, which has no Presenter counterpart.
 */
package com.cynolor.app.live.contract;

import android.content.Context;

import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

public interface ILiveInteractionContract {

    interface View extends IView {

        void setUserInfo(LiveRecordsBean liveRecordsBean);

        //关注
        void addAttentionStatus(boolean add, String roomId);

        //商品
        void showBubbleGoods(LiveGoods liveGoods);

        /**
         * goBuy and goAddCart below carry the same GoodsDetails, Sku and quantity, so after a
         * specification choice the view decides between buying and adding to the cart.
         */
        void showSpecificationDialog(GoodsDetails bean);

        void goBuy(GoodsDetails goodsDetails, Sku sku, int number);

        void goAddCart(GoodsDetails goodsDetails, Sku sku, int number);

        /**
         * Reports only success or failure; no cart payload is passed.
         */
        void addShoppingCart(boolean success);

        //优惠券详情
        void showLiveCouponDialog(CouponItem item);

        Context getContext();

        void showExitDialog();

        /**
         * The message accompanies the result, so a failure can be shown even when bean carries
         * nothing.
         */
        void onPrivilegeUrResult(boolean success, BHSPrivilegeUrl bean, String message);

        void setNumber(RoomNumber number);

    }

    interface Model extends IModel {

        Observable<BaseHttpResult<String>> getLiveShareUrl();

        Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String roomId);

        Observable<BaseHttpResult<CouponItem>> getCouponInfo(String couponId);

        Observable<BaseHttpResult<Boolean>> addAttention(String customerId, String anchorId, int type);

        /**
         * Returns the raw BaseHttpResult with no page arguments, unlike ILiveGoodsContract, which
         * pages its goods list.
         */
        Observable<BaseHttpResult> getGoodList(String liveRoomId);

        Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody requestBody);

        /**
         * Takes only a Goods, while Presenter.addShoppingCart also receives liveRoomId, Sku and
         * quantity, so the implementation folds those into what it sends.
         */
        Observable<BaseHttpResult<Object>> addShoppingCart(Goods goods);

        Observable<BaseHttpResult> couponAdd(String couponId);

        Observable<BaseHttpResult<BHSPrivilegeUrl>> checkPlatformGoods(String sv_id, String product_id, String sv_ctu_id);

    }

    interface Presenter extends IPresenter<View> {

        /**
         * Maps to Model.getRoomNumber, whose RoomNumber result type matches View.setNumber.
         */
        void getRoomNameNumber(String roomId);

        //关注
        void addAttention(String customerId, String anchorId, int type);

        //优惠券
        void getCouponInfo(String couponId);

        //商品
        void getGoodsDetails(LiveGoods liveGoods, boolean showSpecification);

        void addShoppingCart(String liveRoomId, Sku sku, Goods goods, int number);

        void couponAdd(String couponId);

        void checkPlatformGoods(String sv_id, String product_id, String sv_ctu_id);
    }

}
