/*
 * Builds a spread-list query from a FilterTypePage and hands it to BaseSpreadModel. The returned
 * list, or a failure, is reported to the view through showlist and showError.
 */
package com.cynolor.app.store.ui.helper.helpCenter.fragments.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.requ.FilterTypePage;
import com.cynolor.app.store.entity.resp.helper.SpreadItem;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.contract.IBaseSpreadContract;
import com.cynolor.app.store.ui.helper.helpCenter.fragments.model.BaseSpreadModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSpreadPresenter extends BasePresenter<IBaseSpreadContract.Model, IBaseSpreadContract.View> implements IBaseSpreadContract.Presenter {
    @Override
    protected IBaseSpreadContract.Model createModel() {
        return new BaseSpreadModel();
    }

    @Override
    public void getSereadList(FilterTypePage filterPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", filterPage.page_size);
        params.put("page_no", filterPage.page_no);
        // Unlike the time bounds, type is always sent, whatever its value.
        params.put("type", filterPage.type);
        params.put("page_size", filterPage.page_size);
        // Time bounds follow the same rule as the income query: a value of 0 or less leaves the
        // key out. For example, start_time 10 with end_time 0 sends only start_time.
        if (filterPage.start_time > 0) {
            params.put("start_time", filterPage.start_time);
        }
        if (filterPage.end_time > 0) {
            params.put("end_time", filterPage.end_time);
        }
        getModel().getSereadList(params).compose(RxSchedulers.<BaseHttpResult<List<SpreadItem>>>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<List<SpreadItem>>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<List<SpreadItem>> listBaseHttpResult) {
                getView().showlist(true, listBaseHttpResult.getData());
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                // On failure the view first gets false with a null list, then the error text and
                // the network-error flag.
                getView().showlist(false, null);
                getView().showError(e, isNetWorkError);
            }
        });
    }
}
