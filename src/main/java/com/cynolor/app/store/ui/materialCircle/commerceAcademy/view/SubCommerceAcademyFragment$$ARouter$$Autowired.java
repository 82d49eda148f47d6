/*
 * Restores the fragment's child category list from the arguments string under
 * "BSNL_child_category". It parses that string into a List of MaterialTab with the app's
 * SerializationService.
 */
package com.cynolor.app.store.ui.materialCircle.commerceAcademy.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.store.entity.MaterialTab;

import java.util.List;

public class SubCommerceAcademyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubCommerceAcademyFragment substitute = (SubCommerceAcademyFragment)target;
    // Without a registered SerializationService, the field is left as it was and only an error is
    // logged.
    if (null != serializationService) {
      substitute.childCategory = serializationService.parseObject(substitute.getArguments().getString("BSNL_child_category"), new TypeWrapper<List<MaterialTab>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'childCategory' in class 'SubCommerceAcademyFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
