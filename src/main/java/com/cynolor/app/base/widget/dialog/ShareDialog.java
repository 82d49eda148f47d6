/*
 * Shows a bottom-anchored dialog that shares a Share entity's link to WeChat friends or moments.
 * Each constructor creates the WechatSDK helper and builds the view. The friend and moments
 * buttons first call an optional CustomShare hook, which can stop the click there. Otherwise they
 * share through the SDK when WeChat is installed, fire the optional SuccessNotice, and close the
 * dialog. updateShare swaps the payload after construction, and share(...) sends a bitmap through
 * the same SDK.
 */
package com.cynolor.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cynolor.app.base.R;
import com.cynolor.app.pay.WechatSDK;
import com.cynolor.app.store.entity.Share;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ShareDialog extends Dialog {
    private Context mContext;
    /**
     * Set by the Share constructor or by updateShare. The WeChat handlers read its fields
     * directly, so it must be non-null before a WeChat button is tapped on a device with WeChat
     * installed.
     */
    private Share mShare;
    public WechatSDK wechatSDK;
    public CustomShare customShare;
    public SuccessNotice successNotice;

    public void setCustomShare(CustomShare customShare) {
        this.customShare = customShare;
    }

    public void setShareSuccess(SuccessNotice successNotice) {
        this.successNotice = successNotice;
    }

    public interface CustomShare {
        void friend();

        void timeline();

        /**
         * Asked right after friend() or timeline(). Returning false ends the click: the dialog
         * stays open and the built-in WeChat share is skipped.
         */
        boolean isGoOn();
    }

    public interface SuccessNotice {
        void shareSuccess();
    }

    public ShareDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public ShareDialog(Context context, Share share) {
        this(context, R.style.CommonBottomDialogStyle, share);
    }

    /**
     * Reports false when no SDK helper exists, and otherwise returns the helper's own check.
     */
    public boolean isWechatExist() {
        if (wechatSDK == null) {
            return false;
        }
        return wechatSDK.isWechatExist();
    }

    /**
     * This form leaves mShare null, so the payload must come from updateShare before a WeChat
     * share can run.
     */
    public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
        initView();
    }

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId, Share share) {
        super(context, themeResId);
        mContext = context;
        mShare = share;
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
        initView();
    }

    private void initView() {
        // The view is inflated with no parent, so its root layout params are ignored; the window
        // is instead sized to full width and wrap-content height and pinned to the bottom.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null, false);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // A tap on the root view outside the buttons closes the dialog.
        view.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_wecha).setOnClickListener(v -> {
            if (customShare != null) {
                customShare.friend();
                // Tracking is recorded even on this early return, so analytics still see the tap.
                if (!customShare.isGoOn()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            if (wechatSDK != null && wechatSDK.isWechatExist()) {
                // 0: share to a WeChat friend
                wechatSDK.shareUrl(0, mContext, mShare.url, mShare.title, mShare.content, mShare.pic);
                // Success fires as soon as shareUrl returns, not when WeChat confirms. When WeChat
                // is missing, nothing is shared and no notice is sent.
                if (successNotice != null) {
                    successNotice.shareSuccess();
                }
            }
            // The dialog closes whether or not WeChat was found.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_wecha_moments).setOnClickListener(v -> {
            if (customShare != null) {
                customShare.timeline();
                if (!customShare.isGoOn()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            if (wechatSDK != null && wechatSDK.isWechatExist()) {
                // 1: share to WeChat moments
                wechatSDK.shareUrl(1, mContext, mShare.url, mShare.title, mShare.content, mShare.pic);
                if (successNotice != null) {
                    successNotice.shareSuccess();
                }
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The QQ and Weibo buttons only record the click; they neither share nor close the dialog.
        view.findViewById(R.id.tv_qq).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_weibo).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(view);
    }

    /**
     * Passes the scene flag and bitmap straight to the SDK. It does nothing when no helper exists,
     * and it neither closes the dialog nor fires SuccessNotice.
     */
    public void share(int sceneFlag, Bitmap bitmap) {
        if (wechatSDK != null) {
            wechatSDK.shareBinary(sceneFlag, bitmap);
        }
    }

    /**
     * A null argument is ignored, so the previous payload stays in place.
     */
    public void updateShare(Share share) {
        if (share != null) {
            mShare = share;
        }
    }
}
