/*
 * Callback base class whose add-to-cart and buy hooks are both empty, so callers override only the
 * hooks they need.
 */
package com.cynolor.app.base.widget.dialog.packages;

import com.cynolor.app.store.entity.resp.goods.Goods;

import java.util.List;

public class OnPackageClickListener {

    /**
     * 加入购物车
     */
    public void onClickAddCar(Goods selectPackage, List<Goods> photos, List<Goods> pack_photos, int totalShow) {

    }

    public void onClickBuy(Goods selectPackage, List<Goods> photos, List<Goods> pack_photos, int totalShow) {

    }

}
