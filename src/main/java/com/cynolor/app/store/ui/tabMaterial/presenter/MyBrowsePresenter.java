/*
 * Pages the user's browse records, filtered by a time string, through MyBrowseModel and hands each
 * page to the view.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyBrowseContract;
import com.cynolor.app.store.ui.tabMaterial.model.MyBrowseModel;

import java.util.List;

public class MyBrowsePresenter extends BasePresenter<IMyBrowseContract.Model, IMyBrowseContract.View> implements IMyBrowseContract.Presenter {

    @Override
    protected IMyBrowseContract.Model createModel() {
        return new MyBrowseModel();
    }

    @Override
    public void getList(String time, final boolean isRefresh, int page_no, int page_size) {
        // The time value is passed to the model unchanged, along with the page arguments.
        getModel().getList(time, page_no, page_size)
                .compose(RxSchedulers.<List<MyBrowseBean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MyBrowseBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MyBrowseBean>> result) {
                        if (result != null) {
                            List<MyBrowseBean> data = result.getData();
                            int size = CollectionUtil.getSize(data);
                            // The page is passed on as returned, including null data. Fewer than
                            // page_size items marks the last page, so with page_size 20 a page of
                            // 20 keeps loading open and a page of 7 ends it.
                            getView().setListData(isRefresh, data, size < page_size);
                        } else {
                            // Only a missing result envelope is reported here, through the same
                            // onFailure path that network errors use.
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation goes to onListCancel, separately from errors.
                        getView().onListCancel();
                    }
                });
    }
}
