package com.cynolor.app.base.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cynolor.app.base.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * BHS search filter panel under the tab bar: the price range (et_min_price, et_max_price) with
 * tv_reset and tv_confirm. The screen handles the buttons.
 */
public class BHSFilterPopupWindow extends PartShadowPopupView {

    public BHSFilterPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_bhs_filter;
    }
}
