/*
 * Defines the MVP roles for a person details screen. The presenter loads the user with getUser and
 * reloads one tab's data with refresh, and reports to the view through paired success and failure
 * callbacks that carry a canShow flag. The model has one call for the user and one per tab list,
 * and none of these take paging arguments.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.live.bean.list.LiveListBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.PersonDetails;
import com.cynolor.app.store.ui.tabMaterial.bean.person.MyBrowseBean;
import com.cynolor.app.store.ui.tabMaterial.presenter.PersonDetailsPresenter;

import io.reactivex.Observable;

import java.util.List;

public interface IPersonDetailsContract {

    interface Presenter extends IPresenter<View> {
        void getUser(String userId);

        /**
         * type is limited by the TYPE annotation declared on PersonDetailsPresenter.
         */
        void refresh(@PersonDetailsPresenter.TYPE int type, String userId);
    }

    interface View extends IView {
        void getUserSuc(PersonDetails personDetails);

        void getUserFail(String msg, boolean canShow);

        /**
         * Takes a raw List, so one callback can carry tab data whose element types differ.
         */
        void getTabDataSuc(List datas);

        void getTabDataFail(String msg, boolean canShow);

        void refreshComplete(boolean canShow);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<PersonDetails>> getUser(String userId);

        Observable<BaseHttpResult<List<MaterialBean>>> getMaterialList(String userId);

        Observable<BaseHttpResult<LiveListBean>> getLiveList(String userId);

        Observable<BaseHttpResult<List<MyBrowseBean>>> getBrowseList(String userId);
    }
}
