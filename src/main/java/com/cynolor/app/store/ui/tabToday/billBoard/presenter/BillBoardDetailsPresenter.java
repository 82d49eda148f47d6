/*
 * Loads one ranking detail for the view. createModel supplies BillBoardDetailsModel, and
 * saleTopRankingDetail subscribes to its request through the shared scheduler transformer, which
 * is given the lifecycle provider. The outcome always reaches the view through onResult. On
 * failure the view gets onResult(false, null) before showError, so the view must handle a null
 * entry.
 */
package com.cynolor.app.store.ui.tabToday.billBoard.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabToday.billBoard.contract.IBillBoardDetailsContract;
import com.cynolor.app.store.ui.tabToday.billBoard.entity.BillBoard;
import com.cynolor.app.store.ui.tabToday.billBoard.model.BillBoardDetailsModel;

public class BillBoardDetailsPresenter extends BasePresenter<IBillBoardDetailsContract.Model, IBillBoardDetailsContract.View>
        implements IBillBoardDetailsContract.Presenter {

    @Override
    protected IBillBoardDetailsContract.Model createModel() {
        return new BillBoardDetailsModel();
    }

    @Override
    public void saleTopRankingDetail(String id) {
        getModel().saleTopRankingDetail(id)
                .compose(RxSchedulers.<BaseHttpResult<BillBoard>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BillBoard>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BillBoard> result) {
                        // getData() may be null even on success; the activity treats a null entry
                        // the same as a failure.
                        getView().onResult(true,result.getData());
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError) {
                        // onResult goes first so the view sets its error state before showError is
                        // called with the message and the network-error flag.
                        getView().onResult(false,null);
                        getView().showError(errMsg, isNetError);
                    }
                });
    }
}
