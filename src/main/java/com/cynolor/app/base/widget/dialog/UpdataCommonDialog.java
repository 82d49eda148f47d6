/*
 * Decides whether the server's launch data announces a newer version and, if so, shows an update
 * prompt. Unforced updates get a later and an update button; forced updates get only the update
 * button. isUpdate combines the check in isUpdata with building and showing the dialog. The
 * constructor taking an AppCompatActivity installs its own confirm action. A link ending in .apk
 * is downloaded once the storage permission is granted, with progress mirrored into the dialog and
 * the finished file handed to the installer; any other link is opened with a view intent.
 */
package com.cynolor.app.base.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.util.VersionCheckUtil;
import com.cynolor.app.base.widget.dialog.base.BaseCommonUpdateDialog;
import com.cynolor.app.base.widget.dialog.base.CommonUpdateDialog;
import com.cynolor.app.frame.utils.AppUtils;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.splash.entity.Launch;
import com.cynolor.module.update.DownloadService;
import com.cynolor.module.update.InstallUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 版本升级
 */

public class UpdataCommonDialog extends CommonUpdateDialog {

    /**
     * Returns true exactly when a prompt was built and shown, so a caller can hold back its normal
     * flow in that case; the buttons are handled by the caller's dialogAction, not by the built-in
     * download logic of the AppCompatActivity constructor.
     */
    public static boolean isUpdate(Activity activity, Launch launch, BaseCommonUpdateDialog.IBaseDialogAction dialogAction) {
        if (UpdataCommonDialog.isUpdata(activity, launch)) {
            UpdataCommonDialog dialog = new UpdataCommonDialog(activity, launch.version, launch.update_message, launch.force(), launch.android_download_url, dialogAction);
            if (dialog != null) {
                dialog.showDialog();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing launch or an empty version string yields false. Otherwise the result is whatever
     * VersionCheckUtil.compare reports for the announced version, such as "2.1.0", against the
     * installed version name, such as "2.0.3".
     */
    public static boolean isUpdata(Activity activity, Launch launch) {
        if (launch == null) {
            return false;
        }
        if (TextUtils.isEmpty(launch.version)) {
            return false;
        }
        if (!TextUtils.isEmpty(launch.version)) {
            String versionName = AppUtils.getVersionName(activity);
            return VersionCheckUtil.compare(launch.version, versionName);
        } else {
            return false;
        }
    }

    public UpdataCommonDialog(Activity activity, String newVer, String updateInfo, boolean forceUpdate, String url
            , BaseCommonUpdateDialog.IBaseDialogAction baseDialogAction) {
        // A forced update passes -1 where the cancel label resource would go, so no "next" label
        // is supplied; the confirm label is always R.string.updata.
        super(activity, newVer, updateInfo, forceUpdate ? -1 : R.string.next, R.string.updata, baseDialogAction);
    }

    /**
     * Unlike the other constructor, this one gives the parent no action and then sets its own
     * through setAction, so the confirm button performs the download or redirect itself; onCancel
     * does nothing and isDismiss returns false.
     */
    public UpdataCommonDialog(final AppCompatActivity activity, String newVer, String updateInfo, boolean forceUpdate,
                              final String url) {
        super(activity, newVer, updateInfo, forceUpdate ? -1 : R.string.next, R.string.updata, null);
        setAction(new BaseCommonUpdateDialog.IBaseDialogAction() {
            @Override
            public void onConfirm() {
                /**
                 *  判断url是否是apk，还是市场url
                 */
                if (!TextUtils.isEmpty(url)) {
                    // The suffix alone picks the path: a URL ending in ".apk" is downloaded inside
                    // the app, while any other non-empty URL goes to the ACTION_VIEW branch.
                    if (url.endsWith(".apk")) {
                        //下载APK
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        // The download only starts from the permission callback, after write
                        // access to external storage is granted; requestEach emits one result for
                        // this single permission.
                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        DownloadService.start(activity, url, new DownloadService.DownloadListener() {
                                            @Override
                                            public void onStart() {
                                                // Each callback null-checks baseDialog before using
                                                // it; onStart switches the dialog into its
                                                // downloading state, and pause, error and completion
                                                // switch it back.
                                                if (baseDialog != null) {
                                                    baseDialog.changeDownload(true);
                                                }
                                            }

                                            @Override
                                            public void onPause(int workId) {
                                                if (baseDialog != null) {
                                                    baseDialog.changeDownload(false);
                                                }
                                            }

                                            @Override
                                            public void onProgress(int currentLength) {
                                                // currentLength is forwarded unchanged as the
                                                // progress value; onComplete later forces the value
                                                // to 100.
                                                if (baseDialog != null) {
                                                    baseDialog.updateDownloadProgress(currentLength);
                                                }
                                            }

                                            @Override
                                            public void onComplete(String url, String path) {
                                                if (baseDialog != null) {
                                                    baseDialog.updateDownloadProgress(100);
                                                    baseDialog.changeDownload(false);
                                                }
                                                // Only a non-empty path ending in .apk is handed to
                                                // InstallUtil, so a finished download saved under
                                                // any other name is not installed.
                                                if (!TextUtils.isEmpty(path) && path.endsWith(".apk")) {
                                                    InstallUtil installUitl = new InstallUtil(activity, path);
                                                    installUitl.install();
                                                }
                                            }

                                            @Override
                                            public void onError(String path, Throwable e) {
                                                if (baseDialog != null) {
                                                    baseDialog.changeDownload(false);
                                                }
                                            }

                                            @Override
                                            public void getDownloadId(int downloadId, String url) {

                                            }
                                        });
                                    } else {
                                        // After a denial, shouldShowRequestPermissionRationale is
                                        // false when the user chose not to be asked again, so
                                        // needSDPermission runs only then; an ordinary denial just
                                        // ends the flow.
                                        if (!permission.shouldShowRequestPermissionRationale) {
                                            PermissionUtils.needSDPermission(activity);
                                        }
                                    }
                                });
                    } else {
                        // Non-APK URLs are parsed and opened with ACTION_VIEW, which leaves it to
                        // the system to choose the app that handles the link.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean isDismiss() {
                return false;
            }
        });
    }
}
