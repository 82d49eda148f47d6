/*
 * MVP contract for the goods detail screen. Presenter methods return nothing; each model call
 * returns an Observable of BaseHttpResult, and results reach the view through callbacks. Most
 * callbacks carry an isSuccess flag; bookmarksAdd and bookmarksRemove do not. Several presenter
 * methods take arguments the model never sees, such as a view, a params map or loading flags, and
 * some of these come back in the matching callback so the view can tie a result to its request.
 * Names differ in places between layers, such as getCartNum to ShowCartNum and getMiniCodeShareUrl
 * to getMiniCodeUrl.
 */
package com.cynolor.app.store.ui.goods.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.GoodsDetails;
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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IGoodsDetailsContract {

    interface Presenter extends IPresenter<View> {
        /**
         * goodsValidate takes the same request body type.
         */
        void getGoodsDetails(GoodsDetailsRequestBody goodsDetailsRequestBody);

        /**
         * The presenter takes currentType and evaluateFlag, while the model takes goodsType, page
         * and pageSize, so the presenter maps between them.
         */
        void getGoodsEvaluateList(int currentType, String goodsId, int evaluateFlag);

        /**
         * The model's getAddressList has no templateId. The id comes back to the view alongside an
         * isRefresh flag.
         */
        void getAddressList(int pageNum, int pageSize, int templateId);

        void addShoppingCart(ShoppingCartAddRequestBody shoppingCartAddRequestBody);

        void getCartNum();

        /**
         * The matching model call takes a fourth userId argument that the presenter supplies.
         */
        void getFreightCalcu(String deliveryArea, String deliveryAreaCode, String shoppingList);

        void bookmarksAdd(String goodsId, int goodsType, int packType, int fromType);

        void bookmarksRemove(String goodsId, int goodsType);

        void getCouponList(String goodsId);

        /**
         * The model's couponAdd takes only a String id, so the presenter passes just the item's
         * id. The item and the view are handed back in couponAddStatus.
         */
        void couponAdd(CouponItem couponItem, android.view.View view);

        /**
         * params is not sent to the model, which takes only goodsId. It is returned unchanged in
         * showGoodsDetailBoxList.
         */
        void getGoodsDetailBoxList(HashMap params, String goodsId);

        void getShorturl(String url);

        /**
         * Reaches the model's getMiniCodeUrl with the same url and width, and the view's
         * getMiniCodeUrl receives a map.
         */
        void getMiniCodeShareUrl(String url, int width);

        /**
         * The model receives only fromType and goodsId. The view's rolePermission callback gets a
         * Map of Strings and an isRefresh flag.
         */
        void rolePermission(int fromType, String goodsId, boolean isLoading);

        void goodsValidate(GoodsDetailsRequestBody goodsDetailsRequestBody);


        /**
         * Same four arguments as the model call. The model returns Object, while the view receives
         * a Map of Boolean values.
         */
        void signinValidate(String activityId, int fromType, String goodsId, int number);

        /**
         * Takes an activity id, but the model's vipDayVaildate takes a RequestBody, so the
         * presenter builds the body.
         */
        void vipDayValidate(String activityId);

        void groupList(String userId, String groupBuyingId);

        /**
         * Neither loading flag reaches the model, which takes only userId and groupBuyingId. The
         * view's detail callback carries an isRefresh flag.
         */
        void groupBuyingDetail(String userId, String groupBuyingId, boolean loading, boolean isLoading);

        /**
         * The model's getFreightByTemplateId takes one RequestBody, so the presenter must pack
         * these five values into it.
         */
        void getFreightByTemplateId(int transportTemplateId, int length, String province, String city, String areaId);

        void submitArea(String province, String city, String area, String provinceId, String cityId, String areaId);

        /**
         * Page and size pass straight to the model call of the same shape.
         */
        void getProductCommentsList(String goodsId, int page, int size);

        void getGiftAddress();

        /**
         * This overload takes gift lists and a count. Like the skuCode overload, it reaches the
         * model's single addFullPresentBag, which takes an AddFullPresentBagBody.
         */
        void addFullPresentBag(Goods goods, List<Goods> goods_gifts, List<Goods> activityGiftsDtos, int count);

        /**
         * This overload takes a skuCode and a count. Both overloads report to the view only
         * through addFullPresentBag(boolean).
         */
        void addFullPresentBag(Goods goods, String skuCode, int count);

        void getCityPartner(int page, int pageSize);
    }

    interface View extends IView {
        /**
         * Here the success flag comes second, unlike most callbacks in this interface.
         */
        void getGoodsDetails(GoodsDetails result, boolean isSuccess);

        void showGoodsEvaluateList(boolean isSuccess, GoodsEvaluateListPage result);

        void getAddressList(boolean isSuccess, List<Address> result, int templateId, boolean isRefresh);

        void addShoppingCart(boolean isSuccess, ShoppingCartAddRequestBody result);

        /**
         * Carries the Integer from the model's getCartNum.
         */
        void ShowCartNum(boolean isSuccess, Integer result);

        void getFreightCalcu(boolean isSuccess, FreightCalculatorMap result);

        /**
         * Receives only an Object, with no success flag.
         */
        void bookmarksAdd(Object object);

        void bookmarksRemove(Object object);

        void showCouponList(boolean isSuccess, List<CouponItem> result);

        void couponAddStatus(CouponItem result, boolean isSuccess, android.view.View view);

        void showGoodsDetailBoxList(boolean isSuccess, List<GoodsDetails> result, HashMap params);

        void ShowShorturl(boolean isSuccess, String result);

        void getMiniCodeUrl(boolean isSuccess, Map<String, Object> result);

        /**
         * The model returns Object for this request, but the view receives a Map of Strings.
         */
        void rolePermission(boolean isSuccess, Map<String, String> result, boolean isRefresh);

        void goodsValidate(boolean isSuccess);


        void signinValidate(boolean isSuccess, Map<String, Boolean> data);

        void vipDayValidate(boolean isSuccess, VailDate result);

        void showGroupBuyingList(boolean isSuccess, List<GroupBuying> response);

        void showGroupBuyingDetail(boolean isSuccess, GroupBuying groupBuying, boolean isRefresh);

        void getFreightByTemplateId(boolean isSuccess, FreightCalculate freightCalculate);

        /**
         * Only a success flag comes back; the model's submitArea returns a raw BaseHttpResult.
         */
        void submitAreaStatus(boolean isSuccess);

        void showProductCommentsList(boolean isSuccess, ProductCommentsListPage result);

        void getGiftAddress(boolean isSuccess, Address address);

        void showCityPartner(boolean isSuccess, CityPartner cityPartner);

        void addFullPresentBag(boolean isSuccess);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody goodsDetailsRequestBody);

        Observable<BaseHttpResult<GoodsEvaluateListPage>> getGoodsEvaluateList(String goodsId, int goodsType, int page, int pageSize);

        Observable<BaseHttpResult<List<Address>>> getAddressList(int pageNum, int pageSize);

        Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody shoppingCartAddRequestBody);

        Observable<BaseHttpResult<Integer>> getCartNum();

        Observable<BaseHttpResult<FreightCalculatorMap>> getFreightCalcu(String deliveryArea, String deliveryAreaCode, String shoppingList, String userId);

        Observable<BaseHttpResult<Object>> bookmarksAdd(String goodsId, int goodsType, int packType, int fromType);

        Observable<BaseHttpResult<Object>> bookmarksRemove(String goodsId, int goodsType);

        Observable<BaseHttpResult<List<CouponItem>>> getCouponList(String goodsId);

        /**
         * Takes just the coupon id and returns a raw BaseHttpResult.
         */
        Observable<BaseHttpResult> couponAdd(String id);

        Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String goodsId);

        Observable<BaseHttpResult<String>> getShorturl(String url);

        Observable<BaseHttpResult<Map<String, Object>>> getMiniCodeUrl(String url, int width);

        Observable<BaseHttpResult<Object>> rolePermission(int fromType, String goodsId);

        Observable<BaseHttpResult<Object>> goodsValidate(GoodsDetailsRequestBody goodsDetailsRequestBody);


        Observable<BaseHttpResult<Object>> signinValidate(String activityId, int fromType, String goodsId, int number);

        Observable<BaseHttpResult<VailDate>> vipDayVaildate(RequestBody body);

        Observable<BaseHttpResult<List<GroupBuying>>> groupList(String userId, String groupBuyingId);

        Observable<BaseHttpResult<GroupBuying>> groupBuyingDetail(String userId, String groupBuyingId);

        /**
         * One okhttp3 RequestBody carries all the template freight inputs.
         */
        Observable<BaseHttpResult<FreightCalculate>> getFreightByTemplateId(RequestBody requestBody);

        /**
         * Takes the province, city and area names followed by their three ids, in that order.
         */
        Observable<BaseHttpResult> submitArea(String province, String city, String area, String provinceId, String cityId, String areaId);

        Observable<BaseHttpResult<ProductCommentsListPage>> getProductCommentsList(String goodsId, int page, int size);

        Observable<BaseHttpResult<Address>> getGiftAddress();

        Observable<BaseHttpResult<CityPartner>> getCityPartner(int page, int pageSize);

        /**
         * Returns a Boolean payload, while the view's callback receives only isSuccess.
         */
        Observable<BaseHttpResult<Boolean>> addFullPresentBag(AddFullPresentBagBody addFullPresentBagBody);
    }
}
