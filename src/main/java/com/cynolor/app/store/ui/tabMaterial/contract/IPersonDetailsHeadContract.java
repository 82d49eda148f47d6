/*
 * Defines the MVP roles for the follow action on a profile header. The model sends userId and
 * operatorType and returns a Follow result.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.bean.person.Follow;

import io.reactivex.Observable;

public class IPersonDetailsHeadContract {

    public interface Presenter extends IPresenter<View> {
        /**
         * android.view.View is written in full because the nested View interface shadows that
         * simple name in this class.
         */
        void addAttention(android.view.View view, String userId, String operatorType);
    }

    public interface View extends IView {

    }

    public interface Model extends IModel {
        Observable<BaseHttpResult<Follow>> addAttention(String userId, String operatorType);
    }
}
