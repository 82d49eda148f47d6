/*
 * Drives the material search screen: it loads hot and history search tags, pages search results
 * for a key, and shows a "guess you like it" feed when there is nothing to search. The tag
 * response is cached in searchKey, and the first like page is deep-copied into listLike.
 * getLocalLikeList can then redisplay that page on a later refresh without refetching the items. A
 * refreshed like feed is fetched together with the tags through Observable.zip, while later like
 * pages and search pages use single requests. Every list result reports has-more by comparing the
 * returned count with page_size.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.api.net.zip.BaseZipObserver;
import com.cynolor.app.base.api.net.zip.ResultZip;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.util.CopyUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialSearchKey;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialTitleModel;
import com.cynolor.app.store.ui.tabMaterial.contract.IMaterialSearchContract;
import com.cynolor.app.store.ui.tabMaterial.model.MaterialSearchModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

public class MaterialSearchPresenter extends BasePresenter<IMaterialSearchContract.Model, IMaterialSearchContract.View> implements IMaterialSearchContract.Presenter {

    /**
     * Last tag response received; in the zipped refresh it also decides whether a missing tag
     * result is reported as an error.
     */
    private MaterialSearchKey searchKey;
    /**
     * Deep copy of the first like page, reused by getLocalLikeList; it stays null until a
     * refreshed like load succeeds in copying.
     */
    private List<MaterialBean> listLike;

    @Override
    protected IMaterialSearchContract.Model createModel() {
        return new MaterialSearchModel();
    }

    @Override
    public void getTag() {
        getModel().getTag()
                .compose(RxSchedulers.<MaterialSearchKey>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<MaterialSearchKey>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<MaterialSearchKey> result) {
                        // A result without data counts as failure, so the view's tags are left
                        // unchanged.
                        if (result != null && result.getData() != null) {
                            searchKey = result.getData();
                            List<String> findKey = searchKey.getHotSearchKeys();
                            List<String> historyKey = searchKey.getSearchHistorys();

                            getView().setFindTag(findKey);
                            getView().setHistoryTag(historyKey);
                            // Tag data counts as present if either the hot list or the history
                            // list is non-empty.
                            getView().setIsTagData(!CollectionUtil.isEmptyOrNull(findKey)
                                    || !CollectionUtil.isEmptyOrNull(historyKey));
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    @Override
    public void getList(String key, boolean isRefresh, int page_no, int page_size) {
        getModel().getList(key, page_no, page_size)
                .compose(RxSchedulers.<List<MaterialBean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {
                        if (result != null) {
                            List<MaterialBean> data = result.getData();
                            int size = CollectionUtil.getSize(data);
                            // Search items go to the view without decoration rows. With page_size
                            // 20, a page of 20 leaves loading open and a page of 5 closes it.
                            getView().setListData(isRefresh, data, size < page_size);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    @Override
    public void getLocalLikeList(boolean isRefresh, int page_no, int page_size) {
        // A refresh with a cached like page only refetches the tags and rebuilds the list locally.
        // A first load, or any later page, goes to the network.
        if (isRefresh && !CollectionUtil.isEmptyOrNull(listLike)) {
            getTag();
            List list = new ArrayList();
            list.addAll(listLike);
            // Counted before the title row is inserted, so the has-more check covers items only.
            int size = list.size();
            MaterialTitleModel titleModel = new MaterialTitleModel(R.string.guess_you_like_it);
            titleModel.setPaddingDp(19, 6);
            list.add(0, titleModel);
            getView().setListData(true, list, size < page_size);
        } else {
            getLikeList(isRefresh, page_no, page_size);
        }
    }

    private void getLikeList(final boolean isRefresh, int page_no, int page_size) {
        if (isRefresh) {
            // Zip waits for both the tag request and the like request and emits one ResultZip. A
            // part that did not succeed is left null instead of failing the whole pair.
            Observable.zip(getModel().getTag(), getModel().getLikeList(page_no, page_size)
                , new BiFunction<BaseHttpResult<MaterialSearchKey>, BaseHttpResult<List<MaterialBean>>, ResultZip>() {
                        @Override
                        public ResultZip apply(BaseHttpResult<MaterialSearchKey> materialSearchKey
                            , BaseHttpResult<List<MaterialBean>> materialBeans) throws Exception {
                            ResultZip resultZip = new ResultZip();
                            if (materialSearchKey.isSuccessFul() && materialSearchKey.getData() != null) {
                                resultZip.arg1 = materialSearchKey.getData();
                            }
                            if (materialBeans.isSuccessFul()) {
                                resultZip.arg2 = materialBeans.getData();
                            }
                            return resultZip;
                        }
                    }).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseZipObserver(getView(), false) {
                        @Override
                        public void onSuccess(ResultZip resultZip) {
                            // A missing tag result becomes an error only when earlier tags exist
                            // in searchKey; on the very first load the like list is still shown
                            // without tags.
                            if ((resultZip == null || resultZip.arg1 == null) && searchKey != null) {
                                onFail(-1
                                        , CommonUtils.getString(R.string.error_429), true);
                            } else {
                                // Fresh tags replace searchKey and the tag views only when the tag
                                // request succeeded.
                                if (resultZip.arg1 != null && resultZip.arg1 instanceof MaterialSearchKey) {
                                    searchKey = (MaterialSearchKey) resultZip.arg1;
                                    List<String> findKey = searchKey.getHotSearchKeys();
                                    List<String> historyKey = searchKey.getSearchHistorys();
                                    getView().setFindTag(findKey);
                                    getView().setHistoryTag(historyKey);
                                    getView().setIsTagData(!CollectionUtil.isEmptyOrNull(findKey)
                                            || !CollectionUtil.isEmptyOrNull(historyKey));

                                }
                                List list = new ArrayList();
                                int size = 0;
                                // An empty or failed like result leaves the list empty, with no
                                // title row.
                                if (resultZip.arg2 != null && resultZip.arg2 instanceof List
                                        && !CollectionUtil.isEmptyOrNull((List) resultZip.arg2)) {
                                    list.addAll((List) resultZip.arg2);
                                    try {
                                        // The view gets the original items while the copy is
                                        // cached. If copying throws, listLike keeps its previous
                                        // value and size stays 0, which marks the last page
                                        // whenever page_size is positive.
                                        listLike = CopyUtils.deepcopy((List<MaterialBean>) resultZip.arg2);
                                        size = listLike.size();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    MaterialTitleModel titleModel = new MaterialTitleModel(R.string.guess_you_like_it);
                                    titleModel.setPaddingDp(19, 6);
                                    // The title is inserted at index 0 after the items are added,
                                    // so it heads the list.
                                    list.add(0, titleModel);
                                }

                                getView().setListData(true, list, size < page_size);
                            }
                        }

                        @Override
                        public void onFail(int code, String msg, boolean isNetError) {
                            getView().onListError(msg);
                        }
                    });
        } else {
            // Later pages are shown as plain items, with no title row and no change to the cache.
            getModel().getLikeList(page_no, page_size)
                    .compose(RxSchedulers.<List<MaterialBean>>applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<List<MaterialBean>> result) {
                            if (result != null) {
                                int size = CollectionUtil.getSize(result.getData());
                                getView().setListData(false, result.getData(), size < page_size);
                            } else {
                                onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetError) {
                            getView().onListError(msg);
                        }

                        @Override
                        public void onCancel() {
                            getView().onListCancel();
                        }
                    });
        }
    }

    @Override
    public void deleteHistorySearch() {
        // The view is told to clear its history only after the server confirms; a failure shows
        // the message as a toast and leaves the tags in place.
        getModel().deleteHistorySearch()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().deleteHistorySearch();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
