/*
 * Shared handling of payment outcomes for the concrete pay classes, which supply only
 * getPayType(). Each outcome posts a PayResultBus on RxBus with a status code: 0 for success, -1
 * for failure and -2 for cancel. It then shows a toast made of the pay type plus a fixed suffix.
 * On success it first waits 300 ms, rereads two cached ints and opens either
 * InviteGroupBuyingActivity or the pay result route. Failure and cancel instead reset two
 * temporary cache entries.
 */
package com.cynolor.app.pay.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynolor.app.base.util.ArouterUtils;
import com.cynolor.app.base.util.cache.BsnlCacheSDK;
import com.cynolor.app.base.util.cache.BsnlCacheTemporarySDK;
import com.cynolor.app.frame.rx.RxBus;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.cynolor.app.store.entity.rxbus.PayResultBus;
import com.cynolor.app.store.ui.groupBuying.view.InviteGroupBuyingActivity;

public abstract class BasePay implements PayStatus {
    /**
     * Cached from-type; the value 25 sends a successful payment to InviteGroupBuyingActivity. Both
     * fields are loaded by onInit.
     */
    int fromType;
    int boxOrderType;

    /**
     * Channel name put in front of every toast text built below.
     */
    abstract String getPayType();

    public BasePay() {
        // The constructor calls the overridable onInit, so both fields already hold cached values
        // once construction finishes.
        onInit();
    }

    @Override
    public void onInit() {
        fromType = BsnlCacheSDK.getIntBySP("tag_cachefromtype");
        boxOrderType = BsnlCacheSDK.getIntBySP("tag_cacheBOX_ORDER_TYPE");
    }

    @Override
    public void onSuccess(Context context) {
        RxBus.getDefault().post(new PayResultBus(0));
        //sleep
        takeSleep();
        // Rereads the cache at payment time because subclasses keep one long-lived instance, so
        // values read at construction may be stale.
        onInit();
        // fromType 25 opens the group-buying invite screen with success flag 0. Any other value
        // opens /bixuan/pay_result through ArouterUtils, passing boxOrderType under
        // BSNL_box_order_type.
        if (fromType == 25) {
            Intent intent = new Intent(context, InviteGroupBuyingActivity.class);
            //成功
            intent.putExtra("tag_cachepay_success", 0);
            context.startActivity(intent);
        } else {
            //跳转支付结果页
            Bundle bundle = new Bundle();
            bundle.putInt("BSNL_box_order_type", boxOrderType);
            ArouterUtils.isVaildUrl(context, "/bixuan/pay_result", bundle);
        }
        ToastUtils.showShort(getOnSuccessToast());
    }


    @Override
    public void onFailed() {
        // Status -1 marks failure on the bus, against 0 for success and -2 for cancel.
        RxBus.getDefault().post(new PayResultBus(-1));
        //清除
        BsnlCacheTemporarySDK.put("tag_temporary_cachepayOrderType", 0);
        BsnlCacheTemporarySDK.put("tag_temporary_cachepay_tips", "");
        ToastUtils.showShort(getOnFailedToast());
    }

    @Override
    public void onCancel() {
        RxBus.getDefault().post(new PayResultBus(-2));
        //清除
        BsnlCacheTemporarySDK.put("tag_temporary_cachepayOrderType", 0);
        BsnlCacheTemporarySDK.put("tag_temporary_cachepay_tips", "");
        ToastUtils.showShort(getOnCancelToast());
    }

    @Override
    public String getOnSuccessToast() {
        return getPayType() + "支付成功";
    }

    @Override
    public String getOnFailedToast() {
        return getPayType() + "支付失败";
    }

    @Override
    public String getOnCancelToast() {
        return getPayType() + "支付取消";
    }

    public void takeSleep() {
        try {
            // Blocks the calling thread for 300 ms; an exception, such as an interrupt, is only
            // printed and the method returns normally.
            Thread.sleep(300);
            LogSDK.d("休眠一下吧");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
