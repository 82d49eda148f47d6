/*
 * Fetches one page of followed anchors from the model and passes it to the view with the refresh
 * flag and a last-page flag. The request runs on schedulers bound to the view's lifecycle. A
 * non-empty page goes through dealData, which sets each record's image height, before setData.
 * Null or empty data is reported as no records and the last page, and a failure goes to onError.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.live.bean.list.LiveAnchorList;
import com.cynolor.app.live.bean.list.LiveTypeAnchor;
import com.cynolor.app.live.contract.ILiveFollowListContract;
import com.cynolor.app.live.model.LiveFollowListModel;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class LiveFollowListPresenter extends BasePresenter<ILiveFollowListContract.Model, ILiveFollowListContract.View> implements ILiveFollowListContract.Presenter {


    @Override
    protected ILiveFollowListContract.Model createModel() {
        return new LiveFollowListModel();
    }

    @Override
    public void getFollowList(final boolean refresh, final int pageNum, final int pageSize) {
        getModel().getList(pageNum, pageSize)
                .compose(RxSchedulers.<BaseHttpResult<LiveAnchorList>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveAnchorList>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveAnchorList> result) {
                        super.onSuccess(result);

                        if (result.getData() != null && result.getData().getRecords() != null && !result.getData().getRecords().isEmpty()) {
                            List<LiveTypeAnchor> records = dealData(result.getData().getRecords());
                            // The page counts as the last one when it is short: with pageSize 20
                            // and 12 records the flag is true.
                            getView().setData(refresh, records, records.size() < pageSize);
                        } else {
                            getView().setData(refresh, null, true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean netError) {
                        getView().onError(refresh, msg);
                    }
                });
    }

    private List<LiveTypeAnchor> dealData(List<LiveTypeAnchor> records) {
        int screenWidth = DisplayUtils.getScreenWidth(BaseApplication.getContext());
        for (int i = 0; i < records.size(); i++) {
            // This is half the screen width minus 24dp, the size of one cell in a two-column grid;
            // on a 1080px screen at density 3 that is (1080 - 72) / 2 = 504px, the same value on
            // every pass.
            int width = (screenWidth - DensityUtil.dp2px(24.0F)) / 2;
            // The column width is stored as the image height, so each image is square; records are
            // changed in place and the same list is returned.
            records.get(i).setImgHeight(width);
        }
        return records;
    }

}
