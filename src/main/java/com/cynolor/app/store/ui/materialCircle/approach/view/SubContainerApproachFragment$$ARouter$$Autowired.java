/*
 * Fills a SubContainerApproachFragment's fields from its argument bundle during ARouter injection.
 * pid comes from the long "BSNL_pid" argument. childCategory comes from parsing the
 * "BSNL_child_category" string as a List<MaterialTab> through the SerializationService that
 * ARouter returns.
 */
package com.cynolor.app.store.ui.materialCircle.approach.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.store.entity.MaterialTab;

import java.util.List;

public class SubContainerApproachFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubContainerApproachFragment substitute = (SubContainerApproachFragment)target;
    // With no SerializationService registered, childCategory stays unset and only an error is
    // logged, while pid is still read.
    if (null != serializationService) {
      substitute.childCategory = serializationService.parseObject(substitute.getArguments().getString("BSNL_child_category"), new TypeWrapper<List<MaterialTab>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'childCategory' in class 'SubContainerApproachFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.pid = substitute.getArguments().getLong("BSNL_pid");
  }
}
