/*
 * Copies the launch Intent's extras into a CommodityMaterialDetailActivity when ARouter injection
 * runs. If the id extra is absent, the id keeps its current field value. If the title or
 * share-picture extras are missing, those fields become null.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommodityMaterialDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommodityMaterialDetailActivity substitute = (CommodityMaterialDetailActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("BSNL_id", substitute.id);
    substitute.title = substitute.getIntent().getStringExtra("BSNL_title");
    substitute.sharePic = substitute.getIntent().getStringExtra("BSNL_share_pic");
  }
}
