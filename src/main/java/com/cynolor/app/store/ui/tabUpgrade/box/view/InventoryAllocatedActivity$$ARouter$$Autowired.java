/*
 * Fills InventoryAllocatedActivity's routing fields from the intent that launched it when ARouter
 * injects into it. Each of the four ids is read as a string extra under its own key, and an absent
 * extra leaves that field null.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InventoryAllocatedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than this activity fails here with a ClassCastException.
    InventoryAllocatedActivity substitute = (InventoryAllocatedActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("BSNL_goods_id");
    substitute.skuCode = substitute.getIntent().getStringExtra("BSNL_sku_code");
    substitute.stockId = substitute.getIntent().getStringExtra("BSNL_stock_id");
    substitute.seriesId = substitute.getIntent().getStringExtra("BSNL_series_id");
  }
}
