/*
 * When the router injects the fragment, this reads the "BSNL_id" long and "BSNL_title" string from
 * the fragment's arguments into its fields. A missing id becomes 0 and a missing title null. The
 * arguments bundle itself must be set, or the first read throws.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubProductMaterialFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubProductMaterialFragment substitute = (SubProductMaterialFragment)target;
    substitute.id = substitute.getArguments().getLong("BSNL_id");
    substitute.title = substitute.getArguments().getString("BSNL_title");
  }
}
