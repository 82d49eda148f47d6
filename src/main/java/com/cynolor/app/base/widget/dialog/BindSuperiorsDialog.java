/*
 * Shows a confirmation card with a head image, nickname and phone number, and picks the tip and
 * main button text from mIsBind. onCreate builds everything from the values given to the
 * constructor. The main button only calls the PhoneListener and leaves closing to it, while the
 * cancel button dismisses. Touches outside the dialog never close it.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynolor.app.base.R;
import com.cynolor.app.frame.glide.GlideApp;
import com.cynolor.app.frame.utils.DisplayUtils;
import com.cynolor.app.sdks.glide.BsnlGlideUtil;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BindSuperiorsDialog extends Dialog {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(2131495645)
    TextView tvTips;
    @BindView(2131495357)
    TextView tvName;
    @BindView(2131495434)
    TextView tvPhone;
    @BindView(2131495616)
    TextView tvSure;
    @BindView(2131495045)
    TextView tvCancel;

    /**
     * A null or empty nickname or phone leaves the layout text unchanged, and an empty head URL
     * falls back to the launcher icon.
     */
    String mHeadImgUrl, mNickname, mMobile;
    private boolean mIsBind;
    private Context context;
    private View rootView;
    public interface PhoneListener {
        void onPhoneListener();
    }

    private PhoneListener phoneListener;

    public void setPhoneListener(PhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public BindSuperiorsDialog(@NonNull Context context, String mMobile, String mNickname, String mHeadImgUrl, boolean mIsBind) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.mMobile = mMobile;
        this.mNickname = mNickname;
        this.mHeadImgUrl = mHeadImgUrl;
        this.mIsBind = mIsBind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_bind_superiors, null, false);
        setContentView(rootView);
        // Binding to rootView after setContentView fills the view fields before any of them are
        // used below.
        ButterKnife.bind(this, rootView);
        // True picks the text for an existing binding, false the text for the final confirmation.
        if (mIsBind) {
            tvTips.setText("已锁定权益，不可解锁");
            tvSure.setText("复制手机号");
        } else {
            tvTips.setText("再次确认锁定权益，锁定后无法解锁");
            tvSure.setText("确认");
        }
        if (!TextUtils.isEmpty(mHeadImgUrl)) {
            // The head image is circle-cropped and skips the in-memory cache, so a new picture at
            // the same URL is not served from memory.
            GlideApp
                    .with(getContext())
                    .load(mHeadImgUrl)
                    .skipMemoryCache(true)
                    .transform(new CircleCrop())
                    .into(ivHead);
        } else {
            BsnlGlideUtil.loadCircle(context, ivHead, R.mipmap.ic_launcher);
        }
        if (!TextUtils.isEmpty(mNickname)) {
            tvName.setText(mNickname);
        }
        if (!TextUtils.isEmpty(mMobile)) {
            tvPhone.setText("手机号 " + mMobile);
        }
        // Must follow setContentView: rootView has layout params only once it is attached to the
        // dialog's content frame, and setDialogAttr casts and edits them.
        setDialogAttr();
        setCanceledOnTouchOutside(false);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Does not dismiss, so the listener decides whether the dialog closes.
                if (phoneListener != null) {
                    phoneListener.onPhoneListener();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The window spans the full screen width with a wrap-content height, and the 36 dp side
     * margins on the content root inset the card from both edges.
     */
    private void setDialogAttr() {
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        mParams.rightMargin = DisplayUtils.dip2px(context, 36);
        mParams.leftMargin = DisplayUtils.dip2px(context, 36);
        rootView.setLayoutParams(mParams);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

}
