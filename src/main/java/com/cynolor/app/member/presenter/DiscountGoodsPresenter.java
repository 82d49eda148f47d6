/*
 * Loads the discount goods list for a discount type and a member card type through
 * DiscountGoodsModel, and reports the result to the view.
 */
package com.cynolor.app.member.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.member.bean.FreeGetBean;
import com.cynolor.app.member.contract.IDiscountGoodsContract;
import com.cynolor.app.member.model.DiscountGoodsModel;

public class DiscountGoodsPresenter extends BasePresenter<IDiscountGoodsContract.Model, IDiscountGoodsContract.View> implements IDiscountGoodsContract.Presenter {

    @Override
    protected IDiscountGoodsContract.Model createModel() {
        return new DiscountGoodsModel();
    }

    /**
     * Unlike MemberCenterModel's version of this request, the member card type here comes from the
     * caller.
     */
    @Override
    public void getDiscountGoodsList(int discountType, String memberCardType) {
        // Both arguments pass through unchanged.
        getModel().getDiscountGoodsList(discountType, memberCardType)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FreeGetBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<FreeGetBean> baseHttpResult) {
                        getView().getDiscountGoodsListResult(baseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // The view gets getDiscountGoodsListResult on success and on failure. A
                        // failed request passes null, so the view must accept null, and the
                        // message is then toasted.
                        getView().getDiscountGoodsListResult(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
