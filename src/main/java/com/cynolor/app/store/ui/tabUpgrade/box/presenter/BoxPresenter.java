/*
 * Fetches one Box for an id and type and passes it to the view in a single call, with no paging
 * and no kept state; success and failure both go through showList, the failure path with false and
 * null followed by showError.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.earning.Box;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IBoxContract;
import com.cynolor.app.store.ui.tabUpgrade.box.model.BoxModel;

public class BoxPresenter extends BasePresenter<IBoxContract.Model, IBoxContract.View> implements IBoxContract.Presenter {

    @Override
    protected BoxModel createModel() {
        return new BoxModel();
    }

    @Override
    public void getList(int id, int type) {
        // Success always passes true rather than the reply's own success flag, unlike the approve
        // presenters, which forward isSuccessFul().
        getModel().getList(id, type).compose(RxSchedulers.<BaseHttpResult<Box>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Box>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Box> result) {
                        getView().showList(true, result.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError) {
                        getView().showList(false, null);
                        getView().showError(errorMsg, isNetWorkError);
                    }
                });
    }
}
