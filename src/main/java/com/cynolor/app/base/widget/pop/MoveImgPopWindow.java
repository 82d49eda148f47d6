/*
 * Partial-shadow popup that shows the pop_move_img layout and dismisses itself 3000 ms after being
 * shown. A delayed message to its Handler triggers the dismiss, and onDismiss removes pending
 * messages so a manual close leaves no timer running.
 */
package com.cynolor.app.base.widget.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.cynolor.app.base.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class MoveImgPopWindow extends PartShadowPopupView {

    public MoveImgPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_move_img;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onShow() {
        super.onShow();
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clearing all messages here stops the queued dismiss from firing after the popup has
        // already closed.
        handler.removeCallbacksAndMessages(null);
    }
}
