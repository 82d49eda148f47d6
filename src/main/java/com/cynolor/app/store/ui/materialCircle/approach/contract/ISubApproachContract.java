/*
 * Extends the count contract with paged material lists, so one presenter, model and view handle
 * both counting and paging. The model takes an id, page index and page size, and the view is also
 * told whether the load was a refresh.
 */
package com.cynolor.app.store.ui.materialCircle.approach.contract;

import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.MaterialEntity;
import com.cynolor.app.store.ui.materialCircle.ICountContract;

import io.reactivex.Observable;

import java.util.List;

public interface ISubApproachContract extends ICountContract {

    interface Model extends ICountContract.Model {
        Observable<BaseHttpResult<List<MaterialEntity>>> getMaterialData(long id, int pageIndex, int pageSize);
    }

    interface View extends ICountContract.View {
        void showMaterialData(boolean success, boolean isRefresh, List<MaterialEntity> dataList);
    }

    interface Presenter extends ICountContract.Presenter {
        void getMaterialData(boolean isRefresh, long id);
    }
}
