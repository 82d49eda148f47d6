/*
 * Loads paged lists of MaterialBean items for a received-praise screen and passes each page to the
 * view. The view gets the list plus a flag marking the last page, onListError on failure and
 * onListCancel on cancel. Results are delivered according to RxSchedulers.applySchedulers and the
 * view's lifecycle provider.
 */
package com.cynolor.app.store.ui.tabMaterial.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IGetPraiseContract;
import com.cynolor.app.store.ui.tabMaterial.model.GetPraiseModel;

import java.util.List;

public class GetPraisePresenter extends BasePresenter<IGetPraiseContract.Model, IGetPraiseContract.View> implements IGetPraiseContract.Presenter {

    @Override
    protected IGetPraiseContract.Model createModel() {
        return new GetPraiseModel();
    }

    @Override
    public void getList(final boolean isRefresh, int page, final int page_size) {
        getModel().getList(page, page_size)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<MaterialBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<MaterialBean>> data) {
                        // Only a missing response counts as a failure; a response whose list is
                        // null is still passed on, with its size taken from
                        // CollectionUtil.getSize.
                        if (data == null) {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        } else {
                            List<MaterialBean> mList = data.getData();
                            int mListSize = CollectionUtil.getSize(mList);
                            // Example: with page_size 10, 4 items pass true for the last flag and
                            // 10 items pass false.
                            getView().setListData(isRefresh, mList, mListSize >= page_size ? false : true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isParseError) {
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }
}
