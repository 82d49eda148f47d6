/*
 * Centered popup whose close icon dismisses it and whose confirm button runs the listener given at
 * construction.
 */
package com.cynolor.app.base.widget.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.cynolor.app.base.R;
import com.lxj.xpopup.core.CenterPopupView;

public class BHSGiftVipPopup extends CenterPopupView {
    private View.OnClickListener onclick;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bhs_gift_vip;
    }

    public BHSGiftVipPopup(@NonNull Context context, View.OnClickListener onclick) {
        super(context);
        this.onclick = onclick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The caller's listener is attached as is, so pressing confirm does not dismiss the popup
        // unless that listener does; a null listener leaves the button without a click handler.
        findViewById(R.id.btn_confirm).setOnClickListener(onclick);
    }

}
