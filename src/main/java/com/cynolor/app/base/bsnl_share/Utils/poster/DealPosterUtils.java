/*
 * Writes poster bitmaps as JPEG files and hands their paths to ShareManager. The constructor
 * registers itself as the static instance and starts a thread that empties the temporary folder.
 * Both share methods block on a CountDownLatch until that cleanup finishes, then save into the
 * save folder (down true) or its temporary subfolder. They post a share call to the main thread
 * only for the WX, FRIENDS, QQ and Qzone types. File names join a per-instance timestamp with an
 * index, so saving the same index again overwrites the earlier file.
 */
package com.cynolor.app.base.bsnl_share.Utils.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cynolor.app.base.bsnl_share.Utils.FileUtils;
import com.cynolor.app.base.bsnl_share.Utils.RefreshMediaScanner;
import com.cynolor.app.base.bsnl_share.Utils.share.ShareManager;
import com.cynolor.app.base.bsnl_share.annotation.ShareType;
import com.cynolor.app.base.bsnl_share.banner.CardScaleHelper;
import com.cynolor.app.base.bsnl_share.bean.ShareImgsBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DealPosterUtils {
    /**
     * Captured once per instance, so every file from it shares this prefix; position 2 becomes
     * "<millis>_2.jpg".
     */
    private String saveName = String.valueOf(System.currentTimeMillis()); //保存文件名
    private Handler handler = new Handler(Looper.getMainLooper());
    private ShareManager shareManager;
    private CardScaleHelper mCardScaleHelper = null;

    /**
     * Holds the most recently constructed object; getInstance returns null before any construction
     * and after destroy().
     */
    private static volatile DealPosterUtils instance;
    private Context context;
    private String savePath;

    private List<ShareImgsBean> list;

    /**
     * Replaced on every delTemporaryPath call; volatile so share threads see the latest latch.
     */
    private volatile CountDownLatch temporaryCleared;

    public DealPosterUtils(Context context, String savePath) {
        this.context = context;
        this.savePath = savePath;
        shareManager = new ShareManager(context);
        instance = this;
        // Runs on its own thread; share calls wait for the temporary files to be deleted first.
        delTemporaryPath();
    }

    public static DealPosterUtils getInstance() {
        return instance;
    }

    public void setCardScaleHelper(CardScaleHelper mCardScaleHelper) {
        this.mCardScaleHelper = mCardScaleHelper;
    }

    /**
     * Returns silently if any bean still lacks a bitmap, so nothing is saved until every capture
     * is done. An empty list passes this check, saves nothing and, for social types, still posts a
     * share with an empty path list.
     */
    public void share(final @ShareType int shareType, final List<ShareImgsBean> list, final boolean down) {
        if (list == null) {
            throw new NullPointerException("list 为空，请确保是否有传递数据，或者是布局模式是否设置了LayoutType.TYPE_NULL");
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBitmap() == null) {
                return;
            }
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                awaitTemporaryCleared();
                final List<String> listPath = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Each call re-creates the folder if it is missing.
                    String path = down ? getPath() : getTemporaryPath();
                    // saveBitmap can return null (storage not mounted or IO error), and that null
                    // is added to the path list.
                    listPath.add(saveBitmap(list.get(i).getBitmap(), path, i));
                }

                // Any other share type only saves the files and shares nothing.
                if (ShareType.TYPE_WX == shareType || ShareType.TYPE_FRIENDS == shareType || ShareType.TYPE_QQ == shareType || ShareType.TYPE_Qzone == shareType) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            shareManager.setShareImage(shareType, listPath, null);
                        }
                    });
                }
            }
        }.start();
    }


    /**
     * The file name uses the caller's position, so position 3 writes "<saveName>_3.jpg", the same
     * name item 3 gets from the list variant.
     */
    public void share(final @ShareType int shareType, final ShareImgsBean bean, final boolean down, final int position) {
        if (bean == null) {
            throw new NullPointerException("ShareImgsBean 数据不能为空");
        }
        if (bean.getBitmap() == null) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                awaitTemporaryCleared();
                final List<String> listPath = new ArrayList<>();
                String path = down ? getPath() : getTemporaryPath();
                listPath.add(saveBitmap(bean.getBitmap(), path, position));

                if (ShareType.TYPE_WX == shareType || ShareType.TYPE_FRIENDS == shareType || ShareType.TYPE_QQ == shareType || ShareType.TYPE_Qzone == shareType) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            shareManager.setShareImage(shareType, listPath, null);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Returns null when external storage is not mounted or on IOException. An existing file is
     * truncated and rewritten at JPEG quality 100. A failed media-scan broadcast is printed, and
     * the path is still returned.
     */
    public String saveBitmap(Bitmap mBitmap, String path, int position) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String fileName = saveName + "_" + position + ".jpg";
                File file = new File(path + File.separator + fileName);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();//先创建文件
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even if compress or flush throws.
                    fos.close();
                }

                try {
                    Intent intent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(file));
                    context.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Creates only one level, relying on getPath() to have made the parent first.
     */
    public String getTemporaryPath() {
        final File file = new File(getPath() + File.separator + "temporary");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * A null or empty savePath falls back to a "share" folder under the external storage root.
     */
    public String getPath() {
        File file;
        if (TextUtils.isEmpty(savePath)) {
            file = new File(Environment.getExternalStorageDirectory(), "share");
        } else {
            file = new File(savePath);
        }
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * 启动时 删除临时路径下的文件
     */
    public void delTemporaryPath() {
        // The local copy makes this thread count down its own latch even if a later call replaces
        // the field.
        final CountDownLatch cleared = temporaryCleared = new CountDownLatch(1);
        new Thread() {
            @Override
            public void run() {
                try {
                    FileUtils.deleteFolder(getTemporaryPath());
                } finally {
                    cleared.countDown();
                }
                //刷新相册
                String path = getPath();
                final File file = new File(path);
                try {
                    new RefreshMediaScanner(context, file, new RefreshMediaScanner.ScanListener() {
                        @Override
                        public void onScanFinish() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * If interrupted, it restores the interrupt flag and carries on without waiting for the
     * cleanup.
     */
    private void awaitTemporaryCleared() {
        try {
            temporaryCleared.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public List<ShareImgsBean> getList() {
        return list;
    }

    public void setList(List<ShareImgsBean> list) {
        this.list = list;
    }

    /**
     * Returns 0 when no CardScaleHelper has been set.
     */
    public int getCurPosition() {
        if (mCardScaleHelper != null) {
            return mCardScaleHelper.getCurrentItemPos();
        }
        return 0;
    }

    /**
     * Clears the static reference no matter which instance is registered; threads that are already
     * running keep going.
     */
    public void destroy() {
        instance = null;
    }
}
