/*
 * MVP contract for the 38 upgrade page. It loads the page by numeric id, loads refer data, and
 * loads share data. Each result comes back as an RxJava Observable of a BaseHttpResult, and the
 * View gets the data through its show callbacks.
 */
package com.cynolor.app.store.ui.tabUpgrade.fragment.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.UpRefer;
import com.cynolor.app.store.entity.resp.UpgradeFor38;
import com.cynolor.app.store.entity.resp.homeTodayHot.SubjectInfo;

import io.reactivex.Observable;

public interface IHomeUpgradeFor38Contract {
    interface Model extends IModel{
        Observable<BaseHttpResult<UpgradeFor38>> getUpgrade38(int id);
        Observable<BaseHttpResult<UpRefer>> getRefer();
        Observable<BaseHttpResult<SubjectInfo>> getShare(String id);//分享
    }

    interface View extends IView{
        /**
         * isBackground tells the view whether this load ran without a visible loading state.
         */
        void showUpgrade38(boolean isBackground,UpgradeFor38 upgradeFor38);
        void goShare(SubjectInfo subject, String share_id);
        void showRefer(UpRefer referBean);
    }

    interface Presenter extends IPresenter<View>{
        void getUpgrade38(int id,boolean loading);
        void getRefer();
        /**
         * Takes a goods_id as well as an id, but Model.getShare takes only the id. The View's
         * goShare receives a share_id string.
         */
        void getShare(String id,String goods_id,boolean showLoading);//分享
    }
}
