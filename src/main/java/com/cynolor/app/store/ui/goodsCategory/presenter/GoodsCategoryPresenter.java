/*
 * Loads a category's goods for the view. It asks its model for one page, applies the shared
 * scheduler transform tied to the view's lifecycle, and hands the result to the view's
 * onGetGoodsList. Success and failure both end in that same callback. Failure also shows an error.
 */
package com.cynolor.app.store.ui.goodsCategory.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.CategoryGoodsListRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.goodsCategory.contract.IGoodsCategoryContract;
import com.cynolor.app.store.ui.goodsCategory.model.GoodsCategoryModel;

import java.util.List;

public class GoodsCategoryPresenter extends BasePresenter<IGoodsCategoryContract.Model, IGoodsCategoryContract.View> implements IGoodsCategoryContract.Presenter {

    @Override
    protected IGoodsCategoryContract.Model createModel() {
        return new GoodsCategoryModel();
    }

    @Override
    public void getGoodsList(CategoryGoodsListRequestBody caregoryGoodsListRequestBody) {
        getModel().getGoodsList(caregoryGoodsListRequestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        // Only a non-null result reaches the view. With a null result,
                        // onGetGoodsList is not called at all.
                        if (result != null) {
                            getView().onGetGoodsList(true, result.getData(), result.msg);
                        }
                    }

                    @Override
                    public void onFailure(String e, boolean isNetWorkError) {
                        // The view first gets a failed, empty callback so it can end its loading
                        // state. The error message is shown after that.
                        getView().onGetGoodsList(false,null, e);
                        getView().showError(e, isNetWorkError);
                    }
                });
    }
}
