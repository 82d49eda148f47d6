package com.cynolor.app.store.ui.fullpresent.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.ui.fullpresent.bean.present.FullPresentBean;
import com.cynolor.app.store.ui.fullpresent.contract.IPresentGoodsContract;

import io.reactivex.Observable;

public class PresentGoodsModel extends BaseModel implements IPresentGoodsContract.Model {

    @Override
    public Observable<BaseHttpResult<FullPresentBean>> getData(String associationId, String goodsPackageId, int goodsPackageType) {
        // This calls the three-argument overload of getFullPresentGoods. It is keyed by association,
        // goods package and package type rather than by an activity id.
        return RetrofitUtils.getStoreService().getFullPresentGoods(associationId,goodsPackageId,goodsPackageType);
    }
}
