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

/**
 * MVP contract for the goods details page. Most presenter requests pair with a model observable
 * and a view callback that carries a success flag.
 */
public interface IGoodsDetailsContract {

    interface Presenter extends IPresenter<View> {
        void getGoodsDetails(GoodsDetailsRequestBody goodsDetailsRequestBody);

        /**
         * The presenter takes goodTypeTag and pageNum, while the model takes onlyHasImage, size
         * and page, so the presenter maps between them.
         */
        void getGoodsEvaluateList(int goodTypeTag, String goodsId, int pageNum);

        void getAddressList(int pageNum, int pageSize, int type);

        void addShoppingCart(ShoppingCartAddRequestBody shoppingCartAddRequestBody);

        void getCartNum();

        void getFreightCalcu(String goodsId, String skuNo, String cityCode);

        /**
         * mAdapterPosition stays with the presenter; the model's bookmarksAdd takes a platform
         * value in that place.
         */
        void bookmarksAdd(String goodsId, int bookmarks, int type, int mAdapterPosition);

        void bookmarksRemove(String goodsId, int bookmarks);

        void getCouponList(String goodsId);

        /**
         * The view is passed through so couponAddStatus can update the view that triggered it. The
         * model only needs the coupon id.
         */
        void couponAdd(CouponItem couponItem, android.view.View view);

        /**
         * params is not sent to the model; showGoodsDetailBoxList gets it back along with the
         * result.
         */
        void getGoodsDetailBoxList(HashMap params, String incomeId);

        void getShorturl(String url);

        void getMiniCodeShareUrl(String url, int margin);

        void rolePermission(int role, String goodsId, boolean isLoading);

        void goodsValidate(GoodsDetailsRequestBody goodsDetailsRequestBody);


        void signinValidate(String mobile, int accountType, String goodsId, int quality);

        /**
         * Takes a mobile number, but the model's vipDayVaildate takes a RequestBody, so the
         * presenter builds the body.
         */
        void vipDayValidate(String mobile);

        /**
         * The model's groupList takes a String depth in place of the area id.
         */
        void groupList(String goodsId, String areaId);

        void groupBuyingDetail(String goodsId, String activityId, boolean loading, boolean isLoading);

        /**
         * The model receives all of these packed into one RequestBody.
         */
        void getFreightByTemplateId(int transportTemplateId, int length, String skuNo, String skuNo1, String areaId);

        /**
         * The presenter gets addressName and contact, while the model takes province and city
         * instead, so the two argument lists do not line up.
         */
        void submitArea(String addressName, String areaId, String streetId, String detailed, String contactName, String contact);

        void getProductCommentsList(String goodsId, int page, int size);

        void getGiftAddress();

        /**
         * Two overloads, one with gift lists and one with a goods id. Both go to the model as a
         * single AddFullPresentBagBody.
         */
        void addFullPresentBag(Goods goods, List<Goods> goods_gifts, List<Goods> activityGiftsDtos, int count);

        void addFullPresentBag(Goods goods, String goods_id, int count);

        void getCityPartner(int depth, int cityType);
    }

    interface View extends IView {
        void getGoodsDetails(GoodsDetails result, boolean isSuccess);

        void showGoodsEvaluateList(boolean isSuccess, GoodsEvaluateListPage result);

        void getAddressList(boolean isSuccess, List<Address> result, int pageTotal, boolean isRefresh);

        void addShoppingCart(boolean isSuccess, ShoppingCartAddRequestBody result);

        void ShowCartNum(boolean isSuccess, Integer result);

        void getFreightCalcu(boolean isSuccess, FreightCalculatorMap result);

        void bookmarksAdd(Object object);

        void bookmarksRemove(Object object);

        void showCouponList(boolean isSuccess, List<CouponItem> result);

        void couponAddStatus(CouponItem result, boolean isSuccess, android.view.View view);

        void showGoodsDetailBoxList(boolean isSuccess, List<GoodsDetails> result, HashMap params);

        void ShowShorturl(boolean isSuccess, String result);

        void getMiniCodeUrl(boolean isSuccess, Map<String, Object> result);

        /**
         * isRefresh here matches the isLoading argument on the presenter's rolePermission.
         */
        void rolePermission(boolean isSuccess, Map<String, String> result, boolean isRefresh);

        void goodsValidate(boolean loading);


        void signinValidate(boolean isSuccess, Map<String, Boolean> data);

        void vipDayValidate(boolean isSuccess, VailDate result);

        void showGroupBuyingList(boolean isSuccess, List<GroupBuying> response);

        void showGroupBuyingDetail(boolean isSuccess, GroupBuying groupBuying, boolean isRefresh);

        void getFreightByTemplateId(boolean isSuccess, FreightCalculate freightCalculate);

        void submitAreaStatus(boolean isSuccess);

        void showProductCommentsList(boolean isSuccess, ProductCommentsListPage result);

        void getGiftAddress(boolean isSuccess, Address address);

        void showCityPartner(boolean isSuccess, CityPartner cityPartner);

        void addFullPresentBag(boolean isSuccess);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<GoodsDetails>> getGoodsDetails(GoodsDetailsRequestBody goodsDetailsRequestBody);

        /**
         * Page size comes before page here. IGoodsEvaluateListContract's model uses pageNum before
         * pageSize, so do not swap them when copying calls.
         */
        Observable<BaseHttpResult<GoodsEvaluateListPage>> getGoodsEvaluateList(String goodsId, int onlyHasImage, int size, int page);

        Observable<BaseHttpResult<List<Address>>> getAddressList(int pageNum, int pageSize);

        Observable<BaseHttpResult<Object>> addShoppingCart(ShoppingCartAddRequestBody shoppingCartAddRequestBody);

        Observable<BaseHttpResult<Integer>> getCartNum();

        Observable<BaseHttpResult<FreightCalculatorMap>> getFreightCalcu(String goodsId, String skuNo, String cityCode, String count);

        Observable<BaseHttpResult<Object>> bookmarksAdd(String goodsId, int bookmarks, int type, int platform);

        Observable<BaseHttpResult<Object>> bookmarksRemove(String goodsId, int bookmarks);

        Observable<BaseHttpResult<List<CouponItem>>> getCouponList(String goodsId);

        /**
         * Returns an untyped BaseHttpResult, so any data must be cast by the caller.
         */
        Observable<BaseHttpResult> couponAdd(String id);

        Observable<BaseHttpResult<List<GoodsDetails>>> getGoodsDetailBoxList(String incomeId);

        Observable<BaseHttpResult<String>> getShorturl(String url);

        Observable<BaseHttpResult<Map<String, Object>>> getMiniCodeUrl(String url, int margin);

        Observable<BaseHttpResult<Object>> rolePermission(int role, String goodsId);

        Observable<BaseHttpResult<Object>> goodsValidate(GoodsDetailsRequestBody goodsDetailsRequestBody);


        Observable<BaseHttpResult<Object>> signinValidate(String mobile, int accountType, String goodsId, int quality);

        Observable<BaseHttpResult<VailDate>> vipDayVaildate(RequestBody body);

        Observable<BaseHttpResult<List<GroupBuying>>> groupList(String goodsId, String depth);

        Observable<BaseHttpResult<GroupBuying>> groupBuyingDetail(String activityId, String id);

        Observable<BaseHttpResult<FreightCalculate>> getFreightByTemplateId(RequestBody requestBody);

        /**
         * Returns an untyped BaseHttpResult; only the request's outcome is typed.
         */
        Observable<BaseHttpResult> submitArea(String areaId, String streetId, String detailed, String contactName, String province, String city);

        Observable<BaseHttpResult<ProductCommentsListPage>> getProductCommentsList(String goodsId, int page, int size);

        Observable<BaseHttpResult<Address>> getGiftAddress();

        Observable<BaseHttpResult<CityPartner>> getCityPartner(int depth, int cityType);

        Observable<BaseHttpResult<Boolean>> addFullPresentBag(AddFullPresentBagBody addFullPresentBagBody);
    }
}
