/*
 * Shows a QR code with a title and tips, and lets the user save the image. The image comes from
 * one of two places: Glide loads the url as an image address, or ImageUtils.QRCode encodes the url
 * text into a bitmap. An empty url shows a placeholder and makes the save button unclickable. Save
 * captures the ImageView's drawing cache as a bitmap and writes it through ImageUtils with the
 * host activity, then shows a success or failure toast.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.BXSensorsDataUpgrade;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class QRDialog extends Dialog {
    public QRDialog(Activity activity) {
        // Defaults to the bottom-sheet style and the upgrade layout.
        this(activity, R.style.CommonBottomDialogStyle, R.layout.dialog_upgrade_ref);
    }

    /**
     * The host activity has to be a BaseMVPActivity for saving to succeed, because the save
     * handler casts it.
     */
    public QRDialog(@NonNull Activity context, @StyleRes int themeResId, int  contentResId) {
        super(context, themeResId);
        activity = context;
        initView(contentResId);
    }

    private void initView(int  contentResId) {
        View view = LayoutInflater.from(activity).inflate(contentResId, null, false);
        qr = (ImageView) view.findViewById(R.id.iv_qr);
        tv_no_qr_tips = (TextView) view.findViewById(R.id.tv_no_qr_tips);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        iv_no_qr = view.findViewById(R.id.iv_no_qr);
        tv_save = (TextView) view.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Dismisses first. The capture below reads the ImageView directly rather than the
                // window.
                dismiss();

                try {
                    BXSensorsDataUpgrade.onSaveQRCode();
                    // The drawing cache exists only while enabled, so the bitmap is built between
                    // enabling and disabling it.
                    qr.setDrawingCacheEnabled(true);
                    Bitmap bitmap = Bitmap.createBitmap(qr.getDrawingCache());
                    qr.setDrawingCacheEnabled(false);
                    ImageUtils.save((BaseMVPActivity) activity,bitmap);
                    ToastUtils.showShort(R.string.save_succ);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(R.string.save_fail);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setContentView(view);
    }

    private ImageView qr;
    private View iv_no_qr;
    private TextView tv_save;
    private TextView tv_no_qr_tips;
    private TextView tv_title;
    private Activity activity;

    /**
     * An empty title keeps the layout's own title. useGlideLoadRes true treats url as an image
     * address; false encodes the url text itself as a QR code.
     */
    public void show(String title, String no_qr_tips, String url, boolean useGlideLoadRes) {
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if (TextUtils.isEmpty(url)) {
            qr.setVisibility(View.GONE);
            iv_no_qr.setVisibility(View.VISIBLE);
            // Turning off clicks and switching to the grey background marks save as unavailable
            // while there is no code.
            tv_save.setClickable(false);
            tv_save.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_dialog_unagree_p));
            tv_no_qr_tips.setText(R.string.no_upload_qr);
        } else {
            qr.setVisibility(View.VISIBLE);
            if (useGlideLoadRes){
                GlideApp.with(getContext()).load(url).into(qr);
            }else {
                qr.setImageBitmap(ImageUtils.QRCode.get(url));
            }

            iv_no_qr.setVisibility(View.GONE);
            tv_save.setClickable(true);
            tv_save.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_agree_yes));
            // Custom tips apply only when a url is present. With no url, the fixed no_upload_qr
            // text is always used.
            if (!TextUtils.isEmpty(no_qr_tips)){
                tv_no_qr_tips.setText(no_qr_tips);
            }
        }
        super.show();
    }

    @Override
    public final void show() {
        super.show();
    }
}
