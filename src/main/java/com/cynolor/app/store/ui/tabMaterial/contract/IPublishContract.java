/*
 * Defines the MVP roles for composing and publishing material. The presenter loads tags and
 * existing details, holds the PublishBean being edited and sends it through the model. The view
 * exposes its Context and PublishAdapter so the presenter can reach them, and it reports finish
 * state and shows the exit and load dialogs.
 */
package com.cynolor.app.store.ui.tabMaterial.contract;

import android.content.Context;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.tabMaterial.adapter.PublishAdapter;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishBean;

import io.reactivex.Observable;

import java.util.List;

public interface IPublishContract {

    interface Presenter extends IPresenter<View> {
        void getAllData();

        void getPublishTag();

        void loadData(PublishBean publishBean);

        void publish();

        void getDetail(String id);

        PublishBean getPublishContent();

        int getGoodsCount();

        int getImgCount();
    }

    interface View extends IView {

        boolean isFinished();

        void showExitDialog();

        void setData(List datas);

        void setTag();

        void publishSuc();

        void showLoadDialog(PublishBean publishBean);

        Context getContext();

        /**
         * Lets the presenter work with the list adapter held by the view.
         */
        PublishAdapter getAdapter();
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<MaterialClassify>>> getPublishTag();

        /**
         * The result has no typed payload, unlike getPublishTag and getDetail.
         */
        Observable<BaseHttpResult> publish(PublishBean publishBean);

        Observable<BaseHttpResult<MaterialBean>> getDetail(String id);
    }
}
