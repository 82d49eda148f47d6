/*
 * Saves remote images and videos into the app's picture directory on external storage, showing a
 * progress dialog while it works. When it finishes, it either hands the saved files to a
 * ShareCallBack or shows a toast naming the save location. Images are processed one at a time.
 * downImgs handles imgs[imgNum], and after that image is saved or fails, imgNum is increased on
 * the main thread and downImgs runs again, until imgNum equals imgs.size(). Videos are fetched in
 * one PRDownloader call with byte-level progress. The batch state (imgNum, imgs, files,
 * shareCallBack, finish) is shared across these calls, so a batch must be set up with clear() and
 * setImgs() before downImgs() starts it.
 */
package com.cynolor.app.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynolor.app.base.R;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.base.widget.CommonPopupWindow;
import com.cynolor.app.base.widget.dialog.DownLoadingDialog;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.permissions.PermissionUtils;
import com.cynolor.app.store.ui.tabFind.entity.BussinessCollegeMaterial;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaterialUtil {

    /**
     * Created lazily by showDownLoadingDialog and reused afterwards; the progress and dismiss
     * helpers do nothing while it is null.
     */
    private DownLoadingDialog loadingDialog;
    /**
     * When null, a finished image batch shows a toast with the save path instead of calling back.
     */
    private ShareCallBack shareCallBack;

    /**
     * Index of the next image to fetch; it also counts processed images, including failed ones, so
     * the batch ends when it reaches imgs.size().
     */
    private int imgNum = 0;
    /**
     * A String entry is fetched as Glide's downloaded file; any other type is loaded as a Bitmap
     * and written to a temporary file first.
     */
    private List<Object> imgs = new ArrayList<>();
    /**
     * Saved copies, in the order they succeeded; failed images add nothing, so this list can be
     * shorter than imgs.
     */
    private List<File> files = new ArrayList<>();
    private View view;
    private String bsnlPath;
    private String bsnlPathName;
    private Context context;
    /**
     * Set by downImages so that the Activity closes after the save-path toast; clear() does not
     * reset it.
     */
    private boolean finish;

    /**
     * bsnlPath is where saved files go. bsnlPathName is only a display form used in toasts, with
     * the external storage root replaced by "/sdcard". For example, if the root is
     * /storage/emulated/0, then /storage/emulated/0/Pictures/x is shown as /sdcard/Pictures/x.
     */
    public MaterialUtil(Context context, View view) {
        this.context = context;
        this.view = view;

        bsnlPath = ImageUtils.getPath(context);
        bsnlPathName = new File(bsnlPath).getAbsolutePath();
        bsnlPathName = bsnlPathName.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/sdcard");
    }

    /**
     * Resets the index and both lists so leftovers from an earlier batch do not count toward the
     * next one's completion; shareCallBack and finish are left as they are.
     */
    public void clear() {
        setNum(0);
        if (!CollectionUtil.isEmptyOrNull(imgs)) {
            imgs.clear();
        }
        if (!CollectionUtil.isEmptyOrNull(files)) {
            files.clear();
        }
    }

    /**
     * Shows a centred confirmation popup after a video save, with the feedback layout's title and
     * content texts replaced.
     */
    public void showDownCompleteTip(File file) {
        CommonPopupWindow commonPopupWindow = new CommonPopupWindow.Builder(context)
                .setContentView(R.layout.dialog_feedback)
                .setFouse(true)
                .setOutSideCancel(true)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.bind_dialog_anim_style)
                .setFouse(true)
                .builder();
        // The callback fires only when the user taps the button, so the share flow waits for this
        // acknowledgement.
        commonPopupWindow.getItemView(R.id.tv_got_it).setOnClickListener(v -> {
            if (shareCallBack != null) {
                shareCallBack.onSingleComplete(file);
            }
            commonPopupWindow.dismiss();
        });
        TextView tv_title = (TextView) commonPopupWindow.getView().findViewById(R.id.tv_title);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        TextView tv_content = (TextView) commonPopupWindow.getView().findViewById(R.id.tv_content);
        tv_content.setTextColor(context.getResources().getColor(R.color.black));
        tv_title.setText(context.getString(R.string.save_video_tip));
        tv_content.setText(context.getString(R.string.weicha_video_tip));
        if (commonPopupWindow != null) {
            commonPopupWindow.showAsLaction(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Each call handles one image, and the call chain continues through next() or the error
     * handler. The storage permission is requested again on every call, and context must be a
     * FragmentActivity for the casts below.
     */
    @SuppressLint("CheckResult")
    public void downImgs() {
        // An empty list returns at once and leaves any loading dialog showing.
        if (CollectionUtil.isEmptyOrNull(imgs)) {
            return;
        }
        // Completion is reported once. Several source images give onDownloadComplete even if only
        // one was saved, while a single image gives onSingleComplete. If every image failed, files
        // is empty and nothing is reported beyond closing the dialog.
        if (imgNum == imgs.size()) {
            dismissLoadingDialog();
            if (!CollectionUtil.isEmptyOrNull(files)) {
                if (shareCallBack != null) {
                    if (imgs.size() > 1) {
                        shareCallBack.onDownloadComplete(files);
                    } else {
                        shareCallBack.onSingleComplete(files.get(0));
                    }
                } else {
                    ToastUtils.showShort(String.format(context.getString(R.string.save_imgs_path_tip), bsnlPathName));
                    if (finish) {
                        if (context != null) {
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                }
            }
            return;
        }
        // 按当前张数计算下载进度百分比
        int percent = (int) (new BigDecimal((float) (imgNum + 1) / (float) imgs.size())
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);
        // The percentage counts the image about to be fetched. With 2 images, imgNum 0 gives 1/2 =
        // 0.50, so 50, and imgNum 1 gives 2/2 = 1.00, so 100; the dialog reaches 100 as the last
        // image starts.
        setLoadingProgress(percent);

        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {

                    // This checks again when the permission result arrives, and skips the work if
                    // the list is now empty or the index has already reached the end.
                    if (!CollectionUtil.isEmptyOrNull(imgs) &&
                            imgs.size() != imgNum) {
                        // Glide's blocking submit().get() runs on an io thread, and the result is
                        // handled on a new thread.
                        Observable.create(new ObservableOnSubscribe<DownBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<DownBean> emitter) throws Exception {
                                DownBean downBean = new DownBean();
                                // A downloadOnly result is Glide's own cached file, so it is
                                // marked to be kept. A Bitmap is written to a fresh file by
                                // ImageUtils, which is deleted after it is copied.
                                if (imgs.get(imgNum) instanceof String) {
                                    File resource = Glide.with(context)
                                            .downloadOnly()
                                            .load(imgs.get(imgNum))
                                            .submit().get();
                                    downBean.file = resource;
                                    downBean.isDel = false;
                                } else {
                                    Bitmap resource = Glide.with(context)
                                            .asBitmap()
                                            .load(imgs.get(imgNum))
                                            .submit().get();
                                    File file = ImageUtils.saveRealNotifyToPath(context, resource);
                                    downBean.file = file;
                                    downBean.isDel = true;
                                }
                                emitter.onNext(downBean);
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ((FragmentActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                imgNum++;
                                                downImgs();
                                            }
                                        });
                                    }
                                })
                                .subscribe(new Consumer<DownBean>() {
                                    @Override
                                    public void accept(final DownBean downBean) throws Exception {
                                        // A missing result shows a toast and moves on, like a
                                        // failure.
                                        if (downBean != null && downBean.file != null) {
                                            // The name defaults to a timestamped .png. It is
                                            // replaced when the header parser can read the file,
                                            // so a JPEG header gives "bsnl_<millis>.jpeg". An
                                            // IOException while reading keeps the .png name.
                                            final String defName = "bsnl_" + System.currentTimeMillis() + ".png";
                                            String name = defName;
                                            try (FileInputStream imageStream = new FileInputStream(downBean.file)) {
                                                ImageHeaderParser.ImageType imageType = new DefaultImageHeaderParser().getType(imageStream);
                                                String ext = getFileExt(imageType);
                                                if (!TextUtils.isEmpty(ext)) {
                                                    name = "bsnl_" + System.currentTimeMillis() + "." + ext;
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            String path = bsnlPath + File.separator + name;

                                            // The copy is made before the path is recorded, and
                                            // only then is the temporary bitmap file removed.
                                            FileUtils.copySdcardFile(downBean.file.getPath(), path);
                                            File saveFile = new File(path);
                                            files.add(saveFile);
                                            if (downBean.isDel) {
                                                FileUtils.deleteFolder(downBean.file);
                                            }
                                            // The copy is registered with the media scanner so it
                                            // appears in the gallery.
                                            notifyPath(saveFile);

                                            next();
                                        } else {
                                            ((FragmentActivity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.showShort("图片不存在");
                                                    next();
                                                }
                                            });
                                        }
                                    }
                                }, Throwable::printStackTrace);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // The user denied the permission but can still be asked again: the dialog
                    // closes and the batch stops at the current index.
                    dismissLoadingDialog();
                } else {
                    // The permission was denied permanently: PermissionUtils shows its prompt for
                    // the storage permission and the batch stops.
                    PermissionUtils.needSDPermission(context);
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Results arrive on a worker thread, so the index update and the next downImgs call, which use
     * the dialog and RxPermissions, are posted to the main thread.
     */
    private void next() {
        ((FragmentActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgNum++;
                downImgs();
            }
        });
    }

    /**
     * Defaults share to true, so completion shows the confirmation popup. No dialog is shown here,
     * and progress updates are dropped unless one was shown earlier.
     */
    public void downVideo(String url) {
        downVideo(url, true);
    }

    public void downVideo(String url, boolean share) {
        final File file = new File(bsnlPath);
        // The extension is taken from the last "." in the URL's last path segment to its end, and
        // is empty if that segment has no ".".
        String lastSegment = Uri.parse(url).getLastPathSegment();
        // For a URL ending in /v/clip.mp4?t=1 the last segment is "clip.mp4", so exFile is ".mp4";
        // a segment "clip" gives "".
        String exFile = lastSegment != null && lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        final String fileName = "bsnl_" + System.currentTimeMillis() + exFile;
        // The file is written straight into bsnlPath. The start, pause and cancel listeners do
        // nothing.
        PRDownloader.download(url, file.getAbsolutePath(), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Integer percentage, so 512 of 2048 bytes gives 25.
                        int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                        setLoadingProgress(percent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The file is scanned before the dialog closes. With share, the popup's
                        // button later passes the file to shareCallBack; without it, only the save
                        // path is shown.
                        notifyPath(new File(file, fileName));
                        dismissLoadingDialog();
                        if (share) {
                            showDownCompleteTip(new File(file, fileName));
                        } else {
                            ToastUtils.showShort(String.format(context.getString(R.string.save_video_path_tip), bsnlPathName));
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // Errors only close the dialog; the user sees no message.
                        dismissLoadingDialog();
                    }
                });
    }

    public void setNum(int num) {
        this.imgNum = num;
    }

    /**
     * A null or empty list leaves the previous images in place rather than clearing them.
     */
    public void setImgs(List list) {
        if (!CollectionUtil.isEmptyOrNull(list)) {
            imgs.clear();
            imgs.addAll(list);
        }
    }

    /**
     * Same rule as the List overload: passing nothing keeps the current images.
     */
    public void setImgs(Object... list) {
        if (!CollectionUtil.isEmptyOrNull(list)) {
            imgs.clear();
            imgs.addAll(Arrays.asList(list));
        }
    }

    /**
     * Blank URLs are ignored. The callback is cleared and share is false, so completion shows the
     * save-path toast and never calls back.
     */
    public void downloadVideo(String url) {
        if (StringUtil.isBlank(url)) {
            return;
        }
        shareCallBack = null;
        showDownLoadingDialog();
        clear();
        downVideo(url, false);
    }

    /**
     * An empty list only shows a toast. Otherwise finish is set, the callback is removed and the
     * state is reset, so the batch ends with the save-path toast and the Activity closing.
     */
    public void downImages(List<String> list) {
        if (CollectionUtil.isEmptyOrNull(list)) {
            ToastUtils.showShort(R.string.toast_down_empty);
            return;
        }
        finish = true;
        showDownLoadingDialog();
        shareCallBack = null;
        clear();
        List chatImages = new ArrayList();
        for (String s : list) {
            chatImages.add(s);
        }
        setImgs(chatImages);
        downImgs();
    }

    public void setShareCallBack(ShareCallBack shareCallBack, BussinessCollegeMaterial bussinessCollegeMaterial) {
        this.shareCallBack = shareCallBack;
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        this.shareCallBack = shareCallBack;
    }

    /**
     * The dialog is reused across downloads, and show() is called only if it is not already
     * visible.
     */
    public void showDownLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DownLoadingDialog(context);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void setLoadingProgress(int progress) {
        if (loadingDialog != null) {
            loadingDialog.setCircleProgress(progress);
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 单张图片的下载结果
     */
    private class DownBean {
        /**
         * Null when nothing was fetched; the subscriber then shows a toast and moves on.
         */
        File file;
        boolean isDel;//复制后是否删除该临时文件
    }

    /**
     * Maps the header type Glide detected to an extension. Alpha variants share their base type's
     * extension, so PNG_A gives "png", and any other type falls back to "jpeg".
     */
    private String getFileExt(ImageHeaderParser.ImageType imageType) {
        switch (imageType) {
            case GIF:
                return "gif";
            case PNG:
            case PNG_A:
                return "png";
            case JPEG:
                return "jpeg";
            case WEBP:
            case WEBP_A:
                return "webp";
            default:
                return "jpeg";
        }
    }

    /**
     * 通知媒体库扫描文件
     *
     * @param file
     */
    private void notifyPath(File file) {
        // The scanner is created on an io thread with the application context, and any exception
        // is only printed. The stream completes either way, and nothing waits for the scan to
        // finish.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    new SingleMediaScanner(BaseApplication.getContext(), file, new SingleMediaScanner.ScanListener() {
                        @Override
                        public void onScanFinish() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * onSingleComplete receives a single saved image, or a video once its popup is confirmed;
     * onDownloadComplete receives the saved files of a batch with several images.
     */
    public interface ShareCallBack {

        void onSingleComplete(File file);

        void onDownloadComplete(List<File> files);
    }

}
