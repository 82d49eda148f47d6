/*
 * Copies the long arguments stored under "BSNL_id" and "BSNL_pid" in a SubApproachFragment's
 * argument bundle into its id and pid fields whenever ARouter injects that fragment.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubApproachFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubApproachFragment substitute = (SubApproachFragment)target;
    substitute.id = substitute.getArguments().getLong("BSNL_id");
    substitute.pid = substitute.getArguments().getLong("BSNL_pid");
  }
}
