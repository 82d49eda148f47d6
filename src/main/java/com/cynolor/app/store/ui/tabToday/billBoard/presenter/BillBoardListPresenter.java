/*
 * Loads the ranking list for the view. createModel supplies BillBoardListModel, and
 * saleTopRankingList subscribes to its request through the shared scheduler transformer, which is
 * given the lifecycle provider. Success passes the parsed entry to onResult. Failure sends
 * onResult(false, null) and then showError, so the view must handle a null entry.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabToday.billBoard.contract.IBillBoardListContract;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;
import com.cynolor.app.store.ui.tabToday.billBoard.model.BillBoardListModel;

public class BillBoardListPresenter extends BasePresenter<IBillBoardListContract.Model, IBillBoardListContract.View>
        implements IBillBoardListContract.Presenter {

    @Override
    protected IBillBoardListContract.Model createModel() {
        return new BillBoardListModel();
    }

    @Override
    public void saleTopRankingList() {
        getModel().saleTopRankingList()
                .compose(RxSchedulers.<BaseHttpResult<BillBoard>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BillBoard>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BillBoard> result) {
                        // getData() may be null here, so the view must check it before reading
                        // rakingList.
                        getView().onResult(true,result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // onResult is sent before showError so the view can set its failed state
                        // first.
                        getView().onResult(false,null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

}
