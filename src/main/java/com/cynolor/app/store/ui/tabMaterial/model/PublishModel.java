/*
 * Loads a material for editing and the tags offered when publishing, and submits a publish
 * request. Before it submits, publish converts any store Goods on the bean into MaterialGoods with
 * MaterialConvertUtils. It then clears the original goods and stores the converted list, so the
 * bean passed in is changed in place before RequestBodyUtils.change turns it into the request
 * body.
 */
package com.cynolor.app.store.ui.tabMaterial.model;

import android.text.TextUtils;

import com.cynolor.app.base.api.net.RequestBodyUtils;
import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.resp.goods.Goods;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialBean;
import com.cynolor.app.store.ui.tabMaterial.bean.MaterialGoods;
import com.cynolor.app.store.ui.tabMaterial.bean.classify.MaterialClassify;
import com.cynolor.app.store.ui.tabMaterial.bean.publish.PublishBean;
import com.cynolor.app.store.ui.tabMaterial.contract.IPublishContract;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PublishModel extends BaseModel implements IPublishContract.Model {
    @Override
    public Observable<BaseHttpResult<MaterialBean>> getDetail(String id) {
        return RetrofitUtils.getMaterialService().getMaterialDetail(id);
    }

    @Override
    public Observable<BaseHttpResult> publish(PublishBean bean) {
        // When getGoods() is null this list stays unused and the bean's existing publish goods are
        // left as they were.
        List<MaterialGoods> list = new ArrayList<>();
        if (bean.getGoods() != null) {
            // Each item is converted in order, so the converted list keeps the same order and size
            // as the original goods.
            for (Goods goods : bean.getGoods()) {
                list.add(MaterialConvertUtils.convert(goods));
            }
            // Goods is cleared so that only the converted list remains on the bean that becomes
            // the body.
            bean.setGoods(null);
            bean.setPulishGoods(list);
        }

        if (TextUtils.isEmpty(bean.getId())) {
            return RetrofitUtils.getMaterialService().publishMaterial(RequestBodyUtils.change(bean));
        } else {
            return RetrofitUtils.getMaterialService().publishMaterial(RequestBodyUtils.change(bean));
        }
    }

    @Override
    public Observable<BaseHttpResult<List<MaterialClassify>>> getPublishTag() {
        return RetrofitUtils.getMaterialService().getPublishTag();
    }
}
