/*
 * Returns each request's Observable directly from the Retrofit services: the red packet from the
 * store service and the full-gift message from the BHS service. The presenter adds scheduling and
 * subscribes.
 */
package com.cynolor.app.store.ui.tabHome.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.entity.BHSFullGiveMessage;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.RedPacketBean;
import com.cynolor.app.store.ui.tabHome.contract.IHomeContract;

import io.reactivex.Observable;

public class HomeModel extends BaseModel implements IHomeContract.Model {
  @Override
  public Observable<BaseHttpResult<RedPacketBean>> getRedPacket() {
    return RetrofitUtils.getStoreService().getRedPacket();
  }

  @Override
  public Observable<BaseHttpResult<BHSFullGiveMessage>> getFullCouponMessage() {
    return RetrofitUtils.getBHSService().getFullCouponMessage();
  }
}
