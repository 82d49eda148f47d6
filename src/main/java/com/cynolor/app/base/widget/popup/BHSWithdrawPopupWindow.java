/*
 * Builds the bubble in code rather than from a layout: a white 12sp TextView with the given text
 * on a rounded, mostly opaque black background, added to the attach popup's container.
 */
package com.cynolor.app.base.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;

/**
 * Bubble next to a withdrawal's status telling why it failed.
 */
public class BHSWithdrawPopupWindow extends AttachPopupView {

    public BHSWithdrawPopupWindow(@NonNull Context context, String text) {
        super(context);
        // density turns dp into pixels: on a 3.0 screen the width cap is 660 px, the padding 30 by
        // 18 px and the corner 12 px.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A long reason wraps within this width instead of stretching the bubble across the
        // screen.
        textView.setMaxWidth((int) (220 * density));
        int h = (int) (10 * density);
        int v = (int) (6 * density);
        textView.setPadding(h, v, h, v);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.parseColor("#CC000000"));
        bubble.setCornerRadius(4 * density);
        textView.setBackground(bubble);
        attachPopupContainer.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
