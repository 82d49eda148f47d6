/*
 * Presenter for an authorization screen with two independent requests: load an activity by id, and
 * create an authorization for a platform. Each one goes from the model through
 * RxSchedulers.applySchedulers with the lifecycle provider, and then a MyBaseObserver reports
 * success or failure to the matching view callback. No state is shared between the two, so they
 * may be called in any order.
 */
package com.cynolor.app.bhs.activity.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.activity.contract.ITBAuthorizationContract;
import com.cynolor.app.bhs.activity.model.TBAuthorizationModel;
import com.cynolor.app.bhs.entity.BHSTBActivity;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;

/**
 * Presenter that loads activity info for an activity id and submits an auth platform, reporting
 * each outcome to the view.
 */
public class TBAuthorizationPresenter extends BasePresenter<ITBAuthorizationContract.Model, ITBAuthorizationContract.View>
        implements ITBAuthorizationContract.Presenter {

    /**
     * Supplies the TBAuthorizationModel that both requests go through.
     */
    @Override
    protected ITBAuthorizationContract.Model createModel() {
        return new TBAuthorizationModel();
    }

    @Override
    public void getTbActivity(String tbActiveId) {
        getModel().getTbActivity(tbActiveId)
                .compose(RxSchedulers.<BHSTBActivity>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<BHSTBActivity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSTBActivity> data) {
                        // A null wrapper produces no callback at all; otherwise the activity data
                        // is passed on with an empty message.
                        if (data != null) {
                            getView().onTbActivityResult(true, data.getData(), "");
                        }
                    }

                    // On failure the error message takes the place of the empty string, so the
                    // view gets a null activity together with the reason.
                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onTbActivityResult(false, null, msg);
                    }
                });
    }

    @Override
    public void authCreate(String platform) {
        getModel().authCreate(platform)
                .compose(RxSchedulers.<Boolean>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Boolean>(getView(), false) {
                    // Only the presence of a response counts: the Boolean payload is never read,
                    // so a false value still reports success.
                    @Override
                    public void onSuccess(BaseHttpResult<Boolean> data) {
                        if (data != null) {
                            getView().onAuthCreateResult(true, "");
                        }
                    }

                    // The failure message is forwarded so the view receives the reason along with
                    // the false flag.
                    @Override
                    public void onFailure(String msg, boolean netWork) {
                        getView().onAuthCreateResult(false, msg);
                    }
                });
    }
}
