/*
 * Runs the two classify requests for a view. Each method takes the observable from
 * HomeClassifyModel, applies the shared schedulers tied to the view's lifecycle, and subscribes an
 * observer that hands the result list to the matching view callback. On failure the view receives
 * null instead of a list, and a short toast shows the message, so the view can tell a failed
 * request from an empty one.
 */
package com.cynolor.app.store.ui.tabClassify.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabClassify.contract.IHomeClassifyContract;
import com.cynolor.app.store.ui.tabClassify.model.HomeClassifyModel;
import com.cynolor.app.store.ui.tabToday.entity.BxCategory;

import java.util.List;

public class HomeClassifyPresenter extends BasePresenter<IHomeClassifyContract.Model, IHomeClassifyContract.View> implements IHomeClassifyContract.Presenter {
    @Override
    protected IHomeClassifyContract.Model createModel() {
        return new HomeClassifyModel();
    }

    @Override
    public void getGoodsList(String category_id, int page, int page_size) {
        // The lifecycle provider is passed to RxSchedulers together with the schedulers, so
        // threading and lifecycle handling are set up in one step before subscribing.
        getModel().getGoodsList(category_id, page, page_size)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        getView().getGoodsListResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        // A null list, not an empty one, marks a failed goods request; the
                        // fragment shows its error state for it.
                        getView().getGoodsListResult(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getCategoryList() {
        getModel().getCategoryList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BxCategory>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BxCategory>> result) {
                        getView().getCategoryListResult(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().getCategoryListResult(null);
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
