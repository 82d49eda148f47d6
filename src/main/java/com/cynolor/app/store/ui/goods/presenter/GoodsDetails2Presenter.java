/*
 * Presenter for a goods details screen. Its one request fetches the home box through
 * BoxCarUtils.getHomeBox() and applies the shared scheduler transformer tied to the view's
 * lifecycle. When the response carries data, the view is told to call setBoxIntegralDetail, but
 * the HomeBox itself is not passed on. A null result or null data is routed into onFailure with
 * the generic unknown-error string, so both failure paths end in the view's error callback.
 */
package com.cynolor.app.store.ui.goods.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.box.bean.home.HomeBox;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.goods.contract.IGoodsDetails2Contract;
import com.cynolor.app.store.ui.goods.model.GoodsDetails2Model;

public class GoodsDetails2Presenter extends BasePresenter<IGoodsDetails2Contract.Model, IGoodsDetails2Contract.View> implements IGoodsDetails2Contract.Presenter {

    @Override
    protected IGoodsDetails2Contract.Model createModel() {
        return new GoodsDetails2Model();
    }

    @Override
    public void getHomeBoxDetails() {
        BoxCarUtils.getHomeBox().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeBox>(getView(), true) {
                               @Override
                               public void onSuccess(BaseHttpResult<HomeBox> result) {
                                   if (result != null && result.getData() != null) {
                                       getView().setBoxIntegralDetail();
                                   } else {
                                       // Both a null result and null data are handled as a
                                       // failure, with the unknown-error string and the network
                                       // flag set to true.
                                       onFailure(CommonUtils.getString(R.string.error_unknow), true);
                                   }
                               }

                               @Override
                               public void onFailure(String errorMsg, boolean isNetWorkError) {
                                   // Only the message reaches the view; the network flag is not
                                   // passed on.
                                   getView().error(errorMsg);
                               }
                           }
                );
    }
}
