/*
 * Defines the MVP contract for a paged coupon list. The model returns an observable page of
 * coupons for a page number, page size and status. The presenter triggers that request, and the
 * view receives a success flag with the loaded item.
 */
package com.cynolor.app.store.ui.coupon.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.CouponItem;

import io.reactivex.Observable;

public interface IBaseCouponListContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<CouponItem>> getCouponList(int page, int size, int status);
    }

    interface View extends IView {
        /**
         * As the presenter calls it, couponItem is null whenever success is false.
         */
        void showCouponList(boolean success, CouponItem couponItem);
    }

    interface Presenter extends IPresenter<View> {
        void getCouponList(int page, int size,int status);
    }
}
