/*
 * Fetches the strategy channel list and hands it to the view. The model's Observable gets its
 * schedulers and lifecycle binding from RxSchedulers.applySchedulers with the presenter's
 * lifecycle provider. A MyBaseObserver then delivers either the list through setData or a message
 * through onError.
 */
package com.cynolor.app.store.ui.tabStrategy.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabStrategy.contract.IHomeStrategyContract;
import com.cynolor.app.store.ui.tabStrategy.model.Channel;
import com.cynolor.app.store.ui.tabStrategy.model.HomeStrategyModel;

import java.util.List;

public class HomeStrategyPresenter extends BasePresenter<IHomeStrategyContract.Model, IHomeStrategyContract.View>
        implements IHomeStrategyContract.Presenter {

    @Override
    protected IHomeStrategyContract.Model createModel() {
        return new HomeStrategyModel();
    }

    @Override
    public void getChannel() {
        getModel()
                .getChannel()
                .compose(RxSchedulers.<BaseHttpResult<List<Channel>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Channel>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Channel>> result) {
                        // A null wrapper becomes onFailure with the generic unknown-error string,
                        // so the view sees onError. A non-null wrapper with null data is still
                        // passed to setData.
                        if (result != null) {
                            HomeStrategyPresenter.this.getView().setData(result.getData());
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isServerData) {
                        // isServerData is dropped, and the view receives only the message text.
                        HomeStrategyPresenter.this.getView().onError(msg);
                    }

                });
    }
}
