/*
 * Shows a prompt after a permission request is refused, offering to open this app's system
 * settings page. The four need* methods differ only in the prompt text, and all of them go through
 * showDialog. showDialog tracks the current prompt in a static field and clears it when either
 * button is pressed.
 */
package com.cynolor.app.sdks.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.dialog.base.BaseCommonDialog;
import com.cynolor.app.base.widget.dialog.base.CommonDialog;

public class PermissionUtils {

    /**
     * Holds the current prompt, or null after either button is pressed; showDialog reads it so
     * prompts do not stack.
     */
    public static CommonDialog dialog;
    /**
     * 所有权限申请失败后弹出提示框
     */
    public static void needSDPermission(Context context) {
        showDialog(context, "禾悦需要访问储存设备为您提供服务，是否去设置？");
    }

    /**
     * 所有权限申请失败后弹出提示框
     */
    public static void needPhonePermission(Context context) {
        showDialog(context, "禾悦需要访问电话权限为您提供服务，是否去设置？");
    }

    /**
     * 所有权限申请失败后弹出提示框
     */
    public static void needCameraPermission(Context context) {
        showDialog(context, "禾悦需要访问相机权限为您提供服务，是否去设置？");
    }
    /**
     * 所有权限申请失败后弹出提示框
     */
    public static void needAudioPermission(Context context) {
        showDialog(context, "禾悦需要访问麦克风限为您提供服务，是否去设置？");
    }

    /**
     * 提示框
     */

    public static void showDialog(final Context context, String content) {
        // A further refusal while a prompt is still visible is ignored. A prompt that is no longer
        // showing is replaced by a new one.
        if(dialog != null&& dialog.isShow()) return;
        dialog = new CommonDialog(context, context.getString(R.string.dialog_tip), content,
                R.string.cancel, R.string.permiss_set, new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onCancel() {
                        dialog = null;
                    }

                    @Override
                    public void onConfirm() {
                        dialog = null;
                        try {
                            // Opens the system app-details screen for this package through a
                            // package: URI. If no activity can take the intent, the exception is
                            // printed and nothing opens.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                });
        if(dialog!=null){
            dialog.showDialog();
        }
    }
}
