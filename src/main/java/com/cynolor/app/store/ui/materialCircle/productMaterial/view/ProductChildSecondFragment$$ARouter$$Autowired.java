/*
 * Fills the @Autowired fields of ProductChildSecondFragment from its arguments bundle when inject
 * is called. The id and the two share strings are read directly. The video and image lists arrive
 * as serialized strings and are parsed into List<MaterialPhoto> only when ARouter provides a
 * SerializationService; otherwise an error is logged and both lists stay unset.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;

import java.util.List;

public class ProductChildSecondFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductChildSecondFragment substitute = (ProductChildSecondFragment)target;
    // getArguments() is used without a null check, so the fragment must have been given arguments.
    // A missing id reads as 0, and missing strings read as null.
    substitute.materialId = substitute.getArguments().getLong("BSNL_id");
    if (null != serializationService) {
      substitute.materialVideos = serializationService.parseObject(substitute.getArguments().getString("BSNL_videos"), new TypeWrapper<List<MaterialPhoto>>(){}.getType());
      substitute.materialPhotos = serializationService.parseObject(substitute.getArguments().getString("BSNL_images"), new TypeWrapper<List<MaterialPhoto>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the list fields in class 'ProductChildSecondFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.shareTitle = substitute.getArguments().getString("BSNL_title");
    substitute.sharePic = substitute.getArguments().getString("BSNL_share_pic");
  }
}
