/*
 * Presenter for the live-room shopping cart that keeps the home cart presenter's view calls but
 * sends every request with the current live id from LiveDataUtils. getShoppingCart loads the cart
 * and parses it into a list of goods. It wraps each item in its own ShoppingCart group and hands
 * one combined ShoppingCart to the view. Removing and editing items each make one request and
 * report success to the view, with failures going through showError.
 */
package com.cynolor.app.live.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.model.LiveShoppingcartModel;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.store.entity.ShoppingCart;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabShopCars.presenter.HomeShoppingcartPresenter;
import com.cynolor.sdk.appconfig.utils.MapTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LiveShoppingcartPresenter extends HomeShoppingcartPresenter<LiveShoppingcartModel> {
    @Override
    protected LiveShoppingcartModel createModel() {
        return new LiveShoppingcartModel();
    }

    @Override
    public void getShoppingCart(final int pos) {
        // The request is bound to the presenter's lifecycle by applySchedulers, so its callbacks
        // follow the same scheduling as the other calls here.
        getModel().getShoppingCart(LiveDataUtils.getCurLiveId()).compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), false) {

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(BaseHttpResult httpResult) {
                String json;
                Object data = httpResult.getData();
                // getData gives an untyped Object, so it is written back to JSON and parsed again
                // with an explicit list type to get typed goods.
                json = new Gson().toJson(data);
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapterFactory(MapTypeAdapter.FACTORY);
                Type type = new TypeToken<List<LiveGoods>>() {
                }.getType();
                // The cast is unchecked: Gson builds the elements from the LiveGoods type token,
                // and the list is only viewed as List<Goods>.
                List<Goods> lives = (List<Goods>) builder.create().fromJson(json, type);
                // Gson returns null when the data itself is null, so an empty cart still reaches
                // the view as a success with no groups.
                if (lives == null) {
                    lives = new ArrayList<>();
                }
                List<Goods> goodsList;
                ShoppingCart vlaryShoppingcat = new ShoppingCart();
                List<ShoppingCart> cartInfos = new ArrayList<>();

                // each goods item becomes its own cart group
                for (int i = 0; i < lives.size(); i++) {
                    goodsList = new ArrayList<>();
                    Goods goods = lives.get(i);
                    // A null or empty properties_name becomes an empty string, so later reads of
                    // it never see null.
                    if (TextUtils.isEmpty(goods.properties_name)) {
                        goods.properties_name = "";
                    }
                    // Only items whose type is 2 go through initCombo.
                    if (goods.type == 2) {
                        initCombo(goods);
                    }
                    goodsList.add(goods);
                    // Each item gets its own group carrying that item's type. For example, three
                    // goods produce three groups of one item each.
                    ShoppingCart cartInfo = new ShoppingCart();
                    cartInfo.shopping_item_list = goodsList;
                    cartInfo.type = goods.type;
                    cartInfos.add(cartInfo);
                }
                vlaryShoppingcat.shopping_cart = cartInfos;
                getView().getShoppingCart(true, vlaryShoppingcat);


            }

            @Override
            public void onFailure(String msg, boolean show) {
                // The view is told the load failed, with a null cart, before the error message is
                // shown.
                getView().getShoppingCart(false, null);
                getView().showError(msg, show);
            }
        });

    }

    private void initCombo(Goods goods) {
        //处理套餐数据
        if (goods.pack_goods == null) {
            // Goods without pack data are left untouched.
            return;
        }
        if (goods.pack_goods.pack_list != null) {
            for (int i = 0; i < goods.pack_goods.pack_list.size(); i++) {
                goods.pack_goods.pack_list.get(i);
            }
        }
        if (goods.pack_goods.present_list != null) {
            for (int i = 0; i < goods.pack_goods.present_list.size(); i++) {
                goods.pack_goods.present_list.get(i);
            }
        }
    }

    /**
     * The inherited three-argument form always shows the toast.
     */
    @Override
    public void removeShoppingCartBatch(String goodId, String goodIds, int pos) {
        removeShoppingCartBatch(goodId, goodIds, pos, true);
    }

    /**
     * isShowToast is passed straight to the view's removeShoppingCartBatch, so callers can remove
     * items without a toast.
     */
    public void removeShoppingCartBatch(String goodId, String goodIds, int pos, final boolean isShowToast) {

        // With no goodId, no request is made and only an error is shown.
        if (TextUtils.isEmpty(goodId)) {
            getView().showError("'", true);
        } else {
            // Only goodId is sent, together with the current live id.
            getModel().removeShoppingCartBatch(LiveDataUtils.getCurLiveId(), goodId).compose(RxSchedulers.<BaseHttpResult<Object>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Object>(getView(), true) {

                @Override
                public void onSuccess(BaseHttpResult<Object> result) {
                    getView().removeShoppingCartBatch(result.getData(), isShowToast);
                }

                @Override
                public void onFailure(String msg, boolean show) {
                    getView().showError(msg, show);
                }
            });
        }
    }

    @Override
    public void editShoppingCart(String goodsItemId, String goodId, final int num, int pos, int from) {
        // The edited item comes from the view and carries the new number; a null item means no
        // request is made.
        Goods data = getView().getChildData();
        if (data == null) {
            return;
        }
        // The whole item, with its new num set, is sent as the request body.
        data.num = num;
        getModel().editShoppingCart(LiveDataUtils.getCurLiveId(), data).compose(RxSchedulers.<BaseHttpResult<Object>>applySchedulers(
                getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        // On success the view gets true and the response data; on failure it gets
                        // false and null, then the error.
                        getView().editShoppingCart(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean show) {
                        getView().editShoppingCart(false, null);
                        getView().showError(msg, show);
                    }
                });
    }

}
