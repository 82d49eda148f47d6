/*
 * Runs a combined live search and turns the reply into one flat list for the view: a title row and
 * the anchors, then a title row and the live rounds, with a transparent decoration after each
 * LiveRecordsTypeBean. It also toggles following an anchor from the results and reports the
 * outcome along with the row's TextView and bean. Results and errors go to setData, onError,
 * addAttentionStatus or showError on the view.
 */
package com.cynolor.app.live.presenter;

import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.LiveRecordsTypeBean;
import com.cynolor.app.live.bean.list.LiveAnchorEmpty;
import com.cynolor.app.live.bean.list.LiveSearchAll;
import com.cynolor.app.live.bean.list.LiveSearchTitle;
import com.cynolor.app.live.bean.list.LiveTypeSearchAnchor;
import com.cynolor.app.live.contract.ILiveSearchAllContract;
import com.cynolor.app.live.model.LiveSearchAllModel;
import com.cynolor.app.store.ui.tabToday.entity.BxDecoration;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchAllPresenter extends BasePresenter<ILiveSearchAllContract.Model, ILiveSearchAllContract.View> implements ILiveSearchAllContract.Presenter {

    @Override
    protected ILiveSearchAllContract.Model createModel() {
        return new LiveSearchAllModel();
    }

    @Override
    public void search(final boolean isRefresh, String keyword) {
        getModel().search( keyword ).compose( RxSchedulers.<BaseHttpResult<LiveSearchAll>>applySchedulers( getLifecycleProvider() ) ).subscribe( new MyBaseObserver<LiveSearchAll>( getView(), false ) {
            @Override
            public void onSuccess(BaseHttpResult<LiveSearchAll> result) {
                super.onSuccess( result );
                // If the data or either list is null, the view gets a null list instead of a
                // partial one.
                if (result.getData() == null ||
                        result.getData().getLiveAnchorVOS() == null ||
                        result.getData().getLiveRoundVOS() == null) {
                    getView().setData( isRefresh, null, true );
                    return;
                }
                List list = new ArrayList();
                // Each section gets its title only when it has items, and the titles carry ids 0
                // for anchors and 1 for rounds. Example: 2 anchors and 0 rounds give [title 0,
                // anchor, anchor].
                if (!result.getData().getLiveAnchorVOS().isEmpty()) {
                    list.add( new LiveSearchTitle("相关主播", 0) );
                    list.addAll( result.getData().getLiveAnchorVOS() );
                }
                if (!result.getData().getLiveRoundVOS().isEmpty()) {
                    list.add( new LiveSearchTitle("相关直播", 1) );
                    list.addAll( result.getData().getLiveRoundVOS() );
                }
                getView().setData( isRefresh, dealData( isRefresh, list ), true );
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                getView().onError( isRefresh, msg );
            }
        } );
    }

    @Override
    public void addAttention(final TextView mTvAddAttention, final LiveTypeSearchAnchor bean) {
        // The follow state is read before the request. 0 is sent to unfollow an anchor already
        // followed and 1 to follow, and !isFollow is handed back as the state the view should
        // show.
        final boolean isFollow = bean.isFollowed();
        getModel()
                .addAttention( null, bean.getId(), isFollow ? 0 : 1, PersonInfoUtils.getUid() )
                .compose( RxSchedulers.<BaseHttpResult>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver( getView(), true ) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().addAttentionStatus( mTvAddAttention, bean, (Boolean) result.getData(), "", !isFollow );
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError( msg, isNetError );
                    }
                } );
    }


    /**
     * Every item is copied in order. Example: [r1, r2] of LiveRecordsTypeBean becomes [r1, deco,
     * r2, deco]. An empty input yields a single LiveAnchorEmpty on refresh and an empty list on
     * load-more.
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
        // Builds a new BxDecoration for each row, set to the transparent colour resource.
        BxDecoration bxDecoration = new BxDecoration();
        bxDecoration.setResId( R.color.transparent );
        return bxDecoration;
    }
}
