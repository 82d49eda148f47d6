/*
 * Model that offers cart contents two ways: fetched through BoxCarUtils, or taken from the list
 * BoxCarUtils already holds and wrapped as a result.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.contract.IBoxShoppingCarContract;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class BoxShoppingCarModel extends BaseModel implements IBoxShoppingCarContract.Model {
    @Override
    public Observable<BaseHttpResult<List<BoxGoods>>> getData() {
        // Both flags are false, unlike BoxBottomModel, which passes isHome and true.
        return BoxCarUtils.getBoxCartDetail(false, false);
    }

    @Override
    public Observable<BaseHttpResult<List<BoxGoods>>> getLocalData() {
        // No network call is made. The held list is placed in a result with code 0, and
        // Observable.just emits it once and then completes.
        BaseHttpResult<List<BoxGoods>> result = new BaseHttpResult<>();
        result.code = 0;
        result.setData(BoxCarUtils.getList());
        return Observable.just(result);
    }

}
