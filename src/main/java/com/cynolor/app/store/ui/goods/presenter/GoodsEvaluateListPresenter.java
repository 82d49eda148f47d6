/*
 * Loads two kinds of paged product comment lists through the model and passes each result back to
 * the view. Both requests run through RxSchedulers.applySchedulers bound to the lifecycle
 * provider. Each observer reports success with the response data. On failure it reports false with
 * a null page and then calls showError, so the view's list methods must accept null on the failure
 * branch.
 */
package com.cynolor.app.store.ui.goods.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.ui.goods.contract.IGoodsEvaluateListContract;
import com.cynolor.app.store.ui.goods.model.GoodsEvaluateListModel;

public class GoodsEvaluateListPresenter extends BasePresenter<IGoodsEvaluateListContract.Model,IGoodsEvaluateListContract.View> implements IGoodsEvaluateListContract.Presenter {

    @Override
    protected IGoodsEvaluateListContract.Model createModel() {
        return new GoodsEvaluateListModel();
    }

    @Override
    public void getGoodsEvaluateList(String productId,int goodsType, int pageNum,int pageSize) {

            // pageNum and pageSize pass unchanged to the model. The presenter keeps no paging
            // state, so the view must track which page it asks for next.
            getModel().getGoodsEvaluateList(productId,goodsType,pageNum,pageSize)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<GoodsEvaluateListPage>(getView(),false) {
                        @Override
                        public void onSuccess(BaseHttpResult<GoodsEvaluateListPage> states) {
                            getView().showGoodsEvaluateList(true,states.getData());

                        }

                        @Override
                        public void onFailure(String message, boolean isNetError) {
                            // The failed list call comes before showError, so the view can reset
                            // its list state before the error is displayed.
                            getView().showGoodsEvaluateList(false,null);
                            getView().showError(message, isNetError);
                        }
                    });

    }

    @Override
    public void getProductCommentsList(String productId,int pageIndex, int pageSize) {
        // Same flow as getGoodsEvaluateList but without a goods type, and the page arrives as a
        // ProductCommentsListPage through showProductCommentsList.
        getModel().getProductCommentsList(productId,pageIndex,pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ProductCommentsListPage>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ProductCommentsListPage> states) {
                        getView().showProductCommentsList(true,states.getData());

                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().showProductCommentsList(false,null);
                        getView().showError(message, isNetError);
                    }
                });
    }
}
