/*
 * Submits a stock application and loads the approver an application goes to. applyStock unpacks an
 * ApplyStockBody into separate request fields, while getApplyParent takes no arguments.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.model;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.frame.mvp.BaseModel;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.requ.ApplyStockBody;
import com.cynolor.app.store.ui.tabUpgrade.box.contract.IConfirmSubscriptionContract;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.ApproveInfo;
import com.cynolor.app.store.ui.tabUpgrade.box.entity.SubscribeGoodsInfo;
import com.google.gson.Gson;

import io.reactivex.Observable;

/**
 * 确认订货
 */

public class ConfirmSubscriptionModel extends BaseModel implements IConfirmSubscriptionContract.Model {

    @Override
    public Observable<BaseHttpResult<SubscribeGoodsInfo>> applyStock(ApplyStockBody bean) {
        // Every field is read directly from bean, so a null bean throws NullPointerException
        // before any request is built. Only the goods list is turned into a JSON string, using
        // Gson's default settings; the other fields go as they are.
        return RetrofitUtils.getStoreService().applyStock(bean.approval_user_id, bean.approval_mobile, bean.approval_nickname,
                bean.approval_real_name, bean.goods_total_amt, bean.pay_total_amt, bean.postage,
                bean.apply_remark, new Gson().toJson(bean.box_apply_goods_dtos_json));
    }

    @Override
    public Observable<BaseHttpResult<ApproveInfo>> getApplyParent() {
        return RetrofitUtils.getStoreService().getApplyParent();
    }
}
