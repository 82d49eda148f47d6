/*
 * Copies the stock id and series id string extras from the launching intent into the inventory
 * detail activity's fields when ARouter injection runs. inject casts its target to that activity,
 * so it fails for any other object.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InventoryDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InventoryDetailActivity substitute = (InventoryDetailActivity)target;
    substitute.stockId = substitute.getIntent().getStringExtra("BSNL_stock_id");
    substitute.seriesId = substitute.getIntent().getStringExtra("BSNL_series_id");
  }
}
