/*
 * Shows a bottom-styled prompt with a go-to-settings button and a close icon, and reports the
 * outcome to an OnDialogClick listener. The layout and handlers are set up in the constructor, so
 * the listener can be attached later, any time before the user acts. A dismiss listener reports
 * onAdClose when the dialog closes other than through a button. Each button clears that listener
 * before dismissing, so the button's own callback is the only report. Each click is sent to the
 * Sensors Data tracker after the dismiss.
 */
package com.cynolor.app.base.widget.dialog;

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

public class OpenNotifyDialog extends Dialog {

    private Context mContext;

    public interface OnDialogClick{
        void onAdClick();
        void onAdClose();

        boolean isCloseDialog();
    }
    ImageView imageView;
    OnDialogClick onClickListener;
    /**
     * Returns this typed as Dialog, so further calls chain only through Dialog methods.
     */
    public Dialog setOnClickListener(OnDialogClick listener){
        onClickListener = listener;
        return this;
    }

    public OpenNotifyDialog(Context context) {
        // Uses the bottom dialog style and the dialog_open_msg_notify layout by default.
        this(context, R.style.CommonBottomDialogStyle,R.layout.dialog_open_msg_notify);
    }

    public OpenNotifyDialog(@NonNull Context context, @StyleRes int themeResId, int resId) {
        super(context, themeResId);
        this.mContext = context;
        initView(resId);

    }

    private void initView(int resId) {
        // Inflating with a null parent ignores the root's layout_ attributes; setContentView comes
        // last, after the handlers are attached.
        View inflate = LayoutInflater.from(mContext).inflate(resId, null, false);
        inflate.findViewById(R.id.btn_go_set).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.onAdClick();
                }
                // Without the dismiss listener, a settings click yields onAdClick alone, with no
                // onAdClose after it.
                setOnDismissListener(null);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.onAdClose();
                }
                // Drops the dismiss listener first so onAdClose is reported only once.
                setOnDismissListener(null);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Fires for closes that neither button handles, such as the back key. It reads
        // onClickListener when the dismiss happens, so a listener attached after construction is
        // still called.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(onClickListener!=null){
                    onClickListener.onAdClose();
                }
            }
        });
        setContentView(inflate);
    }


}
