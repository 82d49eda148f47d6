/*
 * Runs the network requests behind a goods detail screen. Each public method asks the model for
 * one request, composes it with RxSchedulers.applySchedulers(getLifecycleProvider()), and
 * subscribes an anonymous MyBaseObserver whose onSuccess and onFailure pass the outcome to the
 * matching view callback. Most callbacks take a success flag first, then data, with null data on
 * failure; some failure paths also call showError. A few methods build the request body here
 * first: the full-present bag payload from Goods items, a one-element JSON array for freight, and
 * a map for the VIP day check. The presenter keeps no fields of its own, so any value the view
 * needs back, such as a coupon item, page number or template id, is captured by the observer and
 * returned in the callback.
 */
package com.cynolor.app.store.ui.goods.presenter;

import android.view.View;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.sdks.TypeSDK;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.requ.FreightCacluateRequestBody;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.requ.ShoppingCartAddRequestBody;
import com.cynolor.app.store.entity.resp.FreightCalculate;
import com.cynolor.app.store.entity.resp.FreightCalculatorMap;
import com.cynolor.app.store.entity.resp.GroupBuying;
import com.cynolor.app.store.entity.resp.VailDate;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.earning.CityPartner;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.goods.GoodsEvaluateListPage;
import com.cynolor.app.store.entity.resp.goods.ProductCommentsListPage;
import com.cynolor.app.store.ui.fullpresent.bean.AddFullPresentBagBody;
import com.cynolor.app.store.ui.goods.contract.IGoodsDetailsContract;
import com.cynolor.app.store.ui.goods.model.GoodsDetailsModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the contract's presenter over its Model and View types. Every request method below
 * follows one pattern, and they differ in what they send, which null checks they make, and whether
 * a failure also reaches showError.
 */
public class GoodsDetailsPresenter extends BasePresenter<IGoodsDetailsContract.Model, IGoodsDetailsContract.View> implements IGoodsDetailsContract.Presenter {

    /**
     * Returns a new GoodsDetailsModel; this class creates no other model type.
     */
    @Override
    protected GoodsDetailsModel createModel() {
        return new GoodsDetailsModel();
    }

    @Override
    public void getGoodsDetails(GoodsDetailsRequestBody requestBody) {
        // A non-null success passes the details and true. A null result reaches no view callback
        // at all. A failure passes null and false first, then forwards the message and the
        // overtime flag to showError.
        getModel().getGoodsDetails(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<GoodsDetails>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<GoodsDetails> result) {
                        if (result != null) {
                            getView().getGoodsDetails(result.getData(), true);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().getGoodsDetails(null, false);
                        getView().showError(message, overtime);
                    }
                });

    }

    @Override
    public void goodsValidate(GoodsDetailsRequestBody requestBody) {
        // The response body is ignored, so any non-null success reports true. A failure reports
        // false and then calls showError, in that order.
        getModel().goodsValidate(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null) {
                            getView().goodsValidate(true);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().goodsValidate(false);
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void addShoppingCart(ShoppingCartAddRequestBody shoppingCartAddRequestBody) {
        // On success the same request body is returned to the view, so it receives the item and
        // quantity that were sent. A failure reaches only showError and never calls
        // addShoppingCart with false.
        getModel().addShoppingCart(shoppingCartAddRequestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null) {
                            getView().addShoppingCart(true, shoppingCartAddRequestBody);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void addFullPresentBag(Goods goods, String skuCode, int buyNum) {
        // Builds a bag with one item. The goods id serves both as the package id and as that
        // item's goods id, and buyNum is set on both the body and the item. A null goods throws
        // NullPointerException at the first field read, whereas the list overload returns early.
        AddFullPresentBagBody body = new AddFullPresentBagBody();
        body.setAssociationId(goods.activity_id);
        body.setGoodsPackageId(goods.goods_id);
        body.setGoodsPackageType(goods.type);
        body.setBuyNum(buyNum);
        List<AddFullPresentBagBody.GoodsInfo> goodsInfoList = new ArrayList<>();
        AddFullPresentBagBody.GoodsInfo goodsInfo = new AddFullPresentBagBody.GoodsInfo();
        goodsInfo.setGoodsId(goods.goods_id);
        goodsInfo.setSkuCode(skuCode);
        goodsInfo.setBuyNum(buyNum);
        goodsInfoList.add(goodsInfo);
        body.setGoodsInfoList(goodsInfoList);
        // A null result reports false; otherwise the server's Boolean is passed through as the
        // outcome. A failure only shows the error.
        getModel().addFullPresentBag(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        if (result != null) {
                            getView().addFullPresentBag(result.getData());
                        } else {
                            getView().addFullPresentBag(false);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void addFullPresentBag(Goods goods, List<Goods> newRequiredGoodsList, List<Goods> rewardGoodsList, int buyNum) {
        // A null goods returns before any request is made, so the caller gets no addFullPresentBag
        // callback and no error.
        if (goods == null)
            return;

        AddFullPresentBagBody body = new AddFullPresentBagBody();
        body.setAssociationId(goods.activity_id);        //礼包关联id
        body.setGoodsPackageId(goods.goods_id);          //礼包id
        body.setGoodsPackageType(goods.type);          //购买来源类型
        body.setBuyNum(buyNum);                       //商品数量
        // Required goods come first and reward goods after, and each becomes one GoodsInfo. For
        // example, two required items and one reward item give three entries in that order. Null
        // or empty lists add nothing, so if both are empty the body is still sent with an empty
        // goods list.
        List<AddFullPresentBagBody.GoodsInfo> goodsInfoList = new ArrayList<>();
        if (!CollectionUtil.isEmptyOrNull(newRequiredGoodsList)) {
            for (Goods item : newRequiredGoodsList) {
                AddFullPresentBagBody.GoodsInfo goodsInfo = new AddFullPresentBagBody.GoodsInfo();
                goodsInfo.setGoodsId(item.goods_id);
                goodsInfo.setSkuCode(item.sku_code);
                // Each item's quantity is its own package_goods_number, not the buyNum argument,
                // which is set only on the body.
                goodsInfo.setBuyNum(item.package_goods_number);
                goodsInfoList.add(goodsInfo);
            }
        }

        if (!CollectionUtil.isEmptyOrNull(rewardGoodsList)) {
            for (Goods item : rewardGoodsList) {
                AddFullPresentBagBody.GoodsInfo goodsInfo = new AddFullPresentBagBody.GoodsInfo();
                goodsInfo.setGoodsId(item.goods_id);
                goodsInfo.setSkuCode(item.sku_code);
                goodsInfo.setBuyNum(item.package_goods_number);
                goodsInfoList.add(goodsInfo);
            }
        }
        body.setGoodsInfoList(goodsInfoList);

        // Outcome handling matches the single-item overload: false for a null result, the server's
        // Boolean otherwise, and only showError on failure.
        getModel().addFullPresentBag(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        if (result != null) {
                            getView().addFullPresentBag(result.getData());
                        } else {
                            getView().addFullPresentBag(false);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void bookmarksAdd(String goodsId, int type, int packType, int source) {
        // All four arguments go to the model unchanged. The view gets the raw response data,
        // whatever type the server returns, and a null result makes no call.
        getModel().bookmarksAdd(goodsId, type, packType, source)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null) {
                            getView().bookmarksAdd(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void bookmarksRemove(String id, int type) {
        // Sends only the id and type. As with bookmarksAdd, a failure reaches showError and never
        // the bookmarksRemove callback.
        getModel().bookmarksRemove(id, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null) {
                            getView().bookmarksRemove(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showError(message, overtime);

                    }
                });
    }

    @Override
    public void couponAdd(final CouponItem couponItem, final View view) {
        // couponItem must be non-null, because its coupon_activity_id is read before the request
        // starts. The raw MyBaseObserver ignores the result's content, so any success reports
        // true. Both the item and the View argument are captured and returned in each path, so the
        // view receives the exact entry the request was made for.
        getModel().couponAdd(couponItem.coupon_activity_id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().couponAddStatus(couponItem, true, view);
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().couponAddStatus(couponItem, false, view);
                        getView().showError(message, overtime);
                    }
                });

    }

    @Override
    public void getCouponList(String goodsId) {
        // Success passes true with the returned list. A failure passes false and null and shows no
        // error message.
        getModel().getCouponList(goodsId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<CouponItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<CouponItem>> result) {
                        getView().showCouponList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showCouponList(false, null);
                    }
                });
    }

    @Override
    public void submitArea(String province, String city, String area, String provinceId, String cityId, String areaId) {
        // The view receives the result's own isSuccessFul flag rather than a fixed true. If
        // onSuccess receives a result flagged unsuccessful, the view gets false. A failure reaches
        // only showError.
        getModel().submitArea(province, city, area, provinceId, cityId, areaId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().submitAreaStatus(result.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showError(message, overtime);

                    }
                });
    }

    /**
     * Looks up the city partner for the given page and page size.
     */
    @Override
    public void getCityPartner(int page, int pageSize) {
        // Both page values go straight to the model. A failure reports false with null data and
        // then shows the error.
        getModel().getCityPartner(page, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CityPartner>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CityPartner> result) {
                        getView().showCityPartner(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showCityPartner(false, null);
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void getGiftAddress() {
        // Takes no arguments. Success passes true with the address; a failure passes false and
        // null and then shows the error.
        getModel().getGiftAddress()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Address>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Address> result) {
                        getView().getGiftAddress(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().getGiftAddress(false, null);
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void rolePermission(int type, String id, final boolean isTemplate) {
        // isTemplate is not sent. It is captured and returned in both paths, so the view can tell
        // which check answered. The Object data is cast to Map<String, String> without a type
        // check; because of erasure the cast only checks that it is a Map or null, so entries of
        // another type surface later, where the view reads them.
        getModel().rolePermission(type, id)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        getView().rolePermission(true, (Map<String, String>) result.getData(), isTemplate);
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().rolePermission(false, null, isTemplate);
                        getView().showError(message, overtime);
                    }
                });
    }

    /**
     * The data is cast to Map<String, Boolean>. A null result makes no view call.
     */
    @Override
    public void signinValidate(String activityId, int fromType, String goodsId, int number) {
        // A failure still calls signinValidate with false and null before showing the error.
        getModel().signinValidate(activityId, fromType, goodsId, number)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null) {
                            getView().signinValidate(true, (Map<String, Boolean>) result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().signinValidate(false, null);
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void getCartNum() {
        // A failed count reports false with null and shows no error message. A null success result
        // makes no call.
        getModel().getCartNum()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Integer>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        if (result != null) {
                            getView().ShowCartNum(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().ShowCartNum(false, null);
                    }
                });
    }

    @Override
    public void getShorturl(String url) {
        // The url goes to the model as given. A failure reports false with null and, unlike most
        // requests here, never calls showError.
        getModel().getShorturl(url)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<String>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<String> result) {
                        if (result != null) {
                            getView().ShowShorturl(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().ShowShorturl(false, null);

                    }
                });
    }

    @Override
    public void groupBuyingDetail(String userId, String groupBuyingId, boolean showDialog, final boolean justRefreshData) {
        // justRefreshData is captured and passed back in both callbacks, so the view gets back the
        // mode it asked for. A failure shows no error message.
        getModel().groupBuyingDetail(userId, groupBuyingId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<GroupBuying>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<GroupBuying> result) {
                        if (result != null) {
                            getView().showGroupBuyingDetail(true, result.getData(), justRefreshData);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showGroupBuyingDetail(false, null, justRefreshData);
                    }
                });
    }

    /**
     * Lists group-buying entries for a user id and a group buying id. Failure shows no error
     * message.
     */
    @Override
    public void groupList(String userId, String groupBuyingId) {
        // A null success result makes no view call.
        getModel().groupList(userId, groupBuyingId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<GroupBuying>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<GroupBuying>> result) {
                        if (result != null) {
                            getView().showGroupBuyingList(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showGroupBuyingList(false, null);
                    }
                });
    }

    @Override
    public void getAddressList(final int pageNo, int pageSize, final int templateId) {
        // The last callback argument marks the first page: pageNo 1 gives true and pageNo 2 gives
        // false, so the view can tell a first load from a later page. templateId is not sent; it
        // is captured and returned in both paths.
        getModel().getAddressList(pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Address>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Address>> result) {
                        getView().getAddressList(true, result.getData(), templateId, pageNo == 1);
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().getAddressList(false, null, templateId, pageNo == 1);
                    }
                });
    }

    @Override
    public void getFreightByTemplateId(final int templateId, int goodsCount, String province, String city, String countyId) {
        // The single calculation is wrapped in a list, so Gson serializes it as a one-element JSON
        // array and sends it as an application/json RequestBody. A call with templateId 5 and
        // goodsCount 2 yields an array holding just that one entry.
        List<FreightCacluateRequestBody> freightCacluateRequestBodyList = new ArrayList<>();
        final FreightCacluateRequestBody body = new FreightCacluateRequestBody(templateId, goodsCount, province, city, countyId);
        freightCacluateRequestBodyList.add(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(freightCacluateRequestBodyList));
        // A failure reports false with null data and then shows the error.
        getModel().getFreightByTemplateId(requestBody)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FreightCalculate>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<FreightCalculate> result) {
                        getView().getFreightByTemplateId(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().getFreightByTemplateId(false, null);
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void getGoodsEvaluateList(int currentType, String goodsId, int evaluateFlag) {
        // TypeSDK.getEvaluateByFromType derives the evaluate type from currentType and
        // evaluateFlag, and the literals 1 and 2 follow it. Every call therefore sends the model
        // the same two trailing arguments, whatever the caller's state.
        getModel().getGoodsEvaluateList(goodsId, TypeSDK.getEvaluateByFromType(currentType, evaluateFlag), 1, 2)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<GoodsEvaluateListPage>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<GoodsEvaluateListPage> result) {
                        getView().showGoodsEvaluateList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showGoodsEvaluateList(false, null);
                    }
                });
    }

    @Override
    public void getMiniCodeShareUrl(String url, int width) {
        // Calls the model's getMiniCodeUrl with url and width. The view receives the response as a
        // String-to-Object map; a failure reports false with null and shows no error message.
        getModel().getMiniCodeUrl(url, width)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Map<String, Object>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Map<String, Object>> result) {
                        getView().getMiniCodeUrl(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().getMiniCodeUrl(false, null);
                    }
                });
    }

    @Override
    public void getFreightCalcu(final String deliveryArea, String deliveryAreaCode, String shoppingList) {
        // The user id is not passed in by the caller. It is read from BsnlCacheSDK under the key
        // tag_cacheuid at call time, so the request uses whatever that cache holds then.
        getModel().getFreightCalcu(deliveryArea, deliveryAreaCode, shoppingList, BsnlCacheSDK.getString("tag_cacheuid"))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<FreightCalculatorMap>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<FreightCalculatorMap> result) {
                        if (result != null) {
                            // The requested area name is written onto the returned map before it
                            // reaches the view, so the view gets the area together with its
                            // freight. deliveryArea is final so the anonymous observer can read
                            // it.
                            result.getData().setArea(deliveryArea);
                            getView().getFreightCalcu(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().getFreightCalcu(false, null);
                    }
                });
    }

    /**
     * activityId is sent under the key "vipdayId". RequestBodyUtils turns the map into the request
     * body.
     */
    @Override
    public void vipDayValidate(String activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("vipdayId", activityId);
        RequestBody body = RequestBodyUtils.change(params);

        // Success passes true with the VailDate data; a failure passes false and null and shows no
        // error message.
        getModel().vipDayVaildate(body)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<VailDate>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<VailDate> result) {
                        getView().vipDayValidate(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().vipDayValidate(false, null);
                    }
                });

    }

    @Override
    public void getGoodsDetailBoxList(final HashMap map, String goodsId) {
        // Only goodsId is sent. The map is not part of the request; it is captured and handed back
        // to the view in both paths, and on failure the error is shown afterward.
        getModel().getGoodsDetailBoxList(goodsId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<GoodsDetails>>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<GoodsDetails>> result) {
                        getView().showGoodsDetailBoxList(true, result.getData(), map);
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showGoodsDetailBoxList(false, null, map);
                        getView().showError(message, overtime);
                    }
                });
    }

    @Override
    public void getProductCommentsList(String goodsId, int pageNo, int pageSize) {
        // The model receives goodsId with the literals 1 and 2, the same pair getGoodsEvaluateList
        // sends. A failure reports false and null and shows no error message.
        getModel().getProductCommentsList(goodsId, 1, 2)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ProductCommentsListPage>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<ProductCommentsListPage> result) {
                        getView().showProductCommentsList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String message, boolean overtime) {
                        getView().showProductCommentsList(false, null);
                    }
                });
    }
}
