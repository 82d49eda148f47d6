/*
 * Fills MaterialDetailsActivity's routed fields from its launch intent: "id" as a string extra,
 * and "isMyMaterial" as a boolean that keeps the field's current value when the extra is absent.
 * The activity runs it through ARouter.inject in getIntent.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaterialDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaterialDetailsActivity substitute = (MaterialDetailsActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.isMyMaterial = substitute.getIntent().getBooleanExtra("isMyMaterial", substitute.isMyMaterial);
  }
}
