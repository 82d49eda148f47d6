/*
 * Declares the three MVP roles for a paged list of draw records tied to an activity: the model
 * returns an Observable of the wrapped list, the presenter asks for one page, and the view
 * receives the resulting list.
 */
package com.cynolor.app.lottery.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.lottery.entity.UserDrawRecord;

import io.reactivex.Observable;

import java.util.List;

public interface ILotteryDetailContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<UserDrawRecord>>> getLotteryDetailList(String activityId, int page);
    }

    interface View extends IView {
        void getLotteryDetailListResult(List<UserDrawRecord> orders);

    }

    interface Presenter extends IPresenter<View> {
        void getLotteryDetailList(String activityId, int page);

    }
}
