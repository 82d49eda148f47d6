package com.cynolor.app.base.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cynolor.app.base.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * BHS search sort panel under the tab bar: the rg_parent choices rb_synthesize (checked at
 * first), rb_desc and rb_asc. The screen listens to the group.
 */
public class SynthesizePopupView extends PartShadowPopupView {

    public SynthesizePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_synthesize;
    }
}
