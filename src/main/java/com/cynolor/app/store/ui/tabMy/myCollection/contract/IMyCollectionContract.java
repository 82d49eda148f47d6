/*
 * Contract for the collection screen. The presenter pages through saved goods and deletes single
 * items, the model returns the matching network observables, and the view receives each outcome as
 * a success flag plus data.
 */
package com.cynolor.app.store.ui.tabMy.myCollection.contract;

import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;

import io.reactivex.Observable;

import java.util.List;

public interface IMyCollectionContract {

    interface View extends IView {

        void showCollectionList(boolean success, List<Goods> lists);

        /**
         * position is echoed back from the delete request so the view knows which row to update.
         */
        void delCollectStatus(boolean success, int position);

    }

    interface Model extends IModel {

        Observable<BaseHttpResult<List<Goods>>> getCollectionList(int page, int page_size);

        Observable<BaseHttpResult<Object>> delCollection(String goods_id, int type);
    }

    interface Presenter extends IPresenter<IMyCollectionContract.View> {

        void getCollectionList(int page, int page_size);

        void delCollection(String goods_id, int type, int position);
    }
}
