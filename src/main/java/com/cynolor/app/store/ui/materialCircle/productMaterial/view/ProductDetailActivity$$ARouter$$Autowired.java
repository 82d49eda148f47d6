/*
 * Copies the material id, title and share picture from the launching Intent's extras into
 * ProductDetailActivity's fields during ARouter inject.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    // The current field value serves as the default, so a missing extra leaves materialId
    // unchanged instead of zeroing it.
    substitute.materialId = substitute.getIntent().getLongExtra("BSNL_id", substitute.materialId);
    substitute.title = substitute.getIntent().getStringExtra("BSNL_title");
    substitute.sharePic = substitute.getIntent().getStringExtra("BSNL_share_pic");
  }
}
