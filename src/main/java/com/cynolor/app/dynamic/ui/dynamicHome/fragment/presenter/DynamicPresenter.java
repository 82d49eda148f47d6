/*
 * Presenter for the dynamic home screen. It requests a single Dynamic object from its model and
 * reports it to its view through onGetDynamicList, along with a success flag and a message.
 */
package com.cynolor.app.dynamic.ui.dynamicHome.fragment.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.dynamic.entity.Dynamic;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.contract.IDynamicContract;
import com.cynolor.app.dynamic.ui.dynamicHome.fragment.model.DynamicModel;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

public class DynamicPresenter extends BasePresenter<IDynamicContract.Model, IDynamicContract.View> implements IDynamicContract.Presenter {

    @Override
    protected IDynamicContract.Model createModel() {
        return new DynamicModel();
    }

    @Override
    public void getDynamicListInfo() {
        getModel().getDynamicListInfo()
                .compose(RxSchedulers.<BaseHttpResult<Dynamic>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Dynamic>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Dynamic> result) {
                        // A null result is dropped without any call to the view; non-null data is
                        // passed through as is.
                        if (result != null) {
                            getView().onGetDynamicList(result.getData(), true, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onGetDynamicList(null, false, msg);
                    }
                });

    }
}
