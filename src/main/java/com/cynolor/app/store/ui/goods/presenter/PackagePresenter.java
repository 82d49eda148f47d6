/*
 * Fetches a goods pack for a goods id and posts items to the shopping cart, reporting each outcome
 * to the view. All three requests use the lifecycle-bound schedulers and a MyBaseObserver built
 * with true as its second argument. Both cart paths report back with the request body, so the view
 * can tell which add succeeded or failed. The second cart path first folds the selected goods and
 * both goods lists into one Goods through LiveGoodsUtils.convertPack and sends that Goods instead
 * of the body.
 */
package com.cynolor.app.store.ui.goods.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.utils.LiveGoodsUtils;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.goods.contract.IPackageContract;
import com.cynolor.app.store.ui.goods.model.PackageModel;

import java.util.List;

public class PackagePresenter extends BasePresenter<IPackageContract.Model, IPackageContract.View> implements IPackageContract.Presenter {
    @Override
    protected IPackageContract.Model createModel() {
        return new PackageModel();
    }

    @Override
    public void getGoodsPack(String goodsId) {
        getModel().getGoodsPack(goodsId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Pack>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Pack> states) {
                        // A null result skips the view, so success does not always reach
                        // getGoodsPack(true, ...). A failure calls getGoodsPack(false, null) and
                        // then showError.
                        if(states != null)
                            getView().getGoodsPack(true,states.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().getGoodsPack(false,null);
                        getView().showError(message, isNetError);
                    }
                });
    }

    @Override
    public void addShoppingCart(ShoppingCartAddRequestBody body) {
            // The body is sent as given. The response payload is never read; only the body
            // captured from the parameter is passed to the view's addShoppingCart.
            getModel().addShoppingCart(body)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<Object>(getView(),true) {
                        @Override
                        public void onSuccess(BaseHttpResult<Object> states) {
                            if(states != null)
                                getView().addShoppingCart(true,body);
                        }

                        @Override
                        public void onFailure(String message, boolean isNetError) {
                            getView().addShoppingCart(false,body);
                            getView().showError(message, isNetError);
                        }
                    });
    }

    @Override
    public void addShoppingCart(Goods g, List<Goods> goodsList, List<Goods> goodsList2, ShoppingCartAddRequestBody body) {
        // g is reassigned to the converted result, so the request carries what convertPack builds
        // from g, both goods lists and body, not the g that was passed in.
        g = LiveGoodsUtils.convertPack(g,goodsList,goodsList2,body);
        getModel().addShoppingCart(g)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> states) {
                        if(states != null)
                            getView().addShoppingCart(true,body);
                    }

                    @Override
                    public void onFailure(String message, boolean isNetError) {
                        getView().addShoppingCart(false,body);
                        getView().showError(message, isNetError);
                    }
                });
    }
}
