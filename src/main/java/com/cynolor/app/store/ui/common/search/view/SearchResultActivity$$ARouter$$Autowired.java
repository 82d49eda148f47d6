/*
 * Copies a SearchResultActivity's launch extras "keyWord", "isSelect" and "maxSelect" into its
 * fields when ARouter injects it, reading them from the Activity's own Intent.
 */
package com.cynolor.app.store.ui.common.search.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    substitute.keyWord = substitute.getIntent().getStringExtra("keyWord");
    // If the boolean or int extra is absent, the field keeps its current value. An absent
    // "keyWord" sets it to null.
    substitute.isSelect = substitute.getIntent().getBooleanExtra("isSelect", substitute.isSelect);
    substitute.maxSelect = substitute.getIntent().getIntExtra("maxSelect", substitute.maxSelect);
  }
}
