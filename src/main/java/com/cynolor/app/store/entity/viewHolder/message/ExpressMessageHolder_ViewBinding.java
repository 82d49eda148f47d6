package com.cynolor.app.store.entity.viewHolder.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class ExpressMessageHolder_ViewBinding implements Unbinder {
    private ExpressMessageHolder target;

    @UiThread
    public ExpressMessageHolder_ViewBinding(ExpressMessageHolder target, View source) {
        this.target = target;

        target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'mTvOrderTips'", TextView.class);
        target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
        target.mRlExpressInfo = Utils.findRequiredViewAsType(source, R.id.rl_express_info, "field 'mRlExpressInfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpressMessageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoodsImage = null;
        target.mTvTime = null;
        target.mTvOrderStatus = null;
        target.mTvOrderNum = null;
        target.mTvOrderTips = null;
        target.mRedPoint = null;
        target.mRlExpressInfo = null;
    }
}
