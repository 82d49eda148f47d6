/*
 * Sets the fragment's id from the long stored under "BSNL_id" in its arguments. Bundle.getLong
 * gives 0 when the key is absent, and the arguments bundle must be present.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubCommerceSecondFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubCommerceSecondFragment substitute = (SubCommerceSecondFragment)target;
    substitute.id = substitute.getArguments().getLong("BSNL_id");
  }
}
