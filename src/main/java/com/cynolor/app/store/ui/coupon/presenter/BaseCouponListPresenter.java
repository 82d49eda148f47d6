/*
 * Drives the paged coupon list. getCouponList asks the model for a page, applies the schedulers
 * tied to the lifecycle provider, and reports the outcome to the view through showCouponList. A
 * success passes true with the response data. Any failure passes false and null, so the view must
 * not read the item after a failure.
 */
package com.cynolor.app.store.ui.coupon.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.ui.coupon.contract.IBaseCouponListContract;
import com.cynolor.app.store.ui.coupon.model.BaseCouponListModel;

public class BaseCouponListPresenter extends BasePresenter<IBaseCouponListContract.Model, IBaseCouponListContract.View>
        implements IBaseCouponListContract.Presenter {

    @Override
    protected BaseCouponListModel createModel() {
        return new BaseCouponListModel();
    }

    @Override
    public void getCouponList(int page, int size,int status) {
        getModel().getCouponList(page, size,status)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CouponItem>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CouponItem> t) {
                        BaseCouponListPresenter.this.getView().showCouponList(true, t.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The failure text and the network-error flag are dropped here, so the
                        // view learns only that the load failed.
                        BaseCouponListPresenter.this.getView().showCouponList(false, null);
                    }
                });
    }
}
