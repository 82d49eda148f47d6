/*
 * Declares the MVP roles for a paged list of won prizes tied to an activity: the model returns an
 * Observable of the wrapped list, the presenter asks for one page, and the view receives the list.
 */
package com.cynolor.app.lottery.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.lottery.entity.LuckyDraw;

import io.reactivex.Observable;

import java.util.List;

public interface IMyRewardContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<LuckyDraw>>> getMyRewardList(String activityId, int page);
    }

    interface View extends IView {
        void getMyRewardListResult(List<LuckyDraw> orders);

    }

    interface Presenter extends IPresenter<View> {
        void getMyRewardList(String activityId, int page);

    }
}
