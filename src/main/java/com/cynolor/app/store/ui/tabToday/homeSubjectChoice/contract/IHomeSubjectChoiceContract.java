/*
 * Contract for a subject-choice screen. The model returns a stream of a goods list for a subject
 * request, the presenter triggers it, and the view gets success, the list and a message through
 * one callback.
 */
package com.cynolor.app.store.ui.tabToday.homeSubjectChoice.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.SubjectRequestBody;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeSubjectChoiceContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<List<Goods>>> getSubjectChoice(SubjectRequestBody requestBody);
    }

    interface View extends IView {
        /**
         * isSuccess says whether goods is the list returned by the request, and msg carries the
         * accompanying text.
         */
        void onGetSubjectChoice(boolean isSuccess, List<Goods> goods, String msg);
    }

    interface Presenter extends IPresenter<IHomeSubjectChoiceContract.View> {
        void getSubjectChoice(SubjectRequestBody requestBody);
    }
}
