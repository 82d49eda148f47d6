/*
 * Shows download progress in a dialog built in code: a 60dp CircleProgressView centred in a
 * translucent black rounded panel. The window background is made transparent so only the panel
 * shows. Callers push progress through setCircleProgress while it is showing.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;

import com.cynolor.app.base.widget.progressView.CircleProgressView;

/**
 * Download progress dialog: a round percentage indicator on a dark rounded panel. It can't be
 * dismissed by touching outside.
 */
public class DownLoadingDialog extends Dialog {

    private final CircleProgressView progressView;

    public DownLoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, which the framework requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        progressView = new CircleProgressView(context);
        int size = (int) (60 * density);
        panel.addView(progressView, new LinearLayout.LayoutParams(size, size));

        setContentView(panel);
        // Only outside touches are blocked; the Back key can still cancel, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * @param progress percent done, 0 to 100
     */
    public void setCircleProgress(int progress) {
        progressView.setProgress(progress);
    }
}
