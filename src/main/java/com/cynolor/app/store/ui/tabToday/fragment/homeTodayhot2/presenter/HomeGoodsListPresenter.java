/*
 * Loads a page of category goods through HomeGoodsListModel and hands the view wrapped list items.
 * getList subscribes on the lifecycle-bound schedulers, and on success dealGoodsList wraps each
 * Goods in a BxCategoryGoodsModel before setListData is called. Failure and cancel go to separate
 * view callbacks. The presenter keeps no paging state, so the caller has to supply page, page size
 * and whether this is a refresh.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabToday.entity.BxCategoryGoodsModel;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.contract.IHomeGoodsListContract;
import com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.model.HomeGoodsListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsListPresenter extends BasePresenter<IHomeGoodsListContract.Model, IHomeGoodsListContract.View> implements IHomeGoodsListContract.Presenter {
    @Override
    protected IHomeGoodsListContract.Model createModel() {
        return new HomeGoodsListModel();
    }

    @Override
    public void getList(final boolean isRefresh, String catogory, int page, final int page_size) {
        getModel().getList(catogory, page, page_size)
                .compose(RxSchedulers.<BaseHttpResult<List<Goods>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> result) {
                        if (result != null && result.getData() != null) {
                            List<Goods> list = result.getData();
                            // The last flag is true only when the page came back short: with
                            // page_size 20, a page of 20 items gives false and a page of 12 gives
                            // true.
                            boolean loadMore = list.size() >= page_size ? false : true;
                            getView().setListData(isRefresh, dealGoodsList(isRefresh, list), loadMore);
                        } else {
                            // A null result or null data still reaches the view, as a null list
                            // with the flag true.
                            getView().setListData(isRefresh, null, true);
                        }
                    }

                    @Override
                    public void onFailure(String e, boolean netCode) {
                        getView().onListError(e);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }


    /**
     * Wraps goods in list items in their original order; null or empty input gives a new empty
     * list rather than null.
     */
    public List<BxCategoryGoodsModel> dealGoodsList(boolean isRefresh, List<Goods> list) {
        List<BxCategoryGoodsModel> modelArrayList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return modelArrayList;
        } else {
            for (int i = 0; i < list.size(); i++) {
                BxCategoryGoodsModel model = new BxCategoryGoodsModel();
                model.data = list.get(i);
                // Only on a refresh, the second item (index 1) is marked mini; with 3 goods on a
                // refresh, index 1 is set and indexes 0 and 2 are not, while a load-more page
                // marks none.
                if (i == 1 && isRefresh) {
                    model.setMini();
                }
                modelArrayList.add(model);
            }
            return modelArrayList;
        }
    }
}
