/*
 * Declares the MVP triple for the strategy home screen. The presenter asks the model for the
 * channel list and passes either that list or an error message to the view.
 */
package com.cynolor.app.store.ui.tabStrategy.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabStrategy.model.Channel;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeStrategyContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Channel>>> getChannel();
    }

    interface View extends IView {

        void setData(List<Channel> datas);

        void onError(String msg);
    }

    interface Presenter extends IPresenter<IHomeStrategyContract.View> {
        void getChannel();
    }

}
