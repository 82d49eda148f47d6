/*
 * Declares the MVP contract for the home screen. The Model returns RxJava Observables of wrapped
 * HTTP results for red-packet and full-gift data. The Presenter starts each request, and the View
 * receives each outcome through a callback that carries a success flag.
 */
package com.cynolor.app.store.ui.tabHome.contract;

import com.cynolor.app.bhs.entity.BHSFullGiveMessage;
import com.cynolor.app.frame.mvp.IModel;
import com.cynolor.app.frame.mvp.IPresenter;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.RedPacketBean;

import io.reactivex.Observable;

public interface IHomeContract {
  interface View extends IView {
    /**
     * The presenter calls this with null and false on failure, so implementations must accept a
     * null bean.
     */
    void redPacket(RedPacketBean redPacketBean, boolean success);

    /**
     * The flag comes first here, unlike redPacket; on failure the message is null.
     */
    void onFullCouponMessage(boolean success, BHSFullGiveMessage bhsFullGiveMessage);
  }

  interface Presenter extends IPresenter<View> {
    void getRedPacket();

    /**
     * 满赠活动数据
     */
    void getFullCouponMessage();
  }

  interface Model extends IModel {
    Observable<BaseHttpResult<RedPacketBean>> getRedPacket();

    /**
     * 满赠活动数据
     */
    Observable<BaseHttpResult<BHSFullGiveMessage>> getFullCouponMessage();
  }
}
