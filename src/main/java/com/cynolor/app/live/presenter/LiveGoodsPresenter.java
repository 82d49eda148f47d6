/*
 * Handles the goods list, coupons and cart actions of a live room. Each public method sends one
 * model request on schedulers bound to the view's lifecycle and reports success or failure back to
 * the view, sometimes with a toast as well. getGoodsDetails picks a path by platform: it either
 * fetches goods details for a spec dialog or delegates to checkPlatformGoods with the current live
 * round id. The goods list also posts the number of records it received on the RxBus.
 */
package com.cynolor.app.live.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bus.LiveGoodsCountBus;
import com.cynolor.app.live.contract.ILiveGoodsContract;
import com.cynolor.app.live.model.LiveGoodsModel;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.LiveGoodsUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.sdk.appconfig.utils.MapTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LiveGoodsPresenter extends BasePresenter<ILiveGoodsContract.Model, ILiveGoodsContract.View> implements ILiveGoodsContract.Presenter {
    @Override
    protected ILiveGoodsContract.Model createModel() {
        return new LiveGoodsModel();
    }


    @Override
    public void getGoodList(final boolean refresh, String roundId, final int pageNum, final int pageSize) {
        getModel().getGoodList(roundId, pageNum, pageSize)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The raw result's data is untyped, so it is written back to JSON and
                        // parsed again as a List of LiveGoods.
                        String json = new Gson().toJson(result.getData());
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // The parser used for the list has MapTypeAdapter's factory registered;
                        // the plain Gson above only serializes.
                        gsonBuilder.registerTypeAdapterFactory(MapTypeAdapter.FACTORY);
                        Type type = new TypeToken<List<LiveGoods>>() {
                        }.getType();

                        List<LiveGoods> records = gsonBuilder.create().fromJson(json, type);

                        if (records != null && !records.isEmpty()) {
                            // The posted count is the size of this page only, not a running total
                            // across pages.
                            RxBus.getDefault().post(new LiveGoodsCountBus(records.size()));
                            // The page is the last one when it is shorter than pageSize; an empty
                            // or null list is reported as no data and the last page.
                            getView().setGoodList(refresh, records, records.size() < pageSize);
                        } else {
                            getView().setGoodList(refresh, null, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        // The first argument is always false here, whatever refresh was, and the
                        // message is both passed to the view and shown as a toast.
                        getView().onGoodDataError(false, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getCouponList(int pageNum, int pageSize) {

        getModel().getCouponList(pageSize, pageNum)
                .compose(RxSchedulers.<BaseHttpResult<List<CouponItem>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<CouponItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<CouponItem>> result) {
                        // Null and empty lists both reach the view as null, so it sees a single
                        // case for no coupons.
                        if (result.getData() == null || result.getData().isEmpty()) {
                            getView().setCouponList(null);
                        } else {
                            List<CouponItem> records = result.getData();
                            getView().setCouponList(records);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        getView().ontCouponDataError(false, msg);
                    }
                });
    }

    @Override
    public void couponAdd(final String coupon_activity_id) {
        // The id is captured so both callbacks tell the view which coupon the result belongs to.
        getModel().couponAdd(coupon_activity_id)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().couponAddStatus(coupon_activity_id, true);
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        getView().couponAddStatus(coupon_activity_id, false);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void getGoodsDetails(LiveGoods liveGoods) {
        // Goods with status 0 are ignored: no request is made and the view is not told.
        if (liveGoods.status == 0) {
            return;
        }

        // Only BIXUAN goods load details from the store; any other platform is checked through
        // checkPlatformGoods using the round id of the live data held by LiveDataUtils.
        if (liveGoods.getPlatform().equals("BIXUAN")) {
            // The request carries the goods id, activity id, type and source fields from the list
            // item, with 0 as its last argument.
            GoodsDetailsRequestBody body = new GoodsDetailsRequestBody(liveGoods.goods_id, liveGoods.activity_id, liveGoods.type, liveGoods.from_type, liveGoods.pack_type, 0);
            getModel().getGoodsDetails(body)
                    .compose(RxSchedulers.<BaseHttpResult<GoodsDetails>>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<GoodsDetails>(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult<GoodsDetails> result) {
                            if (result != null && result.getData() != null) {
                                // initSku runs on the returned details before any field is read or
                                // the dialog is shown.
                                GoodsDetails.initSku(result.getData());

                                // When the details carry a non-empty full_cut_id, the goods'
                                // from_type is overwritten with 24 before the dialog opens.
                                if (!TextUtils.isEmpty(result.getData().full_cut_id)) {
                                    result.getData().goods.from_type = 24;
                                }

                                // A null result or null data shows nothing, and no toast is shown.
                                getView().showSpecificationDialog(result.getData());
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean netError) {
                            ToastUtils.showShort(msg);
                        }
                    });
        } else {
            checkPlatformGoods(liveGoods.goods_id, liveGoods.getPlatform(), LiveDataUtils.getInstance().getBean().getId());
        }
    }

    @Override
    public void addShoppingCart(String activity_id, final Sku sku, final Goods goods, int currentNum) {
        // LiveGoodsUtils.convert builds the cart request from the activity id, goods, selected sku
        // and quantity; the overload below takes a ready body and handles results the same way.
        getModel().addShoppingCart(LiveGoodsUtils.convert(activity_id, goods, sku, currentNum))
                .compose(RxSchedulers.<BaseHttpResult<Object>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        // Success is reported only for a non-null result; the failure path never
                        // calls addShoppingCart(false) and goes to showError instead.
                        if (result != null) {
                            getView().addShoppingCart(true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        getView().showError(msg, netError);
                    }
                });
    }

    @Override
    public void addShoppingCart(ShoppingCartAddRequestBody body) {
        getModel().addShoppingCart(body)
                .compose(RxSchedulers.<BaseHttpResult<Object>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null) {
                            getView().addShoppingCart(true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        getView().showError(msg, netError);
                    }
                });
    }

    @Override
    public void checkPlatformGoods(String goods_id, String platform, String round_id) {
        getModel().checkPlatformGoods(goods_id, platform, round_id)
                .compose(RxSchedulers.<BaseHttpResult<BHSPrivilegeUrl>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSPrivilegeUrl>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSPrivilegeUrl> result) {
                        // Every success passes true, the result's data and the server message to
                        // the view; failures go to showError with the network flag.
                        getView().onPrivilegeUrResult(true, result.getData(), result.msg);
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        getView().showError(msg, netError);
                    }
                });
    }


}
