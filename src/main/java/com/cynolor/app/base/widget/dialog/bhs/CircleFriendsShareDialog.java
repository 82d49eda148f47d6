/*
 * Shows a bottom-style dialog whose title and confirm label are chosen by an integer flag. Cancel
 * just closes it, while confirm notifies a caller-supplied callback before closing. The
 * constructor builds the whole view at once, so mFlag must be stored before initView runs. Both
 * clicks are reported to the Sensors Data auto-tracker after the dialog is dismissed.
 */
package com.cynolor.app.base.widget.dialog.bhs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CircleFriendsShareDialog extends Dialog {
    private Context mContext;
    /**
     * Optional; when null, confirm only closes the dialog.
     */
    OnDialogClick onClickListener;
    /**
     * Only 0 and 1 change the texts; any other value keeps whatever the layout defines.
     */
    private int mFlag;

    public interface OnDialogClick {
        void onConfirm();
    }

    /**
     * Can be set any time before the confirm click, because the listener is read only when the
     * click happens.
     */
    public void setOnClickListener(OnDialogClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CircleFriendsShareDialog(Context context, int flag) {
        this(context, flag, R.style.CommonBottomDialogStyle, R.layout.dialog_bhs_circle_friend_share);
    }

    /**
     * checkedItem is passed straight to the inflater, so it must be a layout resource that holds
     * tv_title, tv_confirm and tv_cancel views.
     */
    public CircleFriendsShareDialog(@NonNull Context context, int flag, @StyleRes int themeResId, int checkedItem) {
        super(context, themeResId);
        mContext = context;
        mFlag = flag;
        initView(checkedItem);
    }

    private void initView(int checkedItem) {
        final View view = LayoutInflater.from(mContext).inflate(checkedItem, null, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        switch (mFlag) {
            case 0:
                tv_title.setText("去好友分享");
                tv_confirm.setText("打开微信好友");
                break;
            case 1:
                tv_title.setText("去朋友圈分享");
                tv_confirm.setText("打开朋友圈");
                break;
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before dismiss, so it is called while the dialog is still
                // showing.
                if (onClickListener != null) {
                    onClickListener.onConfirm();
                }
                // Removing the dismiss listener here means the confirm path closes without running
                // the listener installed below.
                setOnDismissListener(null);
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
        // Comes last, so all click wiring is in place before the view becomes the dialog's
        // content.
        setContentView(view);
    }
}
