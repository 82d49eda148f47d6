/*
 * Loads the category and banner data for the tab screen. getCategoryList subscribes to
 * GroupBuyingListTabModel's request through the lifecycle-bound schedulers and forwards the
 * outcome to showCategoryList.
 */
package com.cynolor.app.store.ui.groupBuying.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.groupbuy.GroupBuyBanner;
import com.cynolor.app.store.ui.groupBuying.contract.IGroupBuyingListTabContract;
import com.cynolor.app.store.ui.groupBuying.model.GroupBuyingListTabModel;

public class GroupBuyingListTabPresenter extends BasePresenter<IGroupBuyingListTabContract.Model, IGroupBuyingListTabContract.View> implements IGroupBuyingListTabContract.Presenter {

    @Override
    protected GroupBuyingListTabModel createModel() {
        return new GroupBuyingListTabModel();
    }

    @Override
    public void getCategoryList() {
        getModel().getCatetoryList().compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<GroupBuyBanner>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<GroupBuyBanner> result) {
                // On success the View gets the GroupBuyBanner data with a true flag; the result's
                // msg is not passed, since showCategoryList has no message parameter.
                getView().showCategoryList(true, result.getData());
            }

            @Override
            public void onFailure(String msg, boolean isNetWorkError) {
                // On failure the View gets false with null data first, and only then does
                // showError report the message and network flag.
                getView().showCategoryList(false, null);
                getView().showError(msg, isNetWorkError);
            }
        });
    }
}
