package com.cynolor.app.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout with Builder. While it shows, the activity behind is dimmed
 * unless setBackAlpha(false); on dismiss the dim is lifted and the DialogStatusListener's hide is
 * called.
 */
public class CommonPopupWindow {

    private static final float DIM_ALPHA = 0.5f;

    public PopupWindow mPopupWindow;
    private final Context context;
    private final View contentView;
    private final boolean backAlpha;
    private DialogStatusListener listener;

    private CommonPopupWindow(Builder builder) {
        this.context = builder.context;
        this.backAlpha = builder.backAlpha;
        contentView = LayoutInflater.from(context).inflate(builder.layoutResId, null, false);
        mPopupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focusable);
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        // A background is needed for touches outside to reach the window's dismiss handling.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(builder.outSideCancel);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                if (listener != null) {
                    listener.hide(true);
                }
            }
        });
    }

    public View getView() {
        return contentView;
    }

    public View getItemView(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * Shows the popup in the window of parent, placed by gravity and offset by x and y pixels.
     */
    public void showAsLaction(View parent, int gravity, int x, int y) {
        if (parent == null || mPopupWindow.isShowing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (backAlpha) {
            setWindowAlpha(DIM_ALPHA);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Hides the soft keyboard that view opened, so it doesn't cover the popup.
     */
    public void showWith(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setListener(DialogStatusListener listener) {
        this.listener = listener;
    }

    private void setWindowAlpha(float alpha) {
        if (!backAlpha || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * hide is called when the popup closes; the pay popups also report the steps of an outside
     * payment through clickMicPay and preClickMicPay.
     */
    public interface DialogStatusListener {
        void hide(boolean hide);

        void clickMicPay();

        void preClickMicPay();
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable = true;
        private boolean outSideCancel = true;
        private boolean backAlpha = true;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        /**
         * false keeps the activity behind at full brightness.
         */
        public Builder setBackAlpha(boolean backAlpha) {
            this.backAlpha = backAlpha;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow builder() {
            return new CommonPopupWindow(this);
        }
    }
}
