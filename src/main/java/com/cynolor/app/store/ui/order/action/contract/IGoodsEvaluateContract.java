/*
 * Contract for evaluating an order's goods: the Model lists the goods, reads any saved
 * FindEvaluate and submits a SubmitEvaluate. The Presenter adds separate upload calls for the
 * images, videos and video covers of a comment entry, plus an allow-finish flag. The View reports
 * a missing service, logistics or per-goods score and the outcome of the flow.
 */
package com.cynolor.app.store.ui.order.action.contract;

import android.content.Context;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.order.action.adapter.GoodsEvaluateAdapter;
import com.cynolor.app.store.ui.order.action.bean.FindEvaluate;
import com.cynolor.app.store.ui.order.action.bean.FindOrderGoods;
import com.cynolor.app.store.ui.order.action.bean.SubmitEvaluate;

import io.reactivex.Observable;

import java.util.List;

public interface IGoodsEvaluateContract {
    interface Model extends IModel {
        Observable<BaseHttpResult<List<FindOrderGoods>>> getList(String orderId);

        Observable<BaseHttpResult<FindEvaluate>> findEvaluate(String orderId);

        Observable<BaseHttpResult> submitEvaluate(SubmitEvaluate bean);
    }

    interface View extends IListView {

        Context getContext();

        boolean isFinished();

        void onServiceScoreNull();

        void onLogisticsScoreNull();

        /**
         * pos identifies the goods row that is missing a score.
         */
        void onGoodeScoreNull(int pos);

        /**
         * Reports two things at once: whether finishing is allowed and whether the operation
         * succeeded.
         */
        void onStatus(boolean isAllowFinish, boolean success);

        void finish();

        GoodsEvaluateAdapter getAdapter(); // 返回 Adapter
    }

    interface Presenter extends IPresenter<View> {

        void checkUpload();

        void uploadImg(SubmitEvaluate.CommentContentRequest bean);

        void uploadVideo(SubmitEvaluate.CommentContentRequest bean);

        void uploadVideoCover(SubmitEvaluate.CommentContentRequest bean);

        /**
         * The allow-finish state is held by the presenter and read and written through this pair
         * of methods.
         */
        boolean isAllowFinish();

        void setAllowFinish(boolean allowFinish);

        void submit();

        void getList(boolean showLoading, int type, int pager, String id);

        void submitEvaluate();
    }
}
