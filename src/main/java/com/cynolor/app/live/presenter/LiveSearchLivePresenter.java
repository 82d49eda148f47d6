/*
 * Searches live rounds by keyword one page at a time and hands each page to the view, inserting a
 * transparent BxDecoration after every LiveRecordsTypeBean row. Paging and empty handling follow
 * the anchor search: an empty page becomes a null list.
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
import com.cynolor.app.live.contract.ILiveSearchLiveContract;
import com.cynolor.app.live.model.LiveSearchLiveModel;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchLivePresenter extends BasePresenter<ILiveSearchLiveContract.Model, ILiveSearchLiveContract.View> implements
        ILiveSearchLiveContract.Presenter {

    @Override
    protected ILiveSearchLiveContract.Model createModel() {
        return new LiveSearchLiveModel();
    }

    @Override
    public void searchLive(final boolean isRefresh, String keyword, int page, int count) {
        getModel()
                .searchLive( keyword, page, count )
                .compose( RxSchedulers.<BaseHttpResult<LiveListBean>>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver<LiveListBean>( getView(), false ) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveListBean> result) {
                        super.onSuccess( result );
                        // Null data, null records or no records send a null list with the flag
                        // true, so within this class dealData only receives a non-empty page.
                        if (result.getData() == null || result.getData().getRecords() == null || result.getData().getRecords().isEmpty()) {
                            getView().setData( isRefresh, null, true );
                        }
                        else {
                            List<LiveRecordsTypeBean> list = result.getData().getRecords();
                            // The flag uses the raw record count, not the list with decorations:
                            // with count 10, 10 records give false and 6 give true.
                            getView().setData( isRefresh, dealData( isRefresh, list ), list.size() >= count ? false : true );
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onError( isRefresh, msg );
                    }
                } );
    }

    /**
     * Copies items in order, adding a decoration after each LiveRecordsTypeBean, so 3 records
     * become 6 rows. An empty input yields a LiveAnchorEmpty on refresh.
     */
    private List dealData(boolean isRefresh, final List list) {
        List listData = new ArrayList();
        boolean isNotEmpty = false;
        for (int i = 0; i < list.size(); i++) {
            // 如果是数据，添加
            isNotEmpty = true;
            listData.add( list.get( i ) );
            if (list.get( i ) instanceof LiveRecordsTypeBean) {
                listData.add( getBxDecoration() );
            }
        }

        // 数据为空
        if (isRefresh && !isNotEmpty) {
            listData.add( new LiveAnchorEmpty() );
        }
        return listData;
    }

    private BxDecoration getBxDecoration() {
        // Each row gets its own decoration object, set to the transparent colour resource.
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId( R.color.transparent );
        return bxDecoration;
    }
}
