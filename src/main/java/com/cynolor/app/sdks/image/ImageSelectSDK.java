/*
 * Opens the Matisse image picker after storage permission is granted and hands the chosen file
 * paths to a registered IIMageSelect. All state is static. The caller registers a listener with
 * setMageSelect and calls start, then forwards its activity's onActivityResult here; clear resets
 * the state afterwards. Because the listener is a single static field, a second setMageSelect
 * replaces the first, so only one selection flow can be served at a time.
 */
package com.cynolor.app.sdks.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseMVPActivity;
import com.cynolor.app.base.util.ImageUtils;
import com.cynolor.app.sdks.glide.Glide4Engine;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 1.必须实现Acitivty onActivityResult
 * 2.最终内容会回调出去
 * 3.FileProvider的authorities为 com.cynolor.app.fileprovider
 */
public class ImageSelectSDK extends ImageUtils {
    /**
     * start and onActivityResult must both see the same value. It is a mutable static, so changing
     * it between the two calls makes the picker's result be ignored.
     */
    public static int REQUEST_CODE_CHOOSE = 17;
    /**
     * Written only by start, once permission is granted, and by clear.
     */
    public static int selectCount;//可以选几张
    public static IIMageSelect mageSelect;//选中的照片
    /**
     * Authority used for photos taken from the picker's camera; it has to match the FileProvider
     * authority the app declares, or capturing a photo fails.
     */
    public static String fileProvider = "com.cynolor.app.fileprovider";

    public static void setMageSelect(IIMageSelect mageSelect) {
        ImageSelectSDK.mageSelect = mageSelect;
    }

    /**
     * requestEach emits one Permission per requested permission, so with a single permission
     * accept runs once per start call.
     */
    public static void start(final BaseMVPActivity activity, final int count) {
        final RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // The picker is launched before camera permission is asked; that permission only
                // matters if the user chooses to take a photo.
                if (permission.granted) {
                    selectCount = count;
                    Matisse.from(activity)
                            .choose(MimeType.ofImage())
                            .countable(true)// 是否显示选中数字
                            .theme(R.style.Matisse_Dracula)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, fileProvider))
                            .maxSelectable(count)// 可选的最大数
                            .imageEngine(new Glide4Engine())// 引擎
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .forResult(REQUEST_CODE_CHOOSE);

                    rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission cameraPermission) throws Exception {
                            // needCameraPermission runs only when the permission is denied and no
                            // rationale may be shown, which is the state after the user chose not
                            // to be asked again. A plain denial does nothing.
                            if (!(cameraPermission.granted || cameraPermission.shouldShowRequestPermissionRationale)) {
                                PermissionUtils.needCameraPermission(activity);
                            }
                        }
                    });
                } else {
                    // Likewise, needSDPermission is called only for a denial the system will not
                    // ask about again. A denial that can still show a rationale leaves the picker
                    // closed and shows nothing.
                    if (!permission.shouldShowRequestPermissionRationale) {
                        PermissionUtils.needSDPermission(activity);
                    }
                }
            }
        });
    }

    /**
     * Cancelled picks and other request codes are ignored. The listener stays registered after a
     * result, so clear must be called to release it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<String> selectList = Matisse.obtainPathResult(data);
            if (mageSelect != null)
                mageSelect.onSelect(selectList);
        }
    }

    public interface IIMageSelect {
        void onSelect(List<String> list);
    }

    public static void clear() {
        selectCount = 0;
        mageSelect = null;
    }
}
