/*
 * Adds paged material loading and marking a material as studied on top of the shared count
 * contract; each nested View, Model and Presenter extends its ICountContract counterpart.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.contract;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.ICountContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * 商学院二级
 */

public interface ISubCommerceSecondContract extends ICountContract {
    interface View extends ICountContract.View {
        /**
         * mIsRefresh echoes the flag the presenter was called with; SubCommerceSecondPresenter
         * sends an empty list, never null.
         */
        void showMaterialData(boolean success,boolean mIsRefresh, List<MaterialEntity> lists);
        void showUpdateStudyStatus(long materialId);
    }

    interface Model extends ICountContract.Model {
        /**
         * 素材列表接口
         */
        Observable<BaseHttpResult<List<MaterialEntity>>> getMaterialData(long tabId, int pageIndex,int pageSize);

        /**
         * 修改为已学状态接口
         */
        Observable<BaseHttpResult<Boolean>> updateStudyStatus(long materialId);
    }

    interface Presenter extends ICountContract.Presenter {
        /**
         * Paging state lives in the presenter, so the caller passes only whether to restart from
         * the first page.
         */
        void getMaterialData(boolean mIsRefresh, long tabId);
        void updateStudyStatus(long materialId);
    }
}
