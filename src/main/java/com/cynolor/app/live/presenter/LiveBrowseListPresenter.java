/*
 * Loads pages of the browse list for the view and puts a transparent spacer after each record
 * item. A page with records goes through dealData. An empty or missing page sends null with the
 * end flag set, on refresh and on load-more alike.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.list.LiveAnchorEmpty;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.live.contract.ILiveBrowseListContract;
import com.cynolor.app.live.model.LiveBrowseListModel;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import java.util.ArrayList;
import java.util.List;

public class LiveBrowseListPresenter extends BasePresenter<ILiveBrowseListContract.Model, ILiveBrowseListContract.View> implements ILiveBrowseListContract.Presenter {

    @Override
    protected ILiveBrowseListContract.Model createModel() {
        return new LiveBrowseListModel();
    }

    @Override
    public void getBrowseList(final boolean isRefresh, int pageNo, final int pageSize) {
        getModel().getList(pageNo, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveListBean> baseHttpResult) {
                        // The base observer's onSuccess runs before the view is updated.
                        super.onSuccess(baseHttpResult);
                        if (baseHttpResult.getData() != null && baseHttpResult.getData().getRecords() != null && !baseHttpResult.getData().getRecords().isEmpty()) {
                            List<LiveRecordsTypeBean> list = baseHttpResult.getData().getRecords();
                            // The end flag is true when the page is shorter than pageSize, e.g. 8
                            // items with pageSize 20. A full page of 20 leaves it false.
                            getView().setData(isRefresh, dealData(isRefresh, list), list.size() >= pageSize ? false : true);
                        } else {
                            // Empty pages skip dealData, so no LiveAnchorEmpty item is added here
                            // even on refresh. The view receives null instead.
                            getView().setData(isRefresh, null, true);
                        }

                    }

                    @Override
                    public void onFailure(String msg, boolean showMsg) {
                        getView().onError(isRefresh, msg);
                    }
                });
    }

    /**
     * getBrowseList passes only non-empty lists. Each item is copied, and each record is followed
     * by a spacer, so [R1, R2] becomes [R1, spacer, R2, spacer].
     */
    private List dealData(boolean isRefresh, List list) {
        List dateList = new ArrayList();
        boolean hasItems = false;
        for (int i = 0; i < list.size(); i++) {
            dateList.add(list.get(i));
            if (list.get(i) instanceof LiveRecordsTypeBean) {
                dateList.add(getBxDecoration());

            }
            hasItems = true;
        }
        if (isRefresh && !hasItems) {
            dateList.add(new LiveAnchorEmpty());
        }
        return dateList;
    }

    /**
     * 分隔
     */
    private BxDecoration getBxDecoration() {
        BxDecoration decoration = new BxDecoration();
        decoration.setResId(R.color.transparent);
        return decoration;
    }
}
