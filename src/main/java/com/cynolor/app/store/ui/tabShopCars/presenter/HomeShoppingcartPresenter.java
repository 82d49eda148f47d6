/*
 * Relays shopping-cart requests from the view to HomeShoppingcartModel and sends each outcome back
 * to the view. Every call takes the Observable from getModel(), composes it with
 * RxSchedulers.applySchedulers using this presenter's lifecycle provider, and subscribes a
 * MyBaseObserver. Failures are reported in three ways. The cart list and item edits get a false
 * flag and null data on their view callback, plus showError. Pack lookup, add and batch remove
 * report failure only through showError. The subject lookup sends its error message through
 * onGetSubjectHot and never calls showError.
 */
package com.cynolor.app.store.ui.tabShopCars.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.Pack;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.ui.tabShopCars.contract.IHomeShoppingcartContract;
import com.cynolor.app.store.ui.tabShopCars.model.HomeShoppingcartModel;

public class HomeShoppingcartPresenter<T extends IHomeShoppingcartContract.Model> extends BasePresenter<T
        , IHomeShoppingcartContract.View> implements IHomeShoppingcartContract.Presenter {
    /**
     * The cast is unchecked, so T must be a type that HomeShoppingcartModel actually is, or a
     * ClassCastException surfaces where getModel() is used as T.
     */
    @Override
    protected T createModel() {
        return (T) new HomeShoppingcartModel();
    }

    @Override
    public void getShoppingCart(int sort) {
        // The view receives a success flag, so it can end loading or refresh states on both
        // outcomes; on failure the data argument is null.
        getModel().getShoppingCart(sort).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<ShoppingCart>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<ShoppingCart> objectBaseHttpResult) {
                getView().getShoppingCart(true,objectBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String msg, boolean yes) {
                // The flag callback runs before showError, so the view sees the false result
                // before any error display.
                getView().getShoppingCart(false,null);
                getView().showError(msg, yes);
            }
        });
    }

    /**
     * Success passes the response's Pack straight to the view; failure leaves that callback
     * uncalled.
     */
    @Override
    public void getShoppingCartPack(String sku_id) {
        getModel().getShoppingCartPack(sku_id).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Pack>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<Pack> objectBaseHttpResult) {
                getView().getShoppingCartPack(objectBaseHttpResult.getData());

            }

            @Override
            public void onFailure(String msg, boolean yes) {
                getView().showError(msg, yes);
            }
        });
    }

    @Override
    public void addShoppingCart(ShoppingCartAddRequestBody body) {
        // The view gets only the raw response data on success, so it must not wait on
        // addShoppingCart to learn that a request failed.
        getModel().addShoppingCart(body).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<Object> objectBaseHttpResult) {
                getView().addShoppingCart(objectBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String msg, boolean yes) {
                getView().showError(msg, yes);
            }
        });
    }

    @Override
    public void editShoppingCart(String id, String sku_id, int num, int is_check, int is_vip) {
        // All five values go to the model unchanged; the view gets true with the response data, or
        // false with null and then showError.
        getModel().editShoppingCart(id, sku_id, num, is_check,is_vip)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Object>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<Object> objectBaseHttpResult) {
                getView().editShoppingCart(true,objectBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String msg, boolean yes) {
                getView().editShoppingCart(false,null);
                getView().showError(msg, yes);
            }
        });
    }


    @Override
    public void removeShoppingCartBatch(String sku_ids, String ids, int sort) {
        // The sort value is forwarded with the ids; the view callback always gets true here
        // because it runs only on success.
        getModel().removeShoppingCartBatch(sku_ids, ids,sort).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult<Object> baseHttpResult) {
                getView().removeShoppingCartBatch(baseHttpResult.getData(),true);
            }

            @Override
            public void onFailure(String msg, boolean yes) {
                getView().showError(msg, yes);
            }
        });
    }

    @Override
    public void getSubjectHot(SubjectRequestBody body) {
        // This fetches through the model's getSubjectDetail; on success the message argument is an
        // empty string.
        getModel().getSubjectDetail(body).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<SubjectInfo>(getView(), false) {

            @Override
            public void onSuccess(BaseHttpResult<SubjectInfo> mResult) {
                getView().onGetSubjectHot(true,mResult.getData(),"");
            }

            @Override
            public void onFailure(String msg, boolean yes) {
                // No showError here, so the view alone decides how to present the message it is
                // given.
                getView().onGetSubjectHot(false,null,msg);
            }
        });
    }

}
