/*
 * Declares a contract that only adds getActivity to the view; the model and presenter add nothing
 * to their base interfaces.
 */
package com.cynolor.app.live.contract;

import android.app.Activity;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;

public interface IPlayLiveUiContract {

    interface View extends IView {

        Activity getActivity();

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

    }

}
