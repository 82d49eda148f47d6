/*
 * Shows a bottom-style dialog with a confirm button and a close icon. Confirm hands a URL and a
 * success flag, stored earlier through setParameter, to a caller-supplied callback. Callers should
 * call setParameter and setOnClickListener before the user taps confirm, because both are read
 * only at click time. The close icon and any other dismissal close the dialog without notifying
 * the callback.
 */
package com.cynolor.app.base.widget.dialog.bhs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cynolor.app.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PurchaseAuthorizationDialog extends Dialog {
    private Context mContext;
    /**
     * Null until setParameter runs, so an early confirm passes null and false.
     */
    private String mUrl;
    private boolean mSuccess;
    OnDialogClick onClickListener;

    public interface OnDialogClick {
        void onConfirm(String mUrl, boolean mSuccess);
    }

    public void setOnClickListener(OnDialogClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public PurchaseAuthorizationDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle, R.layout.dialog_bhs_purchase_authorization);
    }

    /**
     * checkedItem is inflated as the layout and must contain tv_confirm, iv_close and iv_ad.
     */
    public PurchaseAuthorizationDialog(@NonNull Context context, @StyleRes int themeResId, int checkedItem) {
        super(context, themeResId);
        mContext = context;
        initView(checkedItem);
    }

    private void initView(int checkedItem) {
        final View view = LayoutInflater.from(mContext).inflate(checkedItem, null, false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Passes the values current at click time, so a later setParameter call
                    // changes what the callback receives.
                    onClickListener.onConfirm(mUrl, mSuccess);
                }
                // Clearing the dismiss listener first keeps the listener set below from running on
                // the confirm path.
                setOnDismissListener(null);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        // Stored in a package-private field, so the iv_ad view can be reached from the same
        // package after construction.
        imageView = view.findViewById(R.id.iv_ad);
        setContentView(view);
    }

    ImageView imageView;

    /**
     * Only stores the values; nothing on screen changes.
     */
    public void setParameter(String mUrl, boolean mSuccess) {
        this.mUrl = mUrl;
        this.mSuccess = mSuccess;
    }
}
