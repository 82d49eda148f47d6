/*
 * Pages the user's live records of a given type through MyLiveModel and passes the records list
 * from each response to the view.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IMyLiveContract;
import com.cynolor.app.store.ui.tabMaterial.model.MyLiveModel;

import java.util.List;

public class MyLivePresenter extends BasePresenter<IMyLiveContract.Model, IMyLiveContract.View> implements IMyLiveContract.Presenter {

    @Override
    protected IMyLiveContract.Model createModel() {
        return new MyLiveModel();
    }

    @Override
    public void getList(String type, final boolean isRefresh, int page_no, int page_size) {
        getModel().getList(type, page_no, page_size)
                .compose(RxSchedulers.<LiveListBean>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveListBean> result) {
                        // A response with null data is treated as a failure, because the records
                        // are read from inside the data object.
                        if (result != null && result.getData() != null) {
                            List<LiveRecordsTypeBean> data = result.getData().getRecords();
                            int size = CollectionUtil.getSize(data);
                            // Only the records list reaches the view. Fewer than page_size
                            // records, for example 3 with page_size 10, marks the last page.
                            getView().setListData(isRefresh, data, size < page_size);
                        } else {
                            // Routed through onFailure, so the view shows an unknown-error message
                            // just as it does for a failed request.
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled request calls onListCancel rather than onListError.
                        getView().onListCancel();
                    }
                });
    }
}
