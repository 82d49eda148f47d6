/*
 * Builds the dialog in code: a vertical translucent black panel, at least 100dp square, holds an
 * indeterminate 40dp ProgressBar and, below it, a message TextView. A TextWatcher on that TextView
 * shows it only while its text is non-empty, so callers find it by id, set or clear text, and the
 * panel grows or shrinks to match. The window background is transparent and not dimmed, so the
 * screen behind stays fully visible around the panel.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The screens' request-in-progress dialog: a spinner on a dark rounded panel. A message set on
 * the TextView with id android.R.id.message shows under the spinner.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth((int) (100 * density));
        panel.setMinimumHeight((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        panel.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        panel.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        final TextView message = new TextView(context);
        // The framework id lets callers reach the message with findViewById without a field on
        // this class.
        message.setId(android.R.id.message);
        message.setTextColor(Color.WHITE);
        // Plain setTextSize takes scaled pixels.
        message.setTextSize(14);
        message.setGravity(Gravity.CENTER);
        // Starts hidden so a dialog without a message shows only the spinner.
        message.setVisibility(View.GONE);
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or null text hides the view with GONE, freeing its space; any text shows
                // it.
                message.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (12 * density);
        panel.addView(message, messageParams);

        setContentView(panel);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }
}
