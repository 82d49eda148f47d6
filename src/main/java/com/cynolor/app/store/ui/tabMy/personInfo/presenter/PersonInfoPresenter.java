/*
 * Presenter for the profile screen: it loads PersonInfo for display and sends profile edits. Each
 * model observable is composed with RxSchedulers.applySchedulers using the lifecycle provider and
 * subscribed with a MyBaseObserver bound to the view. An edit carries a MenuItem and a display
 * value that are never sent to the server and only come back to the view with the result. Failures
 * go to showError without calling modifyStatus.
 */
package com.cynolor.app.store.ui.tabMy.personInfo.presenter;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.widget.menulist.entity.MenuItem;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.personInfo.PersonInfo;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.app.store.ui.tabMy.personInfo.contract.IPersonInfoContract;
import com.cynolor.app.store.ui.tabMy.personInfo.model.PersonInfoModel;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoContract.Model, IPersonInfoContract.View> implements IPersonInfoContract.Presenter {


    @Override
    protected PersonInfoModel createModel() {
        return new PersonInfoModel();
    }

    @Override
    public void getPersonInfo() {
        getModel().getPersonInfo()
                .compose(RxSchedulers.<BaseHttpResult<PersonInfo>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonInfo>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonInfo> result) {
                        // The payload goes straight to the view; no null check is made here.
                        getView().showPersonInfo(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowToast) {
                        getView().showError(msg, isShowToast);
                    }
                });
    }

    /**
     * item and value are final so the anonymous observer can capture them; key and value2 form the
     * request.
     */
    @Override
    public void updateInfo(final MenuItem item, final String value, String key, String value2) {
        getModel().updateInfo(key, value2)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // modifyStatus receives whatever isSuccessFul reports, so a response that
                        // reaches onSuccess can still show as not successful.
                        getView().modifyStatus(item, value, result.isSuccessFul());
                        // The UPDATE_USER event is posted on the default RxBus after the view is
                        // told, whenever this onSuccess runs and whatever isSuccessFul returned.
                        // The varargs overload below posts no such event.
                        RxBus.getDefault().post(new BaseBus<>(IType.Bus.UPDATE_USER));
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowToast) {
                        getView().showError(msg, isShowToast);
                    }
                });
    }

    @Override
    public void updateInfo(final MenuItem item, final String value, String[]... params) {
        getModel().updateInfo(params)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().modifyStatus(item, value, result.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowToast) {
                        getView().showError(msg, isShowToast);
                    }
                });
    }
}
