/*
 * Model that gets box cart detail by delegating to BoxCarUtils with the caller's isHome flag and a
 * fixed true as the second flag.
 */
package com.cynolor.app.box.model;

import com.cynolor.app.box.bean.BoxGoods;
import com.cynolor.app.box.contract.IBoxBottomContract;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class BoxBottomModel extends BaseModel implements IBoxBottomContract.Model {
    @Override
    public Observable<BaseHttpResult<List<BoxGoods>>> getBoxCartDetail(boolean isHome) {
        // BoxShoppingCarModel.getData passes false for this second flag instead.
        return BoxCarUtils.getBoxCartDetail(isHome, true);
    }
}
