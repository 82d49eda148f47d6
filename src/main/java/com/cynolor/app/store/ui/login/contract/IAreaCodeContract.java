/*
 * MVP contract for the area-code picker. The model fetches the full region list as an Observable.
 * The presenter loads that list, keeps it for getListAll and filters it in search, and the view
 * receives list results and errors through IListView.
 */
package com.cynolor.app.store.ui.login.contract;

import com.cynolor.app.frame.mvp.IListView;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.GlobalRegion;

import io.reactivex.Observable;

import java.util.List;

public interface IAreaCodeContract {

    interface View extends IListView {

    }

    interface Presenter extends IPresenter<View> {

        void getData();

        List<GlobalRegion> getListAll();

        void search(String key);

    }


    interface Model extends IModel {

        Observable<BaseHttpResult<List<GlobalRegion>>> getGlobalRegion();
    }

}
