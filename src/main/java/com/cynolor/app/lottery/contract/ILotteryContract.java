/*
 * Declares the lottery screen's MVP contract. Each Presenter method has a Model method with the
 * same name and parameters. That Model method returns an Observable of BaseHttpResult wrapping an
 * entity, and View has one callback taking that same entity type. So LotteryInfo,
 * PrizeActivityConfig and DrawRecord each tie one Model call to one View callback.
 */
package com.cynolor.app.lottery.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.lottery.entity.DrawRecord;
import com.cynolor.app.lottery.entity.LotteryInfo;
import com.cynolor.app.lottery.entity.PrizeActivityConfig;

import io.reactivex.Observable;

public interface ILotteryContract {
    interface Model extends IModel {
        /**
         * Only this call takes a user id and the activity id. getLuckdrawConfig takes just the user
         * id, and getLuckdrawRecord just the activity id.
         */
        Observable<BaseHttpResult<LotteryInfo>> getLotteryInfo(String actId, String userId);

        Observable<BaseHttpResult<PrizeActivityConfig>> getLuckdrawConfig(String userId);

        Observable<BaseHttpResult<DrawRecord>> getLuckdrawRecord(String actId);
    }

    interface View extends IView {
        void getLotteryInfoResult(LotteryInfo bean);

        void getLuckdrawConfigResult(PrizeActivityConfig bean);

        void getLuckdrawRecordResult(DrawRecord bean);
    }

    /**
     * Bound to View through the IPresenter type parameter.
     */
    interface Presenter extends IPresenter<ILotteryContract.View> {
        void getLotteryInfo(String actId, String userId);

        void getLuckdrawConfig(String userId);

        void getLuckdrawRecord(String actId);

    }
}
