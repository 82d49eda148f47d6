/*
 * Presenter for the waiting screen shown before a live round starts. getGoodList loads a page of
 * goods, posts the page size on RxBus and passes the list to the view. subscribe books a round; on
 * success it notifies the view, asks live lists to refresh through RxBus and shows a toast.
 * getRoomNameDetails fetches the round and, if it is already playing or has ended, opens the play
 * screen and closes this one. Each request is bound to the view's lifecycle through RxSchedulers.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.list.LiveRecordsBean;
import com.cynolor.app.live.bean.status.LiveStatus;
import com.cynolor.app.live.bus.LiveGoodsCountBus;
import com.cynolor.app.live.contract.ILiveWaitContract;
import com.cynolor.app.live.model.LiveWaitModel;
import com.cynolor.app.live.ui.play.PlayLiveActivity;
import com.cynolor.app.store.entity.rxbus.BaseBus;
import com.cynolor.sdk.appconfig.utils.MapTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LiveWaitPresenter extends BasePresenter<ILiveWaitContract.Model, ILiveWaitContract.View> implements ILiveWaitContract.Presenter {
    @Override
    protected ILiveWaitContract.Model createModel() {
        return new LiveWaitModel();
    }

    @Override
    public void getGoodList(final boolean refresh, String keyword, int pageNum, int pageSize) {
        getModel().getGoodList(keyword, pageNum, pageSize).compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        String json;
                        List<LiveGoods> goods;
                        Object data = result.getData();
                        // The untyped data is turned back into JSON and parsed with the LiveGoods
                        // list type, with MapTypeAdapter's factory registered on the builder.
                        json = new Gson().toJson(data);
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapterFactory(MapTypeAdapter.FACTORY);
                        Type type = new TypeToken<List<LiveGoods>>() {
                        }.getType();
                        goods = builder.create().fromJson(json, type);
                        // A null or empty page reaches the view as a null list, and no count is
                        // posted.
                        if (goods == null || goods.isEmpty()) {
                            getView().setListData(refresh, null, true);
                        } else {
                            // The count is the size of this page only. For example, a page of 10
                            // posts 10, whatever the total.
                            RxBus.getDefault().post(new LiveGoodsCountBus(goods.size()));
                            getView().setListData(refresh, goods, true);
                        }

                    }

                    @Override
                    public void onFailure(String msg, boolean show) {
                        // Failure and cancellation are reported to the view through separate
                        // callbacks.
                        getView().onListError(msg);
                    }

                    @Override
                    public void onCancel() {
                        getView().onListCancel();
                    }
                });
    }

    @Override
    public void subscribe(String roundId) {
        getModel().subscribe(roundId).compose(RxSchedulers.<BaseHttpResult>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The base observer's onSuccess runs before the view is told the booking
                        // worked.
                        super.onSuccess(result);
                        getView().subscribeSuc();
                        // REFRESH_LIVE_LIST lets any screen listening on RxBus reload its live
                        // list after the booking.
                        RxBus.getDefault().post(new BaseBus<>(IType.Bus.REFRESH_LIVE_LIST));
                        ToastUtils.showShort("预约成功");
                    }

                    @Override
                    public void onFailure(String msg, boolean show) {
                        // Failure only shows a fixed toast; msg and show are not used.
                        ToastUtils.showShort("预约失败");
                    }
                });
    }

    @Override
    public void getRoomNameDetails(final String roundId) {
        getModel().getRoomNameDetails(roundId).compose(RxSchedulers.<BaseHttpResult<LiveRecordsBean>>applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveRecordsBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveRecordsBean> result) {
                        super.onSuccess(result);
                        // The view always gets the details first; the status check below only
                        // decides whether to leave this screen.
                        getView().setDetail(true, result.getData());
                        if (result != null) {
                            if (result.getData() != null) {
                                // live already running: jump straight into the play screen
                                if (result.getData().getLiveStatus() == LiveStatus.TYPE_PLAYING || result.getData().getLiveStatus() == LiveStatus.TYPE_END) {
                                    ToastUtils.showShort("直播已开始");
                                    // Both the playing and the ended status lead to the play
                                    // screen, which is opened with the same roundId.
                                    PlayLiveActivity.start(getView().getActivity(), roundId, "");
                                    // This waiting screen is finished so it does not stay in the
                                    // back stack behind the play screen.
                                    getView().getActivity().finish();
                                    RxBus.getDefault().post(new BaseBus<>(IType.Bus.REFRESH_LIVE_LIST));
                                }
                            }
                        }
                    }

                    // A failed detail request is ignored, and the view keeps what it already
                    // shows.
                    @Override
                    public void onFailure(String msg, boolean show) {
                    }
                });
    }
}
