/*
 * When ARouter injects a PublishActivity, copies the "ID" string extra from its launching intent
 * into publishId, which stays null if that extra is absent.
 */
package com.cynolor.app.store.ui.tabMaterial.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishActivity substitute = (PublishActivity)target;
    substitute.publishId = substitute.getIntent().getStringExtra("ID");
  }
}
