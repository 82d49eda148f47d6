/*
 * Attached popup that shows the pop_img_count layout on a transparent container, slides in from
 * the bottom and closes itself 5000 ms after being shown. Showing queues a delayed message whose
 * handler calls dismiss, and dismissing removes any pending message so no later dismiss fires.
 */
package com.cynolor.app.base.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.cynolor.app.base.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class ImgCountPopWindow extends AttachPopupView {
    public ImgCountPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_img_count;
    }
    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected void doAttach() {
        super.doAttach();
        attachPopupContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds this popup, so the delayed
     * dismiss runs on that thread.
     */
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
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Passing null removes every pending message and callback, cancelling the timed dismiss
        // when the popup closes early.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupImplView(), PopupAnimation.TranslateFromBottom);
    }
}
