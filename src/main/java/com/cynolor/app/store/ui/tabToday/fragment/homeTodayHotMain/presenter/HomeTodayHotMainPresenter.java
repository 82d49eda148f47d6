/*
 * Fetches the home tab's data through the model and turns the responses into lists of view-item
 * models for the view. Each request method follows one pattern: it calls the model, applies
 * RxSchedulers bound to the lifecycle provider, and forwards the data or the failure to a matching
 * view callback, sometimes also calling showError. The build methods are plain converters the view
 * can call on returned data. buildHomePlan lays out the main page sections in a fixed order, while
 * buildHomeBrand and buildBaoList expand paged brand and subject results into items. isNew chooses
 * between the new-user banner request and the new-user check.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.presenter;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.ShopListRequestBody;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.Home16Item;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeBrand;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeBrandItem;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfo;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.tabToday.entity.BXPushTodayModel;
import com.cynolor.app.store.ui.tabToday.entity.BaseBxModel;
import com.cynolor.app.store.ui.tabToday.entity.BxBannerModel;
import com.cynolor.app.store.ui.tabToday.entity.BxBannerSimpleModel;
import com.cynolor.app.store.ui.tabToday.entity.BxBigImageModel;
import com.cynolor.app.store.ui.tabToday.entity.BxBrandModel;
import com.cynolor.app.store.ui.tabToday.entity.BxFunctionModel;
import com.cynolor.app.store.ui.tabToday.entity.BxGoodsModel;
import com.cynolor.app.store.ui.tabToday.entity.BxNotifyModel;
import com.cynolor.app.store.ui.tabToday.entity.BxPaddingModel;
import com.cynolor.app.store.ui.tabToday.entity.BxSubjectGoodsModel;
import com.cynolor.app.store.ui.tabToday.entity.BxSubjectHeadModel;
import com.cynolor.app.store.ui.tabToday.entity.BxThreeModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.contract.IHomeTodayHotMainContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayHotMain.model.HomeTodayHotMainModel;

import java.util.ArrayList;
import java.util.List;

public class HomeTodayHotMainPresenter extends BasePresenter<IHomeTodayHotMainContract.Model, IHomeTodayHotMainContract.View> implements IHomeTodayHotMainContract.Presenter {

    @Override
    protected IHomeTodayHotMainContract.Model createModel() {
        // BasePresenter calls this to obtain the model that getModel returns; every call builds a
        // fresh HomeTodayHotMainModel.
        return new HomeTodayHotMainModel();
    }

    @Override
    public void getHomeListInfo() {
        getModel().getHomeListInfo().compose(RxSchedulers.<BaseHttpResult<HomeInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeInfo> result) {
                        getView().onGetHomeList(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // On failure the view is told twice: first through onGetHomeList with null
                        // data, false and the message, then through showError with the
                        // network-error flag.
                        getView().onGetHomeList(null, false, msg);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getBoxList(int start, int limit, String id) {
        // start, limit and id go to the model unchanged. As in getHomeListInfo, the failure path
        // reports null to onBoxList and then also calls showError.
        getModel().getList(start, limit, id).compose(RxSchedulers.<BaseHttpResult<BoxSub>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxSub>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BoxSub> result) {
                        getView().onBoxList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onBoxList(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getShopList(ShopListRequestBody shopListRequestBody) {
        // Returns without any request when the body's date is empty or the string "0". A null body
        // does not match this check and goes on to the model.
        if (shopListRequestBody != null && (TextUtils.isEmpty(shopListRequestBody.getDate()) || "0".equals(shopListRequestBody.getDate())))
            return;
        getModel().getShopList(shopListRequestBody).compose(RxSchedulers.<BaseHttpResult<List<Goods>>>applySchedulers(getLifecycleProvider())).
                subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        // On success the third argument is the request's tag, but on failure the
                        // same slot carries the error message, so the view must read it according
                        // to the boolean.
                        getView().onGetShopList(result.getData(), true, shopListRequestBody.getTag());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetShopList(null, false, msg);
                    }
                });
    }

    @Override
    public void getBannersNewUser() {
        getModel().getBannersNewUser().compose(RxSchedulers.<BaseHttpResult<List<Goods>>>applySchedulers(getLifecycleProvider())).
                subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        getView().onGetBannersNewUser(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetBannersNewUser(null, false, msg);
                    }
                });
    }

    @Override
    public void getMessageStatistics() {
        getModel().getMessageStatistics().compose(RxSchedulers.<BaseHttpResult<List<MessageStatistics>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MessageStatistics>>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MessageStatistics>> result) {
                        getView().onGetMessageStatistics(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure goes only to this callback with the message; showError is not
                        // called, unlike in getHomeListInfo and getBoxList.
                        getView().onGetMessageStatistics(false, null, msg);
                    }
                });
    }


    @Override
    public void isNew(boolean isNew) {
        // When isNew is false, the new-user banners are fetched directly. When it is true,
        // isNewUser asks the server, and its answer goes to onIsNewUser rather than to the banner
        // request.
        if (!isNew)
            getBannersNewUser();
        else
            isNewUser();
    }

    @Override
    public void getListShareShow() {
        getModel().getListShareShow().compose(RxSchedulers.<BaseHttpResult<List<BestSeller>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BestSeller>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BestSeller>> result) {
                        getView().onGetListShareShow(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // Failure passes an empty string instead of msg, so the view gets no error
                        // text; getBaoList and getHomeBrand do the same.
                        getView().onGetListShareShow(null, false, "");
                    }
                });
    }

    @Override
    public void addStatisticRecord(final BestSeller bestSeller, String keyword , int from) {
        // The user id is read from the cache under tag_cacheuid each time this runs, and
        // commodityId is sent in two argument positions. The observer hands the same bestSeller
        // object back to the view.
        getModel().addStatisticRecord(BsnlCacheSDK.getString("tag_cacheuid"), bestSeller.commodityName, bestSeller.commodityId, bestSeller.commodityId, keyword , from)
                .compose(RxSchedulers.<BaseHttpResult<Object>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        getView().onAddStatisticRecord(true, bestSeller);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // onAddStatisticRecord is called only on success; failure reaches the view
                        // only through showError.
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void isNewUser() {
        getModel().isNewUser().compose(RxSchedulers.<BaseHttpResult<Boolean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> result) {
                        // The server's msg field is forwarded together with the flag even on
                        // success.
                        getView().onIsNewUser(result.getData(), result.msg);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getBaoList(int start, int limit) {
        getModel().getBaoList(start, limit).compose(RxSchedulers.<BaseHttpResult<SubjectInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SubjectInfo>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SubjectInfo> result) {
                        getView().onGetBaoList(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetBaoList(null, false, "");
                    }
                });
    }

    @Override
    public void getHomeBrand(int start, int limit) {
        getModel().getHomeBrand(start, limit).compose(RxSchedulers.<BaseHttpResult<HomeBrand>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeBrand>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeBrand> result) {
                        getView().onGetHomeBrand(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetHomeBrand(null, false, "");
                    }
                });
    }

    /**
     * Walks the records in order and adds up to two items for each non-null record: a simple
     * banner from brandPicList and a goods row from brandGoodsList, both with position i + 1
     * (1-based). A record without goods gets a 16 padding in place of the goods row. Example:
     * records [A with pics, goods and jumpMoreUrl; B with pics only] give banner(1), goods(1)
     * ending in a show-more entry, banner(2), padding(16). Null data or empty records give an
     * empty list.
     */
    public List buildHomeBrand(HomeBrand data) {
        List list = new ArrayList();
        if (data == null) return list;
        if (CollectionUtil.isEmptyOrNull(data.records)) {
            return list;
        } else {
            for (int i = 0; i < data.records.size(); i++) {
                HomeBrandItem item = data.records.get(i);
                if (item == null) continue;
                if (!CollectionUtil.isEmptyOrNull(item.brandPicList)) {
                    BxBannerSimpleModel simpleModel = new BxBannerSimpleModel();
                    simpleModel.data = new Home16Item();
                    // Copies the record title onto each goods object in place, so the response
                    // objects themselves are changed.
                    for (Goods goods : item.brandPicList) {
                        goods.web_title = item.title;
                    }
                    simpleModel.data.list = item.brandPicList;
                    simpleModel.data.position = i + 1;
                    list.add(simpleModel);
                }
                if (!CollectionUtil.isEmptyOrNull(item.brandGoodsList)) {
                    BxGoodsModel goodsModel = new BxGoodsModel();
                    goodsModel.data = new Home16Item();
                    for (Goods goods : item.brandGoodsList) {
                        goods.web_title = item.title;
                    }
                    // The model holds the record's own list, not a copy, so the show-more entry
                    // below is appended to brandGoodsList itself. Building again from the same
                    // data appends another one.
                    goodsModel.data.list = item.brandGoodsList;
                    goodsModel.data.position = i + 1;
                    if (!TextUtils.isEmpty(item.jumpMoreUrl)) {
                        // Adds a trailing goods entry only when the record has a jump URL. It has
                        // bx_home_showMore set, the show-more text as both title and goods_id, and
                        // jumpMoreUrl as type_val, so the view can open that URL.
                        Goods orderGoods = new Goods();
                        orderGoods.type = 0;
                        orderGoods.bx_home_showMore = true;
                        orderGoods.title = "查看更多";
                        orderGoods.goods_id = "查看更多";
                        orderGoods.type_val = item.jumpMoreUrl;
                        orderGoods.web_title = item.title;
                        goodsModel.data.list.add(orderGoods);
                    }
                    list.add(goodsModel);
                } else {
                    list.add(new BxPaddingModel(16));
                }
            }
        }

        return list;
    }


    /**
     * 构建首页list
     */
    public List buildHomePlan(HomeInfoV5 data) {
        // Sections come in this order: banner; function area (showType 2) or notice area; the big
        // images of advertListOne; notice area (showType 2) or an 8 padding; the three-image row;
        // the best-seller block; the brand row. So with showType 2 the notices sit below the big
        // images, otherwise above them. The notice area appears once either way. removeNull then
        // drops sections whose data is null or an empty ArrayList.
        List list = new ArrayList();
        if (data == null) return list;
        //1，banner
        BxBannerModel bannerModel = new BxBannerModel();
        bannerModel.data = data.bannerList;
        list.add(bannerModel);

        if (data.showType == 2) {//功能区
            BxFunctionModel functionModel = new BxFunctionModel();
            functionModel.data = data.menuList;
            list.add(functionModel);
        } else {//通知区
            BxNotifyModel notifyModel = new BxNotifyModel();
            notifyModel.data = data.noticeList;
            list.add(notifyModel);
        }

        //2，大图：
        for (int i = 0; i < data.advertListOne.size(); i++) {
            BxBigImageModel bigImageModel = new BxBigImageModel();
            bigImageModel.data = data.advertListOne.get(i);
            list.add(bigImageModel);
            // Puts an 8 padding only between neighbours. Example: three images give image, pad,
            // image, pad, image. The step after the loop adds its own notice or padding below the
            // last image.
            if (i < data.advertListOne.size() - 1) {//非最后一个有间距
                list.add(new BxPaddingModel(8));
            }
        }
        if (data.showType == 2) {//通知区
            BxNotifyModel notifyModel = new BxNotifyModel();
            notifyModel.data = data.noticeList;
            list.add(notifyModel);
        } else {//间距
            list.add(new BxPaddingModel(8));
        }

        //3，3图
        BxThreeModel threeModel = new BxThreeModel();
        threeModel.data = data.advertListTwo;
        list.add(threeModel);

        //4, 爆款
        BXPushTodayModel pushTodayModel = new BXPushTodayModel();
        // The best-seller block is added only when the activity object exists, and it always
        // copies the timing fields and crushId. data is assigned only for a non-empty seller list;
        // otherwise the block keeps the model's default data, and removeNull decides whether it
        // stays.
        if (data.bestSellerActivityRespVO != null) {
            pushTodayModel.startTime = data.bestSellerActivityRespVO.startTime;
            pushTodayModel.endTime = data.bestSellerActivityRespVO.endTime;
            pushTodayModel.remainingTime = data.bestSellerActivityRespVO.remainingTime;
            pushTodayModel.nextStartTime = data.bestSellerActivityRespVO.nextStartTime;
            pushTodayModel.crushId = data.bestSellerActivityRespVO.crushId;

            if (!CollectionUtil.isEmptyOrNull(data.bestSellerActivityRespVO.bestSellerRespDTOs)) {
                pushTodayModel.data = data.bestSellerActivityRespVO.bestSellerRespDTOs;
            }
            list.add(pushTodayModel);
        }
        //5，品牌活动
        BxBrandModel brandModel = new BxBrandModel();
        brandModel.data = data.advertListBrand;
        list.add(brandModel);
        return removeNull(list);
    }

    /**
     * Wraps each goods as one subject item, in the response order. When isEnd is true a subject
     * header comes first. Null data or an empty goods_list return an empty list with no header.
     */
    public List buildBaoList(boolean isEnd, SubjectInfo data) {
        List list = new ArrayList();
        if (data == null || data.goods_list == null) return list;
        if (CollectionUtil.isEmptyOrNull(data.goods_list)) {
            return list;
        }
        if (isEnd) {
            list.add(new BxSubjectHeadModel());
        }
        for (Goods goods : data.goods_list) {
            BxSubjectGoodsModel subjectGoodsModel = new BxSubjectGoodsModel();
            subjectGoodsModel.data = goods;
            list.add(subjectGoodsModel);
        }

        return list;
    }

    //移除为null或空列表的item
    public <T> List<T> removeNull(List<? extends BaseBxModel> data) {
        // Scans from the end, so removing index i never shifts an entry that is still to be
        // visited. It edits and returns the same list, cast to the caller's element type.
        // Emptiness is checked only when data is an ArrayList; any other non-null data, including
        // other list types, is kept.
        for (int i = data.size() - 1; i >= 0; i--) {
            BaseBxModel model = data.get(i);
            if (model == null || model.data == null) {
                data.remove(i);
                continue;
            }
            if (model.data instanceof ArrayList) {
                if (CollectionUtil.isEmptyOrNull((List) model.data)) {
                    data.remove(i);
                }
            }

        }
        return (List<T>) data;
    }
}
