/*
 * Copies launch extras onto a SearchActivity when ARouter injection runs: "is_search_key" falls
 * back to the field's current value when the extra is absent, and "from_result_key" becomes null
 * when absent.
 */
package com.cynolor.app.store.ui.common.search.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SearchActivity, or the cast throws ClassCastException.
    SearchActivity substitute = (SearchActivity)target;
    substitute.is_search_key = substitute.getIntent().getBooleanExtra("is_search_key", substitute.is_search_key);
    substitute.from_result_key = substitute.getIntent().getStringExtra("from_result_key");
  }
}
