/*
 * Defines the view, presenter and model roles for the zone screen: a paged list, person data for
 * one item and a zone toggle by phone, with each model call returning an Observable of
 * BaseHttpResult.
 */
package com.cynolor.app.store.ui.helper.myZone.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.helper.PersonData;
import com.cynolor.app.store.entity.resp.helper.ZoneItemCount;

import io.reactivex.Observable;

/**
 * 掌柜专区
 */

public interface IHelperMyZoneContract {
    interface Presenter extends IPresenter<View> {
        /**
         * 掌柜专区
         *
         * @param page
         * @param pageSize
         */
        void getZoneList(int page, int pageSize);

        /**
         * @param phone 开关掌柜专区
         */
        void submitZone(String phone);

        /**
         * @param itemId
         * @param pos    类型
         */
        void getPersonData(String itemId, int pos);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<ZoneItemCount>> getZoneList(int page, int pageSize);

        /**
         * Only itemId goes to the model, so the pos given to getPersonData is not part of the
         * request, while the view's showPersonData receives a position alongside the result.
         */
        Observable<BaseHttpResult<PersonData>> getPersonData(String itemId);

        /**
         * This result carries no typed payload, and the view learns only a boolean through
         * submitZoneStatus.
         */
        Observable<BaseHttpResult> submitZone(String phone);
    }

    interface View extends IView {
        /**
         * @param isSuccess
         * @param info
         */
        void showZoneList(boolean isSuccess, ZoneItemCount info);

        /**
         * @param isSuccess
         * @param info      用户信息
         * @param position
         */
        void showPersonData(boolean isSuccess, PersonData info, int position);

        /**
         * 修改返回
         *
         * @param ret
         */
        void submitZoneStatus(boolean ret);
    }
}
