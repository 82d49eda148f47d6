/*
 * Drives the live room's interactive parts: room counters, coupon info and claim, following the
 * anchor, and the goods flow from details or a platform check to the shopping cart. Each method
 * makes one model call and sends the result to a view callback, a toast or an RxBus event. Most
 * calls go through RxSchedulers bound to the lifecycle provider, while addAttention sets its io
 * and main-thread schedulers itself. Goods from the "BIXUAN" platform load full details and a spec
 * dialog, and goods from any other platform go to checkPlatformGoods with the current round id.
 */
package com.cynolor.app.live.presenter;

import com.cynolor.app.base.IType;
import com.cynolor.app.base.R;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.bhs.entity.BHSPrivilegeUrl;
import com.cynolor.app.frame.mvp.BasePresenter;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.rx.RxSchedulers;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.live.bean.LiveGoods;
import com.cynolor.app.live.bean.RoomNumber;
import com.cynolor.app.live.bus.LiveOrderCountBus;
import com.cynolor.app.live.contract.ILiveInteractionContract;
import com.cynolor.app.live.model.LiveInteractionModel;
import com.cynolor.app.live.utils.LiveDataUtils;
import com.cynolor.app.live.utils.LiveGoodsUtils;
import com.cynolor.app.store.entity.GoodsDetails;
import com.cynolor.app.store.entity.Sku;
import com.cynolor.app.store.entity.requ.GoodsDetailsRequestBody;
import com.cynolor.app.store.entity.resp.goods.CouponItem;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.entity.rxbus.BaseBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LiveInteractionPresenter extends BasePresenter<ILiveInteractionContract.Model, ILiveInteractionContract.View> implements
        ILiveInteractionContract.Presenter {

    @Override
    protected ILiveInteractionContract.Model createModel() {
        return new LiveInteractionModel();
    }

    //       ============== Network ========================

    @Override
    public void getRoomNameNumber(String chatroomNumber) {
        // Besides updating the view, the order count is broadcast as a LiveOrderCountBus so other
        // subscribers get it too. A failure is ignored and the view keeps its old numbers.
        getModel()
                .getRoomNumber( chatroomNumber )
                .compose( RxSchedulers.<BaseHttpResult<RoomNumber>>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver<RoomNumber>( getView(), false ) {
                    @Override
                    public void onSuccess(BaseHttpResult<RoomNumber> result) {
                        super.onSuccess( result );
                        if (result != null && result.getData() != null) {
                            getView().setNumber( result.getData() );
                            RxBus.getDefault().post( new LiveOrderCountBus( result.getData().getOrderNum() ) );
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                } );
    }

    @Override
    public void getCouponInfo(String id) {
        // Nothing is shown when the request fails or the body is empty; the coupon dialog opens
        // only with non-null data.
        getModel()
                .getCouponInfo( id )
                .compose( RxSchedulers.<BaseHttpResult<CouponItem>>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver<CouponItem>( getView(), false ) {
                    @Override
                    public void onSuccess(BaseHttpResult<CouponItem> result) {
                        if (result != null && result.getData() != null) {
                            getView().showLiveCouponDialog( result.getData() );
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                } );
    }

    @Override
    public void couponAdd(String roundId) {
        // Success is judged by the callback alone: the success toast shows whatever the response
        // body holds, and any failure message is toasted as it came.
        getModel()
                .couponAdd( roundId )
                .compose( RxSchedulers.<BaseHttpResult>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver( getView(), false ) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        ToastUtils.showShort( R.string.get_succ );
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ToastUtils.showShort( msg );
                    }
                } );
    }

    @Override
    public void addAttention(String object_id, String type, final int status)  {
        // Scheduled with subscribeOn/observeOn here rather than RxSchedulers, so both callbacks
        // check getView() for null before using it.
        getModel()
                .addAttention( object_id, type, status )
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new MyBaseObserver( getView(), false ) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        if (getView() != null) {
                            // A FOLLOW event carrying true is posted whatever status was sent.
                            // Then the server's data, cast to Boolean, goes to the view with an
                            // empty message.
                            RxBus.getDefault().post( new BaseBus<>( IType.Bus.FOLLOW, Boolean.valueOf( true ) ) );
                            getView().addAttentionStatus( (Boolean) result.getData(), "" );
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        if (getView() != null) {
                            // On failure the view is told false, along with the error text.
                            getView().addAttentionStatus( false, msg );
                        }
                    }
                } );
    }

    @Override
    public void getGoodsDetails(LiveGoods goods, boolean isShowBg) {
        // getPlatform() must not be null, because equals is called on it. Example: platform
        // "BIXUAN" builds a request from the goods' ids and types with a final 0 and opens the
        // spec dialog. Any other value skips the details and checks the goods against that
        // platform for the current round.
        if( goods.getPlatform().equals( "BIXUAN" ) ) {
            GoodsDetailsRequestBody body = new GoodsDetailsRequestBody( goods.goods_id, goods.activity_id, goods.type, goods.from_type, goods.pack_type, 0 );
            getModel()
                    .getGoodsDetails( body )
                    .compose( RxSchedulers.<BaseHttpResult<GoodsDetails>>applySchedulers( getLifecycleProvider() ) )
                    .subscribe( new MyBaseObserver<GoodsDetails>( getView(), isShowBg ) {
                        @Override
                        public void onSuccess(BaseHttpResult<GoodsDetails> result) {
                            if (result != null && result.getData() != null) {
                                // initSku runs on the details before the dialog receives them.
                                GoodsDetails.initSku( result.getData() );
                                getView().showSpecificationDialog( result.getData() );
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetError) {
                            ToastUtils.showShort( msg );
                        }
                    } );
        }
        else {
            // The round id is the id of the bean held by LiveDataUtils, so that bean must be set
            // before non-BIXUAN goods are opened.
            checkPlatformGoods( goods.goods_id, goods.getPlatform(), LiveDataUtils.getInstance().getBean().getId() );
        }
    }

    @Override
    public void addShoppingCart(String roundId, Sku sku, Goods mGoods, int count) {
        // LiveGoodsUtils.convert takes the goods before the sku, in a different order from this
        // method's parameters. Any non-null response counts as success.
        getModel()
                .addShoppingCart( LiveGoodsUtils.convert( roundId, mGoods, sku, count ) )
                .compose( RxSchedulers.<BaseHttpResult<Object>>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver<Object>( getView(), true ) {
                    @Override
                    public void onSuccess(BaseHttpResult<Object> result) {
                        if (result != null) {
                            // 添加购物车成功
                            getView().addShoppingCart( true );
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError( msg, isNetError );
                    }
                } );
    }

    @Override
    public void checkPlatformGoods(String useGoodsId, String platform, String roundId) {
        getModel().checkPlatformGoods(useGoodsId,platform,roundId).compose( RxSchedulers.<BaseHttpResult<BHSPrivilegeUrl>>applySchedulers( getLifecycleProvider() ) )
                .subscribe( new MyBaseObserver<BHSPrivilegeUrl>( getView(), true ) {
                    @Override
                    public void onSuccess(BaseHttpResult<BHSPrivilegeUrl> result) {
                        // The privilege URL is passed on as received, with the server message, and
                        // is null if the body had no data.
                        getView().onPrivilegeUrResult( true,result.getData(),result.msg );
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().showError( msg, isNetError );
                    }
                } );
    }

    /**
     * Timer subscription that stopTimer releases.
     */
    Disposable disposable;

    protected void stopTimer() {
        // Disposing and then nulling makes a second call do nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void unDispose() {
        // The timer is stopped before the base presenter runs its own cleanup.
        stopTimer();
        super.unDispose();
    }
}
