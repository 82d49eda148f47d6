/*
 * Copies the "userId" string extra of a PersonDetailsActivity's launching intent into its userId
 * field when the router injects it; a missing extra leaves the field null.
 */
package com.cynolor.app.store.ui.tabMaterial.view.person;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PersonDetailsActivity, or this cast throws ClassCastException.
    PersonDetailsActivity substitute = (PersonDetailsActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");

  }
}
