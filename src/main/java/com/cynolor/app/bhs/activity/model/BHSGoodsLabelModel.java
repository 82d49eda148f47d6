/*
 * Model for the goods-label screen that forwards two independent lookups, banners by position and
 * categories by platform, to the BHS service and returns each Observable for the caller to
 * subscribe to.
 */
package com.cynolor.app.bhs.activity.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.bhs.activity.contract.IBHSGoodsLabelContract;
import com.cynolor.app.bhs.entity.BHSCategory;
import com.cynolor.app.bhs.entity.BHSGoods;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public class BHSGoodsLabelModel extends BaseModel implements IBHSGoodsLabelContract.Model {
    @Override
    public Observable<BaseHttpResult<List<BHSGoods>>> getBannerList(String position) {
        return RetrofitUtils.getBHSService().getBannerList(position);
    }

    @Override
    public Observable<BaseHttpResult<List<BHSCategory>>> getCategoryList(String platform) {
        return RetrofitUtils.getBHSService().getCategoryList(platform);
    }
}
