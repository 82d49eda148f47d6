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

public class NewActHolder_ViewBinding implements Unbinder {
    private NewActHolder target;

    @UiThread
    public NewActHolder_ViewBinding(NewActHolder target, View source) {
        this.target = target;

        target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'mIvGoodsImage'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'mTvActTitle'", TextView.class);
        target.mTvActContent = Utils.findRequiredViewAsType(source, R.id.tv_act_content, "field 'mTvActContent'", TextView.class);
        target.mTvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'mTvSeeMore'", TextView.class);
        target.mRedPoint = Utils.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
        target.mRlNewAct = Utils.findRequiredViewAsType(source, R.id.rl_new_act, "field 'mRlNewAct'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewActHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGoodsImage = null;
        target.mTvTime = null;
        target.mTvActTitle = null;
        target.mTvActContent = null;
        target.mTvSeeMore = null;
        target.mRedPoint = null;
        target.mRlNewAct = null;
    }
}
