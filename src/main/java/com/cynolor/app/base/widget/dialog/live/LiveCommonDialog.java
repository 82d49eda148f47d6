/*
 * Shows a dialog that cannot be cancelled and has a cancel button and a confirm button, which can
 * be hidden. Each button closes the dialog and then tells an optional OnDialogClick listener. The
 * layout is inflated inside the constructor, so isShow has to be known at construction. The
 * listener can be set at any time before a tap, because the click handlers read the field only
 * when a button is clicked.
 */
package com.cynolor.app.base.widget.dialog.live;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LiveCommonDialog extends Dialog {

    private Context mContext;
    OnDialogClick onClickListener;
    /**
     * Read once in initView. True shows the confirm button; false sets it to GONE, which leaves
     * cancel as the only button.
     */
    private boolean isShow;


    public void setOnClickListener(OnDialogClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public LiveCommonDialog(Context context, boolean isShow) {
        this(context, R.style.CommonDialogStyle, R.layout.dialog_live_common,isShow);
    }

    /**
     * themeResId and layoutResId let callers change the style and the layout. Any layout passed
     * here must contain views with the ids tv_dialog_cancel and tv_dialog_agree, because initView
     * uses both directly.
     */
    public LiveCommonDialog(@NonNull Context context, @StyleRes int themeResId, int layoutResId,boolean isShow) {
        super(context, themeResId);
        mContext = context;
        // Assigned before initView runs, because initView reads it to set the confirm button's
        // visibility.
        this.isShow = isShow;
        initView(layoutResId);
    }


    private void initView(int layoutId) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, null, false);
        TextView tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView tv_dialog_agree = view.findViewById(R.id.tv_dialog_agree);
        tv_dialog_agree.setVisibility(isShow?View.VISIBLE:View.GONE);
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog is dismissed before the listener is called, so the callback runs with
                // the dialog already closing. With no listener set, a tap only closes the dialog.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tv_dialog_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onConfirmClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Back presses and taps outside the dialog do not close it. Only the two buttons, or a
        // direct dismiss() call, end it.
        setCancelable(false);
        setContentView(view);

    }

    public interface OnDialogClick {
        void onConfirmClick();

        void onCancelClick();
    }

}
