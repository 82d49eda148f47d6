/*
 * Loads the box home data and builds the rows the view shows. The user info is always the first
 * row. It is followed by the bonus gift details held in BoxCarUtils, or by an empty/error
 * placeholder when no gift bean is present. A null response or null data goes to onListError, as
 * any failure does. Cancellation is reported separately through onListCancel. The file also
 * declares a small OrderDetailBuild holder class.
 */
package com.cynolor.app.box.presenter;

import android.content.Context;
import android.view.View;

import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.base.util.CommonUtils;
import com.cynolor.app.base.widget.loadsir.callback.EmptyCallback;
import com.cynolor.app.base.widget.loadsir.callback.ErrorCallback;
import com.cynolor.app.box.bean.home.HomeBox;
import com.cynolor.app.box.bus.BoxHomeRefreshBus;
import com.cynolor.app.box.contract.IHomeBoxContract;
import com.cynolor.app.box.model.HomeBoxModel;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMaterial.bean.home.MaterialEmptyModel;
import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBoxPresenter extends BasePresenter<IHomeBoxContract.Model, IHomeBoxContract.View> implements IHomeBoxContract.Presenter {
    @Override
    protected IHomeBoxContract.Model createModel() {
        return new HomeBoxModel();
    }

    @Override
    public void getHome() {
        getModel().getHome()
                .compose(RxSchedulers.<BaseHttpResult<HomeBox>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<HomeBox>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HomeBox> resp) {
                        // Both the response and its data must be non-null; otherwise the generic
                        // unknown-error string is sent to onFailure with isNetError set to true.
                        if (resp != null && resp.getData() != null) {
                            List list = new ArrayList<>();
                            // The user info is added without a null check, so row 0 is whatever
                            // getBoxUserInfoVO returns.
                            list.add(resp.getData().getBoxUserInfoVO());
                            if (BoxCarUtils.getBoxGiftBean() != null) {
                                // The gift rows come from BoxCarUtils' cached gift bean rather
                                // than from this response, and they follow the user info row.
                                list.addAll(BoxCarUtils.getBoxGiftBean().getBoxBonusGiftDetails());
                            } else {
                                // no gift data: show an empty/error placeholder that can trigger a refresh
                                MaterialEmptyModel emptyModel = new MaterialEmptyModel(MaterialEmptyModel.TYPE_EMPTY, true, new BoxHomeRefreshBus());
                                // The map is keyed by callback class, so the empty state runs
                                // EmptyCallback.setBoxEmpty and the error state runs
                                // ErrorCallback.setBoxError on the view they are given.
                                Map map = new HashMap<>();
                                map.put(EmptyCallback.class, new Transport() {
                                    @Override
                                    public void order(Context context, View view) {
                                        EmptyCallback.setBoxEmpty(context, view);
                                    }
                                });
                                map.put(ErrorCallback.class, new Transport() {
                                    @Override
                                    public void order(Context context, View view) {
                                        ErrorCallback.setBoxError(context, view);
                                    }
                                });
                                // The transports are attached before the model is added, so the
                                // row is complete when the view receives the list.
                                emptyModel.setMapTransport(map);
                                list.add(emptyModel);
                            }
                            getView().setListData(true, list, true);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().onListError(errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled request gets its own callback, so the view can tell it apart
                        // from an error.
                        getView().onListCancel();
                    }
                });
    }


    /**
     * Plain holder that pairs a Goods with a shopping_list string through public fields; it has no
     * logic.
     */
    public static class OrderDetailBuild {
        public Goods goods;
        public String shopping_list;
    }
}
