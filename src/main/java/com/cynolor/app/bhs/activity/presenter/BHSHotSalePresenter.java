/*
 * Fetches a paged hot-sale list for one hotId and records shares of a goods item, using the same
 * path as the other presenters here: model call, RxSchedulers.applySchedulers with the lifecycle
 * provider, then MyBaseObserver. getSuperHot sends BHSSuperHot data to onGetSuperHot, data first
 * and flag second. addShareCount reports success by handing back the caller's goods object. The
 * two requests share no presenter state, so they can run in either order.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.bhs.activity.contract.IBHSHotSaleContract;
import com.cynolor.app.bhs.activity.model.BHSHotSaleModel;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.bhs.entity.BHSSuperHot;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class BHSHotSalePresenter extends BasePresenter<IBHSHotSaleContract.Model, IBHSHotSaleContract.View> implements IBHSHotSaleContract.Presenter {
    @Override
    protected IBHSHotSaleContract.Model createModel() {
        return new BHSHotSaleModel();
    }

    @Override
    public void getSuperHot(String hotId, Integer pageNum, Integer pageSize) {
        // hotId, pageNum and pageSize go to the model unchanged, so any paging limits are
        // applied there. On failure the view gets null data, then the error.
        getModel().getSuperHot(hotId, pageNum, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<BHSSuperHot>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSSuperHot>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSSuperHot> httpResult) {
                        getView().onGetSuperHot(httpResult.getData(), true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetSuperHot(null, false);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    /**
     * Sends entityId plus the string cached under "tag_cacheuid" and ignores the response body. On
     * success it hands the final bhsGoods captured from the caller to onAddShareCount. Failure
     * calls only showError, so onAddShareCount never receives false.
     */
    @Override
    public void addShareCount(final BHSGoods bhsGoods, String entityId) {
        getModel().addShareCount(entityId, BsnlCacheSDK.getString("tag_cacheuid"))
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult bhsGoodsHttpResult) {
                        getView().onAddShareCount(bhsGoods, true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError(msg, isNetError);
                    }
                });
    }

}
