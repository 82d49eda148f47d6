package com.cynolor.app.member.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.member.bean.ObtainReward;

import io.reactivex.Observable;

/**
 * The model returns the wrapped BaseHttpResult, while the view callback receives the ObtainReward
 * itself; both calls take page.
 */
public interface IAwardOnOrderContract {
    interface Model extends IModel{
        Observable<BaseHttpResult<ObtainReward>> getObtainReward(int page);
    }

    interface Presenter extends IPresenter<View>{
        void getObtainReward(int page);
    }

    interface View extends IView{
        void getObtainReward(ObtainReward obtainReward);
    }
}
