/*
 * When the router injects the activity, this copies the "BSNL_id" long extra from the launching
 * intent into ProductMaterialActivity.id. If the extra is absent, the field keeps its current
 * value, 0 by default.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductMaterialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductMaterialActivity substitute = (ProductMaterialActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("BSNL_id", substitute.id);
  }
}
