/*
 * Declares the contract between the anchor-search screen, its presenter and its model. The
 * presenter runs the model's keyword search page by page and passes each page to setData with a
 * refresh flag and a has-more flag, or passes a message to onError. Follow requests go through
 * addAttention, and the result comes back with the row's TextView so only that row changes.
 */
package com.cynolor.app.live.contract;

import android.widget.TextView;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveSearchAnchorList;
import com.cynolor.app.live.bean.list.LiveTypeSearchAnchor;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveSearchAnchorContract {
    interface View extends IView {
        void onError(boolean isRefresh, String msg);

        void setData(boolean isRefresh, List data, boolean hasMore);

        void addAttentionStatus(TextView convertView, LiveTypeSearchAnchor data, boolean add, String message, boolean isSusscess);
    }

    interface Presenter extends IPresenter<View> {
        void search(boolean isRefresh, String keyword, int page, int pageSize);

        void addAttention(TextView convertView, LiveTypeSearchAnchor data);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<LiveSearchAnchorList>> search(String keyword, int page, int pageSize);

        /**
         * The model needs a version and a uid that the presenter's addAttention does not take, so
         * the presenter must fill these in itself.
         */
        Observable<BaseHttpResult<Boolean>> addAttention(String anchor_id, String summary, int version, String uid);
    }
}
