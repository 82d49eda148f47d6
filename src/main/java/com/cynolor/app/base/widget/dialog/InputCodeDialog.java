/*
 * Dialog that asks for a numeric code. The views are inflated and bound in onCreate, so they exist
 * only after the dialog is first shown. Submit passes the parsed number to the NumberInputListener
 * when the field is not empty, and both submit and close hide the keyboard before dismissing.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.KeyboardUtils;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class InputCodeDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Context context;
    private View rootView;
    private NumberInputListener numberInputListener;

    public void setNumberInputListener(NumberInputListener numberInputListener) {
        this.numberInputListener = numberInputListener;
    }

    /**
     * Uses the BaseDialog theme; the other constructors let callers choose the theme or the cancel
     * behaviour.
     */
    public InputCodeDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    public InputCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected InputCodeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_input_code, null, false);
        setContentView(rootView);
        // Binding has to follow inflation, and every later step uses the bound views.
        ButterKnife.bind(this, rootView);
        // setDialogAttr reads the root's layout params, which exist only once setContentView has
        // attached the inflated root to the window.
        setDialogAttr();
        // Outside taps do not close the dialog, but the back key still can, because cancelable
        // keeps its default of true.
        setCanceledOnTouchOutside(false);

        KeyboardUtils.showSoftInput(editText);
        // The no-argument DigitsKeyListener accepts only the digits 0–9, with no sign and no
        // decimal point.
        editText.setKeyListener(new DigitsKeyListener());

        tvSubmit.setOnClickListener(v -> {
            // An empty field skips the listener, and the dialog closes either way.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                if (numberInputListener != null)
                    numberInputListener.onNumberInputListener(getNumber());
            }
            dismissAndClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mIvClose.setOnClickListener(v -> {
            dismissAndClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Text outside int range, such as "9999999999", makes parseInt throw, and Integer.MAX_VALUE is
     * returned instead; an empty field gives the same result.
     */
    public int getNumber() {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Closes the keyboard through editText before the dialog window goes away.
     */
    private void dismissAndClose() {
        KeyboardUtils.closeKeyboard(editText);
        dismiss();
    }

    private void setDialogAttr() {
        // The cast holds because the window's content frame gives its child FrameLayout params,
        // which are MarginLayoutParams. A 36dp margin on both sides insets the card inside the
        // full-width window.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        lp.rightMargin = DisplayUtils.dip2px(context, 36);
        lp.leftMargin = DisplayUtils.dip2px(context, 36);
        rootView.setLayoutParams(lp);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        p.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(p);
    }

    public interface NumberInputListener {
        void onNumberInputListener(int num);
    }
}
