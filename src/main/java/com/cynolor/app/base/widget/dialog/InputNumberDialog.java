/*
 * Shows a centered dialog where the user types a whole number and reports it through
 * NumberInputListener. Callers set the listener and an optional maximum length, then show the
 * dialog. onCreate inflates the layout, binds the views, sizes the window and wires both buttons.
 * Submit passes getNumber() to the listener only when the field has text, and both buttons hide
 * the keyboard and dismiss.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.base.R2;
import com.cynolor.app.base.util.KeyboardUtils;
import com.cynolor.app.frame.utils.DisplayUtils;

public class InputNumberDialog extends Dialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.editText)
    EditText editText;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;
    /**
     * Optional; when null, submit still dismisses but reports nothing.
     */
    private NumberInputListener numberInputListener;
    private Context context;
    private int maxLength;

    public void setNumberInputListener(NumberInputListener numberInputListener) {
        this.numberInputListener = numberInputListener;
    }
    public InputNumberDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    public InputNumberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown; later calls leave
     * the filter unchanged.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    protected InputNumberDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_input_number, null, false);
        setContentView(rootView);
        // The annotated fields stay null until this bind runs with rootView as the search root.
        ButterKnife.bind(this, rootView);
        // Must follow setContentView so rootView has layout params to cast and adjust.
        setDialogAttr();
        setCanceledOnTouchOutside(false);
        KeyboardUtils.showSoftInput(editText);
        // The no-argument DigitsKeyListener takes key input of the digits 0-9 only, with no sign
        // or decimal point.
        editText.setKeyListener(new DigitsKeyListener());
        tvSubmit.setOnClickListener(v -> {
            // Empty input skips the listener but still dismisses, so the caller sees the same
            // result as a cancel.
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                if (numberInputListener != null) {
                    numberInputListener.onNumberInputListener(getNumber());
                }
            }
            dismissAndClose();
        });
        tvCancel.setOnClickListener(v -> {
            dismissAndClose();
        });
        // Zero or negative keeps the layout's own filters; setFilters replaces them, so maxLength
        // 4 stops typing at 9999.
        if(maxLength>0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Parses the current text as a decimal int. Leading zeros are accepted, so 007 gives 7. Text
     * that does not parse, such as an empty field or 9999999999, which is above 2147483647, falls
     * through to Integer.MAX_VALUE.
     */
    public int getNumber(){
        try {
            return Integer.parseInt(editText.getText().toString());
        }catch (NumberFormatException e){
        }
        return Integer.MAX_VALUE;
    }
    /**
     * Hides the keyboard before dismissing, while editText is still attached.
     */
    private void dismissAndClose() {
        KeyboardUtils.closeKeyboard(editText);
        dismiss();
    }

    /**
     * Gives the content a 36dp margin on each side inside a full-width, content-height window
     * centered on screen.
     */
    private void setDialogAttr() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        layoutParams.rightMargin = DisplayUtils.dip2px(context, 36);
        layoutParams.leftMargin = DisplayUtils.dip2px(context, 36);
        rootView.setLayoutParams(layoutParams);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }

    public interface NumberInputListener {
        void onNumberInputListener(int num);
    }
}
