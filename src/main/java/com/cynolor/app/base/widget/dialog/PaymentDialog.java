/*
 * Shows a bottom dialog that reports which of three tapped images was chosen and tells the
 * listener whenever it closes. The constructors fall back to the default style and layout, then
 * inflate the layout at once. Each of the three image clicks passes a fixed position (0, 1 or 2)
 * to OnDialogClick.onClick. Any dismissal, including the close button, triggers onAdClose.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;

import com.cynolor.app.base.R;

public class PaymentDialog extends Dialog {

    public interface OnDialogClick {
        void onClick(int position);

        void onAdClose();
    }

    private String url;
    private Context mContext;
    /**
     * The click handlers read this field when a tap happens, so it can be set after construction.
     */
    OnDialogClick onClickListener;

    public PaymentDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle, R.layout.dialog_payment);
    }

    public PaymentDialog(Context context, int layout) {
        this(context, R.style.CommonBottomDialogStyle, layout);
    }

    public void setOnClickListener(OnDialogClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PaymentDialog(@NonNull Context context, @StyleRes int themeResId, int layout) {
        super(context, themeResId);
        mContext = context;
        // The layout is inflated here, so any layout passed in must contain iv_one, iv_two,
        // iv_three and iv_close, or findViewById returns null and the setup throws.
        initView(url, layout);
    }

    private void initView(String url, int layout) {
        View view = LayoutInflater.from(mContext).inflate(layout, null, false);
        view.findViewById(R.id.iv_one).setOnClickListener((View v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(0);
            }
        });
        view.findViewById(R.id.iv_two).setOnClickListener((View v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(1);
            }
        });
        view.findViewById(R.id.iv_three).setOnClickListener((View v) -> {
            if (onClickListener != null) {
                onClickListener.onClick(2);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener((View v) -> {
            this.dismiss();
        });
        // This runs on every dismissal, so onAdClose also follows the close button's dismiss()
        // call.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onClickListener != null)
                    onClickListener.onAdClose();
            }
        });
        setContentView(view);
    }
}
