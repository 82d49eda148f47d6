/*
 * Copies route arguments from the fragment's arguments Bundle into ProductDescriptionFragment's
 * fields when ARouter.getInstance().inject is called on it. Plain values and the LinkObject are
 * read directly by key. The two list fields arrive as serialized strings and are parsed only when
 * a SerializationService can be found.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cynolor.app.store.ui.tabFind.entity.LinkObject;
import com.cynolor.app.store.ui.tabFind.entity.MaterialPhoto;

import java.util.List;

public class ProductDescriptionFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call; it is null when no SerializationService
    // implementation is registered with ARouter.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductDescriptionFragment substitute = (ProductDescriptionFragment)target;
    // Requires a non-null arguments Bundle; getLong yields 0 when the key is absent.
    substitute.materialId = substitute.getArguments().getLong("BSNL_id");
    if (null != serializationService) {
      // TypeWrapper carries the full parameterized List<MaterialPhoto> type to the parser, not
      // just the raw List.
      substitute.materialPhotos = serializationService.parseObject(substitute.getArguments().getString("BSNL_images"), new TypeWrapper<List<MaterialPhoto>>(){}.getType());
    } else {
      // Without the service the field keeps its previous value and only an error is logged.
      Log.e("ARouter::", "You want automatic inject the field 'materialPhotos' in class 'ProductDescriptionFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    if (null != serializationService) {
      substitute.materialPhotoDowns = serializationService.parseObject(substitute.getArguments().getString("BSNL_images_down"), new TypeWrapper<List<String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'materialPhotoDowns' in class 'ProductDescriptionFragment' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.linkObject = (LinkObject) substitute.getArguments().getParcelable("BSNL_link_object");
    substitute.content = substitute.getArguments().getString("BSNL_value");
    substitute.shareTitle = substitute.getArguments().getString("BSNL_title");
    substitute.sharePic = substitute.getArguments().getString("BSNL_share_pic");
  }
}
