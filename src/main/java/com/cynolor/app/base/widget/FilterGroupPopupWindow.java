package com.cynolor.app.base.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cynolor.app.base.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * Panel under the material tabs with every tag of the group: the rv_sub_category list and the
 * iv_arrow_right button that folds it. The screen fills the list and handles the button.
 */
public class FilterGroupPopupWindow extends PartShadowPopupView {

    public FilterGroupPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_filter_group;
    }
}
