package com.cynolor.app.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.box.bean.BoxMarkupGoods;
import com.cynolor.app.box.bean.IBoxType;
import com.cynolor.app.box.contract.IMarkupGoodsContract;
import com.cynolor.app.box.utils.BoxCarUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MarkupGoodsModel extends BaseModel implements IMarkupGoodsContract.Model {

    @Override
    public Observable<BaseHttpResult<List<BoxMarkupGoods>>> getData(String bonusGiftId, int type) {
        return RetrofitUtils.getStoreService().getMarkupGoods(bonusGiftId, type);
    }

    /**
     * num is sent as given, and 261 is passed on every call whatever the other arguments are.
     */
    @Override
    public Observable<BaseHttpResult> addShoppingCar(String bonusGiftId, String goodsId, final int num, String packageId, String skuCode, @IBoxType.IBoxMarkupSource int source, String parentBoxId) {


        return RetrofitUtils.getStoreService().editBoxGoodsNum(bonusGiftId, goodsId, num, packageId, skuCode, 261, source, parentBoxId);
    }

    /**
     * parentBoxId must be non-null. boxAdditionalId is sent as a one-element JSON array, for example
     * ["42"]. It goes in the second slot when parentBoxId matches the gift id, otherwise in the
     * third. The first argument is always the gift id.
     */
    @Override
    public Observable<BaseHttpResult> cancelSelect(String parentBoxId, String boxAdditionalId) {
        List<String> list = new ArrayList<>();
        list.add(boxAdditionalId);
        if (parentBoxId.equals(BoxCarUtils.getBoxGiftBean().getBonusGiftId())) {
            return RetrofitUtils.getStoreService().removeBoxGoodsNum(BoxCarUtils.getBoxGiftBean().getBonusGiftId(), new Gson().toJson(list), null);
        } else {
            return RetrofitUtils.getStoreService().removeBoxGoodsNum(BoxCarUtils.getBoxGiftBean().getBonusGiftId(), null, new Gson().toJson(list));
        }


    }
}
