/*
 * Fills the three @Autowired fields of a GiftAddressActivity from its launch Intent. The address
 * and present_list extras are JSON strings parsed through the router's SerializationService.
 * choose_count is read as a plain int extra.
 */
package com.cynolor.app.store.ui.tabUpgrade.cityPartner.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.store.entity.resp.address.Address;
import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class GiftAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. If none is registered the lookup yields
    // null, so address and present_list keep their current values and only an error is logged,
    // while choose_count is still read.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiftAddressActivity substitute = (GiftAddressActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type, so the parser receives
      // Address here and List<Goods> below rather than an erased type.
      substitute.address = serializationService.parseObject(substitute.getIntent().getStringExtra("address"), new com.alibaba.android.arouter.facade.model.TypeWrapper<Address>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'address' in class 'GiftAddressActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so a missing extra leaves choose_count unchanged,
    // which is 0 unless it was set before.
    substitute.choose_count = substitute.getIntent().getIntExtra("choose_count", substitute.choose_count);
    if (null != serializationService) {
      substitute.present_list = serializationService.parseObject(substitute.getIntent().getStringExtra("present_list"), new com.alibaba.android.arouter.facade.model.TypeWrapper<List<Goods>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'present_list' in class 'GiftAddressActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
