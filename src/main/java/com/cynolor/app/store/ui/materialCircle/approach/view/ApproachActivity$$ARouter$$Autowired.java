/*
 * Copies intent extras into ApproachActivity's fields when ARouter injects it.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApproachActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApproachActivity substitute = (ApproachActivity)target;
    // The current field value serves as the default, so a missing extra leaves id unchanged.
    substitute.id = substitute.getIntent().getLongExtra("BSNL_id", substitute.id);
    // getStringExtra returns null when the extra is absent, so title can be null.
    substitute.title = substitute.getIntent().getStringExtra("BSNL_title");
  }
}
