/*
 * Declares the MVP triple for loading college channels. The presenter asks the model for the
 * channel list under a parent channel id, and the outcome reaches the view through one success
 * callback and one failure callback.
 */
package com.cynolor.app.store.ui.tabStrategy.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeArticle;
import com.cynolor.app.store.ui.tabFind.entity.CollegeChannel;

import io.reactivex.Observable;

import java.util.List;

public interface IBusinessCollege2Contract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<CollegeChannel>>> getBussinessCollegeChannel(String channelId);

        Observable<BaseHttpResult<BussinessCollegeArticle>> getBussinessArticleDetail(long id);
    }

    interface View extends IView {

        void onGetBussinessCollegeChannelSuc(List<CollegeChannel> data);

        /**
         * isServerData is passed through unchanged from the observer's failure callback.
         */
        void onGetBussinessCollegeChannelFail(String msg, boolean isServerData);
    }

    interface Presenter extends IPresenter<IBusinessCollege2Contract.View> {
        void getBussinessCollegeChannel(String parentChannelId);

    }

}
