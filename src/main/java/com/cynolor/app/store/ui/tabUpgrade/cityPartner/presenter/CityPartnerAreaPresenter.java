/*
 * Runs the area submission. It asks the model for the request, applies the shared scheduler
 * transformer with the presenter's lifecycle provider, and subscribes with an observer that routes
 * the outcome to the view. The view learns of success through submitAreaStatus and of failure only
 * through showError.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.contract.ICityPartnerAreaContract;
import com.cynolor.app.store.ui.tabUpgrade.cityPartner.model.CityPartnerAreaModel;

public class CityPartnerAreaPresenter extends BasePresenter<ICityPartnerAreaContract.Model
        , ICityPartnerAreaContract.View> implements ICityPartnerAreaContract.Presenter {


    @Override
    protected CityPartnerAreaModel createModel() {
        return new CityPartnerAreaModel();
    }

    @Override
    public void submitArea(String province, String city, String area, String detail, String phone_number, String mobile_code) {
        getModel().submitArea(province, city, area, detail, phone_number, mobile_code)
                .compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // Forwards the server's own success flag, so a reply that arrives but
                        // reports failure reaches the view as false.
                        getView().submitAreaStatus(baseHttpResult.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String msg, boolean showToast) {
                        // submitAreaStatus(false) is not called here, so a view that waits on that
                        // callback must also handle showError.
                        getView().showError(msg, showToast);
                    }

                });
    }


}
