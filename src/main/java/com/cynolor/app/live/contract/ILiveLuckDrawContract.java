/*
 * Declares the roles for a lucky-draw winners list. Presenter.getWinningList passes the room id to
 * Model.getWinningList, and the result reaches View.showWinningList as one LuckDrawEnd with a
 * hasMore flag. No page parameter is declared anywhere, so paging is left to the implementation.
 */
package com.cynolor.app.live.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.LuckDrawEnd;

import io.reactivex.Observable;

public interface ILiveLuckDrawContract {

    interface View extends IView {

        void showWinningList(LuckDrawEnd data, boolean hasMore);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<LuckDrawEnd>> getWinningList(String liveRoomId);
    }

    interface Presenter extends IPresenter<View> {
        void getWinningList(String liveRoomId);
    }

}
