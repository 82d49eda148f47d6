/*
 * Runs the collection screen's requests. Each call takes an observable from the model, composes
 * schedulers tied to the lifecycle provider, and reports the result to the view through
 * MyBaseObserver callbacks. Listing and deletion are separate requests that share no state. A
 * successful list request passes body.getData() straight to the view. Delete results carry the
 * caller's row position back unchanged.
 */
package com.cynolor.app.store.ui.tabMy.myCollection.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMy.myCollection.contract.IMyCollectionContract;
import com.cynolor.app.store.ui.tabMy.myCollection.model.MyCollectionModel;

import java.util.List;

public class MyCollectionPresenter extends BasePresenter<IMyCollectionContract.Model, IMyCollectionContract.View> implements IMyCollectionContract.Presenter {

    @Override
    protected MyCollectionModel createModel() {
        return new MyCollectionModel();
    }

    @Override
    public void getCollectionList(int page, int page_size) {
        getModel().getCollectionList(page, page_size)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Goods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Goods>> body) {
                        getView().showCollectionList(true, body.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure the view first gets a null list, which lets its refresh
                        // layout finish loading, and then it gets the error message.
                        getView().showCollectionList(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    /**
     * position is never sent to the server. It is only passed back to delCollectStatus, on both
     * success and failure, so the view updates the same row it started from.
     */
    public void delCollection(String goods_id, int type, int position) {
        getModel().delCollection(goods_id, type)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Object>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> body) {
                        getView().delCollectStatus(true, position);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // Here the error is shown before the status callback, the reverse of the
                        // list request's order.
                        getView().showError(msg, isNetWorkError);
                        getView().delCollectStatus(false, position);
                    }
                });
    }
}
