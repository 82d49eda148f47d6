/*
 * Loads the channel list for a parent channel and routes the outcome to the view. The request
 * comes from the model and gets its schedulers and lifecycle binding from
 * RxSchedulers.applySchedulers with the presenter's lifecycle provider. A MyBaseObserver then
 * consumes it, and its callbacks call the view's success method or its failure method.
 */
package com.cynolor.app.store.ui.tabStrategy.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;
import com.cynolor.app.store.ui.tabStrategy.contract.IBusinessCollege2Contract;
import com.cynolor.app.store.ui.tabStrategy.model.BusinessCollege2Model;

import java.util.List;

public class BusinessCollege2Presenter extends BasePresenter<IBusinessCollege2Contract.Model, IBusinessCollege2Contract.View>
        implements IBusinessCollege2Contract.Presenter {

    @Override
    protected BusinessCollege2Model createModel() {
        return new BusinessCollege2Model();
    }

    @Override
    public void getBussinessCollegeChannel(String parentChannelId) {
        getModel()
                .getBussinessCollegeChannel(parentChannelId)
                .compose(RxSchedulers.<BaseHttpResult<List<CollegeChannel>>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<CollegeChannel>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<CollegeChannel>> result) {
                        // A null wrapper is turned into a failure carrying the generic
                        // unknown-error string, so the view gets the fail callback and not a null
                        // list. A non-null wrapper whose data is null still goes to the success
                        // callback.
                        if (result != null) {
                            BusinessCollege2Presenter.this.getView().onGetBussinessCollegeChannelSuc(result.getData());
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isServerData) {
                        BusinessCollege2Presenter.this.getView().onGetBussinessCollegeChannelFail(msg, isServerData);
                    }

                });
    }

}
