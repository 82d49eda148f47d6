/*
 * Backs the playback interaction layer. It loads room counts and the goods list and follows an
 * anchor. It also sends counts to other parts of the app as RxBus events. Room counts go to the
 * view and also post a LiveOrderCountBus with the order number. A non-empty goods list posts only
 * its size. unDispose disposes the disposable field before the base class tears down.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.bus.LiveGoodsCountBus;
import com.cynolor.app.live.bus.LiveOrderCountBus;
import com.cynolor.app.live.contract.IIPlayBackInteractionContract;
import com.cynolor.app.live.model.IPlayBackInteractionModel;
import com.cynolor.sdk.appconfig.utils.MapTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class IPlayBackInteractionPresenter extends BasePresenter<IIPlayBackInteractionContract.Model, IIPlayBackInteractionContract.View>
        implements IIPlayBackInteractionContract.Presenter {
    /**
     * stopTimer disposes and clears this whenever it is set.
     */
    Disposable disposable;

    @Override
    protected IIPlayBackInteractionContract.Model createModel() {
        return new IPlayBackInteractionModel();
    }


    @Override
    public void getRoomNameNumber(String roomId) {
        getModel().getRoomNumber(roomId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<RoomNumber>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<RoomNumber> baseHttpResult) {
                        super.onSuccess(baseHttpResult);
                        // The view update and the order-count event both need non-null data, so a
                        // null result sends neither.
                        if (baseHttpResult != null && baseHttpResult.getData() != null) {
                            getView().setNumber(baseHttpResult.getData());
                            RxBus.getDefault().post(new LiveOrderCountBus(baseHttpResult.getData().getOrderNum()));
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean showMsg) {

                    }
                });
    }

    @Override
    public void getGoodList(String recordId) {
        getModel().getGoodList(recordId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult baseHttpResult) {
                        // The untyped data is written back to JSON and parsed again as
                        // List<LiveGoods>, using a Gson built with the MapTypeAdapter factory.
                        // This lets it be read as LiveGoods items.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(baseHttpResult.getData());
                        GsonBuilder gsonb = new GsonBuilder();
                        gsonb.registerTypeAdapterFactory(MapTypeAdapter.FACTORY);
                        Type type = new TypeToken<List<LiveGoods>>() {
                        }.getType();
                        gson = gsonb.create();
                        List<LiveGoods> list = gson.fromJson(jsonStr, type);
                        // Only a non-empty list posts a LiveGoodsCountBus with its size. An empty
                        // or null list posts nothing, so listeners keep the last count they got.
                        if (list != null && !list.isEmpty()) {
                            if (list == null || (list != null && list.isEmpty())) {
                                return;
                            }
                            RxBus.getDefault().post(new LiveGoodsCountBus(list.size()));
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean showMsg) {

                    }
                });
    }


    @Override
    public void addAttention(String userId, int type) {
        getModel()
                .addAttention(userId, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        if (getView() != null) {
                            getView().addAttentionStatus((Boolean) result.getData(), "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean showMsg) {
                        if (getView() != null) {
                            // On failure the view is given false as the follow state, along with
                            // the message.
                            getView().addAttentionStatus(false, msg);
                        }

                    }

                });
    }

    /**
     * Setting the field to null after disposing makes a second call do nothing.
     */
    protected void stopTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void unDispose() {
        // The disposable is stopped before the base class runs its own teardown.
        stopTimer();
        super.unDispose();

    }
}
