/*
 * Serves two paged lists, apply records and orders, each loaded by type through the model. Both
 * methods read and advance the same page counter. A refresh of either list resets it to 1, and
 * each successful load of either adds one, so the page fetched next depends on the previous call
 * to either list. Failures deliver an empty list plus the error and leave the counter where it
 * was.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.OrderItem;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.ICloudContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.model.CloudModel;

import java.util.ArrayList;
import java.util.List;

public class CloudPresenter extends BasePresenter<ICloudContract.Model, ICloudContract.View> implements ICloudContract.Presenter {

    /**
     * Next page to request for whichever list loads next; it starts at 1 and is shared by
     * getApplyList and getOrderList.
     */
    private int page = 1;
    /**
     * Every request for either list asks for 20 items.
     */
    private int pageSize = 20;

    @Override
    protected ICloudContract.Model createModel() {
        return new CloudModel();
    }

    @Override
    public void getApplyList(final boolean isRefresh, int type) {
        if (isRefresh) {
            page = 1;
        }
        getModel().getApplyList(type, page, pageSize).compose(RxSchedulers.<BaseHttpResult<List<SubscribeGoodsInfo>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<SubscribeGoodsInfo>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<SubscribeGoodsInfo>> result) {
                        // Example: a refresh of the apply list asks for page 1 and sets page to 2;
                        // a later getOrderList without refresh then asks for page 2.
                        page++;
                        getView().showApplyList(true, isRefresh, CollectionUtil.getNotNull(result.getData()));
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        // On failure the view gets an empty list, not null, with the caller's
                        // isRefresh flag, and page is left unchanged.
                        getView().showApplyList(false, isRefresh, new ArrayList<SubscribeGoodsInfo>());
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }

    @Override
    public void getOrderList(final boolean isRefresh, int type) {
        if (isRefresh) {
            page = 1;
        }
        getModel().getOrderList(type, page, pageSize).compose(RxSchedulers.<BaseHttpResult<List<OrderItem>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<OrderItem>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<OrderItem>> result) {
                        page++;
                        getView().showOrderList(true, isRefresh, CollectionUtil.getNotNull(result.getData()));
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showOrderList(false, isRefresh, new ArrayList<OrderItem>());
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
