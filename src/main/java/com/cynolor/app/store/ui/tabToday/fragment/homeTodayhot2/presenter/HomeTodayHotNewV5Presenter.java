/*
 * Drives the newer home screen: it builds a mixed list of section items from one HomeInfoV5_5
 * response and forwards the side requests' results to the view. getHomeListInfo picks the data
 * source, which is the temporary cache on the very first call and the network otherwise, and both
 * paths end in setListData. setListData lays out the sections in a fixed order, puts transparent
 * spacer items between them and tells the view how to draw the title and whether to show the goods
 * tab. The other public methods each subscribe one model request on lifecycle-bound schedulers and
 * pass a success flag, the data and a message to a matching view callback.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.resp.homeTodayHot.BestSeller;
import com.cynolor.app.store.entity.resp.homeTodayHot.HomeInfoV5_5;
import com.cynolor.app.store.entity.resp.homeTodayHot.SearchRecommend;
import com.cynolor.app.store.entity.resp.message.MessageStatistics;
import com.cynolor.app.store.ui.tabToday.entity.BxBannerAndFunctionModel;
import com.cynolor.app.store.ui.tabToday.entity.BxBannerModel;
import com.cynolor.app.store.ui.tabToday.entity.BxBrandModel;
import com.cynolor.app.store.ui.tabToday.entity.BxCategoryModel;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;
import com.cynolor.app.store.ui.tabToday.entity.BxNotifyModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeTodayHotNewV5Contract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.model.HomeTodayHotNewV5Model;

import java.util.ArrayList;
import java.util.List;

public class HomeTodayHotNewV5Presenter extends BasePresenter<IHomeTodayHotNewV5Contract.Model, IHomeTodayHotNewV5Contract.View>
        implements IHomeTodayHotNewV5Contract.Presenter {

    /**
     * Cleared on the first getHomeListInfo call whether or not the cache held data, so the cache
     * is read at most once per presenter.
     */
    private boolean isFirstLoad = true;
    /**
     * Last home data laid out by setListData, from either the cache or the network.
     */
    private HomeInfoV5_5 homeInfoV5_5;

    @Override
    protected IHomeTodayHotNewV5Contract.Model createModel() {
        return new HomeTodayHotNewV5Model();
    }

    @Override
    public void getHomeListInfo(final boolean isRefresh, int current, int size) {
        //首次加载先读缓存，没有缓存才走网络
        boolean bFlag = false;
        HomeInfoV5_5 homeInfoV5 = null;
        // On the first call, a hit in the temporary cache skips the network; a thrown exception or
        // a missing entry leaves homeInfoV5 null, and then the request is made.
        if (isFirstLoad) {
            isFirstLoad = false;
            try {
                homeInfoV5 = BsnlCacheTemporarySDK.get("tag_temporary_cachehome_detail_v5_5", HomeInfoV5_5.class);
            } catch (Exception e) {
                bFlag = false;
            }

            if (homeInfoV5 != null) {
                bFlag = true;
            } else {
                bFlag = false;
            }
        } else {
            bFlag = false;
        }

        // The current and size arguments are not used on either path.
        if (bFlag) {
            setListData(isRefresh, homeInfoV5, null);//上次加载数据
        } else {
            getModel().getHomeInfoV5()
                    .compose(RxSchedulers.<BaseHttpResult<HomeInfoV5_5>>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<HomeInfoV5_5>(getView(), false, false) {
                        @Override
                        public void onSuccess(BaseHttpResult<HomeInfoV5_5> result) {
                            if (result != null && result.getData() != null) {
                                setListData(isRefresh, result.getData(), null);
                                /*@缓存签到跳转地址*/
                                BsnlCacheTemporarySDK.put("tag_temporary_cachesign", result.getData().jumpSignUrl);
                            } else {
                                // A response without data goes through onFailure, so the view gets
                                // onListError with the unknown-error string.
                                onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            }
                        }

                        @Override
                        public void onFailure(String e, boolean netCode) {
                            // Passing null data makes setListData report the error to the view.
                            setListData(isRefresh, null, e);
                        }

                        @Override
                        public void onCancel() {
                            getView().onListCancel();
                        }
                    });
        }
    }

    /**
     * Builds the adapter items in a fixed order: the header, the notices, the brands, the rolling
     * banners and then the categories, each added only when its source list is non-empty. For
     * example, with notices and rolling banners but no brands or categories, the list is header,
     * notice, spacer, banner, spacer, and the goods tab is hidden. A null homeInfoV5_5 sends only
     * the error string to the view.
     */
    private void setListData(boolean isRefresh, HomeInfoV5_5 homeInfoV5_5, String error) {
        if (homeInfoV5_5 != null) {
            setHomeInfoV5_5(homeInfoV5_5);
            List list = new ArrayList();
            // Always true here, because the section list does not page.
            boolean hasLoadMore = true;
            initHead(list, homeInfoV5_5);
            /*@add 多个item数据之间要设置间隔*/
            if (!CollectionUtil.isEmptyOrNull(homeInfoV5_5.noticeList)) {
                BxNotifyModel mNotifyModel = new BxNotifyModel();
                mNotifyModel.data = homeInfoV5_5.noticeList;
                list.add(mNotifyModel);
                list.add(getBxDecoration());
            }
            // The brand item is added when either the grid list or the banner list is non-empty,
            // but it gets a spacer after it only when the grid list is non-empty.
            if (!CollectionUtil.isEmptyOrNull(homeInfoV5_5.advertListBrandSudoku) || !CollectionUtil.isEmptyOrNull(homeInfoV5_5.advertListBrandBanner)) {
                BxBrandModel bxBrandModel = new BxBrandModel();
                bxBrandModel.data = homeInfoV5_5.advertListBrandSudoku;
                bxBrandModel.bannerList = homeInfoV5_5.advertListBrandBanner;
                bxBrandModel.setRefresh(isRefresh);
                list.add(bxBrandModel);
                /*@add 多个item数据之间要设置间隔*/
                if (!CollectionUtil.isEmptyOrNull(homeInfoV5_5.advertListBrandSudoku)) {
                    list.add(getBxDecoration());
                }
            }
            if (!CollectionUtil.isEmptyOrNull(homeInfoV5_5.rollBannerList)) {
                BxBannerModel bxBannerModel = new BxBannerModel();
                bxBannerModel.data = homeInfoV5_5.rollBannerList;
                bxBannerModel.setRefresh(isRefresh);
                list.add(bxBannerModel);
                /*@add 多个item数据之间要设置间隔*/
                list.add(getBxDecoration());
            }
            if (!CollectionUtil.isEmptyOrNull(homeInfoV5_5.cateRecommendList)) {
                BxCategoryModel bxCategoryModel = new BxCategoryModel();
                // The view height is read before the data is set, so the view has to be able to
                // measure itself at this point.
                bxCategoryModel.setGoodsViewHeight(getView().getGoodsViewHeight());
                bxCategoryModel.data = homeInfoV5_5.cateRecommendList;
                bxCategoryModel.setRefresh(isRefresh);
                list.add(bxCategoryModel);
                /*@add 如果有商品列表，展示tab*/
                getView().setGoodsTab(true);
            } else {
                getView().setGoodsTab(false);
            }
            // The items are raw types of different classes, so the adapter has to tell them apart
            // by their runtime type.
            getView().setListData(isRefresh, list, hasLoadMore);

        } else {
            getView().onListError(error);
        }
    }

    @Override
    public void getBannersNewUser() {
        getModel().getBannersNewUser()
                .compose(RxSchedulers.<BaseHttpResult<List<Goods>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        getView().onGetBannersNewUser(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String e, boolean netCode) {
                        getView().onGetBannersNewUser(null, false, e);
                    }
                });
    }

    @Override
    public void isNewUser() {
        getModel().isNewUser()
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The untyped payload is cast to Boolean, so a payload of any other type
                        // throws a ClassCastException here.
                        getView().onIsNewUser((Boolean) result.getData(), result.msg);
                    }

                    @Override
                    public void onFailure(String e, boolean netCode) {
                        getView().showError(e, netCode);
                    }
                });
    }

    @Override
    public void isNew(boolean isNew) {
        if (!isNew) {
            getBannersNewUser();
        } else {
            isNewUser();
        }
    }


    @Override
    public void getSearchSuggest() {
        getModel().getSearchSuggest()
                .compose(RxSchedulers.<BaseHttpResult<SearchRecommend>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<SearchRecommend>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SearchRecommend> result) {
                        getView().onSearchSuggest(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String e, boolean netCode) {
                        getView().onSearchSuggest(false, null, e);
                    }
                });
    }

    @Override
    public void getListShareShow() {
        getModel().getListShareShow()
                .compose(RxSchedulers.<BaseHttpResult<List<BestSeller>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<BestSeller>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<BestSeller>> result) {
                        getView().onGetListShareShow(result.getData(), true, "");
                    }

                    @Override
                    public void onFailure(String e, boolean netCode) {
                        // On failure the view gets an empty message rather than the error text,
                        // unlike the other callbacks here.
                        getView().onGetListShareShow(null, false, "");
                    }
                });
    }

    @Override
    public void getMessageStatistics() {
        getModel().getMessageStatistics()
                .compose(RxSchedulers.<BaseHttpResult<List<MessageStatistics>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MessageStatistics>>(getView(), false, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MessageStatistics>> result) {
                        getView().onGetMessageStatistics(true, result.getData(), "");
                    }

                    @Override
                    public void onFailure(String e, boolean netCode) {
                        getView().onGetMessageStatistics(false, null, e);
                    }
                });
    }

    @Override
    public void getCartNum() {
        getModel().getCartNum()
                .compose(RxSchedulers.<BaseHttpResult<Integer>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Integer>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Integer> result) {
                        // When the result is null the view gets no callback at all.
                        if (result != null) {
                            getView().onShowCartNum(true, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String e, boolean netCode) {
                        getView().onShowCartNum(false, null);
                    }
                });
    }

    private void initHead(List list, HomeInfoV5_5 data) {
        BxBannerAndFunctionModel bxBannerAndFunctionModel = new BxBannerAndFunctionModel();
        // The header is always marked as refreshed, whatever isRefresh the caller passed.
        bxBannerAndFunctionModel.setRefresh(true);
        bxBannerAndFunctionModel.setTitleHeight(getView().getTitleHeight());
        // A non-empty banner list turns off the forced title background and the content top
        // padding; a null or empty one turns both on.
        if (data.bannerList != null && !data.bannerList.isEmpty()) {//如果有广告，标题没有背景色
            getView().setForceTitleBg(false);
            getView().setLayoutContentPaddingTop(false);
        } else { //如果没有广告，标题有背景色
            getView().setForceTitleBg(true);
            getView().setLayoutContentPaddingTop(true);
        }
        // The header is added when bannerList or menuList is non-null, even if they are empty.
        if (data.bannerList != null || data.menuList != null || data.menuList != null) {
            bxBannerAndFunctionModel.data = data;
            list.add(bxBannerAndFunctionModel);
        }
    }

    /*@add 多个item数据之间要设置间隔*/
    private BxDecoration getBxDecoration() {
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId(R.color.transparent);
        return bxDecoration;
    }

    public HomeInfoV5_5 getHomeInfoV5_5() {
        return homeInfoV5_5;
    }

    public void setHomeInfoV5_5(HomeInfoV5_5 homeInfoV5_5) {
        this.homeInfoV5_5 = homeInfoV5_5;
    }
}
