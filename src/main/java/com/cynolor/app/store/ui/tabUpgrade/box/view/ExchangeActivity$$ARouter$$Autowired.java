/*
 * Injector ARouter calls for ExchangeActivity; it copies the launching intent's BSNL_series_id
 * string extra into seriesId.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExchangeActivity substitute = (ExchangeActivity)target;
    // getStringExtra yields null when the extra is absent, leaving seriesId null.
    substitute.seriesId = substitute.getIntent().getStringExtra("BSNL_series_id");
  }
}
