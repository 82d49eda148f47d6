/*
 * Fills the activity's id from the launching intent's long extra under "BSNL_id", keeping the
 * field's current value as the default when the extra is absent.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommerceAcademyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommerceAcademyActivity substitute = (CommerceAcademyActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("BSNL_id", substitute.id);
  }
}
