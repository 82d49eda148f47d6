package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.MemberCardHistory;

import io.reactivex.Observable;

import java.util.List;

/**
 * The same int page goes from presenter to model, and the view gets the unwrapped
 * MemberCardHistory list.
 */
public interface IMemberCardHistoryContract {


    interface Model extends IModel{
        Observable<BaseHttpResult<List<MemberCardHistory>>> getMemberHistory(int page);
    }

    interface Presenter extends IPresenter<View> {
        void getMemberHistory(int page);
    }

    interface View extends IView {
        void getHistoryList(List<MemberCardHistory> memberCardHistories);
    }

}
