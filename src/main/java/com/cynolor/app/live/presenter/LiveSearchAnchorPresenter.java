/*
 * Searches anchors by keyword one page at a time and hands each page to the view along with
 * isRefresh. It also toggles following an anchor from a result row. Records are passed on as
 * received, with no title or decoration rows added.
 */
package com.cynolor.app.live.presenter;

import android.widget.TextView;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.PersonInfoUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.list.LiveSearchAnchorList;
import com.cynolor.app.live.bean.list.LiveTypeSearchAnchor;
import com.cynolor.app.live.contract.ILiveSearchAnchorContract;
import com.cynolor.app.live.model.LiveSearchAnchorModel;

import java.util.List;

public class LiveSearchAnchorPresenter extends BasePresenter<ILiveSearchAnchorContract.Model, ILiveSearchAnchorContract.View> implements ILiveSearchAnchorContract.Presenter {

    @Override
    protected ILiveSearchAnchorContract.Model createModel() {
        return new LiveSearchAnchorModel();
    }

    @Override
    public void search(final boolean isRefresh, String keyword, int page, int count) {
        getModel().search( keyword, page, count ).compose( RxSchedulers.<BaseHttpResult<LiveSearchAnchorList>>applySchedulers( getLifecycleProvider() ) ).subscribe( new MyBaseObserver<LiveSearchAnchorList>( getView(), false ) {
            @Override
            public void onSuccess(BaseHttpResult<LiveSearchAnchorList> result) {
                super.onSuccess( result );
                // Null data, null records or an empty page all reach the view as a null list with
                // the flag true.
                if (result.getData() == null || result.getData().getRecords() == null || result.getData().getRecords().isEmpty()) {
                    getView().setData( isRefresh, null, true );
                }
                else {
                    List<LiveTypeSearchAnchor> list = result.getData().getRecords();
                    // The flag is true when the page came back short of count. With count 20, 13
                    // records give true and 20 give false.
                    getView().setData( isRefresh, list, list.size() >= count ? false : true );
                }
            }

            @Override
            public void onFailure(String msg, boolean isNetError) {
                getView().onError( isRefresh, msg );
            }
        } );
    }

    @Override
    public void addAttention(final TextView mTvAddAttention, final LiveTypeSearchAnchor bean) {
        // isFollowed is read before the call: 0 is sent for an anchor already followed and 1
        // otherwise. !isFollow goes back to the view with the server's Boolean result and the
        // row's TextView.
        final boolean isFollow = bean.isFollowed();
        getModel()
                .addAttention( null, bean.getId(), isFollow ? 0 : 1, PersonInfoUtils.getUid() )
                .compose( RxSchedulers.<BaseHttpResult>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver( getView(), true ) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().addAttentionStatus( mTvAddAttention, bean, (Boolean) result.getData(), "", !isFollow );
                    }

                    // Failures go to the view's shared error display, along with the network flag.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError( msg, isNetError );
                    }
                } );
    }
}
