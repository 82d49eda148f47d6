/*
 * Loads one BoxSub for an id, type and search keyword and hands it to the view. The presenter
 * keeps no state, so each call is independent of the ones before it, and both outcomes end in
 * showList.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.earning.BoxSub;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IBoxSubListContract;
import com.cynolor.app.store.ui.tabUpgrade.box.model.BoxSubListModel;

public class BoxSubListPresenter extends BasePresenter<IBoxSubListContract.Model, IBoxSubListContract.View> implements IBoxSubListContract.Presenter {

    @Override
    protected BoxSubListModel createModel() {
        return new BoxSubListModel();
    }

    @Override
    public void getList(int id, int type, String keyword) {
        // The keyword goes to the model unchanged. On success the view gets true whatever the
        // reply's own flag says; on failure it gets false and null, followed by the error message.
        getModel().getList(id, type, keyword).compose(RxSchedulers.<BaseHttpResult<BoxSub>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BoxSub>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BoxSub> result) {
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
