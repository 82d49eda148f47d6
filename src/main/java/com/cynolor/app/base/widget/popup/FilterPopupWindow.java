package com.cynolor.app.base.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cynolor.app.base.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * Search result filter panel under the tab bar: the goods source list (rec_type), the price range
 * (layout_price with et_min_price and et_max_price, hidden at first) and the btn_reset and
 * btn_submit buttons. The screen fills the list and handles the buttons.
 */
public class FilterPopupWindow extends PartShadowPopupView {

    public FilterPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_filter;
    }
}
