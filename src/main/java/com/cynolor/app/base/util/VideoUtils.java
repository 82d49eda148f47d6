/*
 * Grabs a video's cover bitmap with Glide and writes it as a JPEG, decides whether a URL or path
 * is a video, and warms a shared HttpProxyCacheServer cache. getVideoCoverStr chains a blocking
 * Glide load into saveBitmap, so it holds its caller until the image is saved. isVideo first
 * checks the suffix of a web URL and then asks MediaMetadataRetriever for the MIME type. The proxy
 * is created lazily once and reused, and preloading reads each video through its proxy URL on
 * background threads so the cache fills ahead of playback.
 */
package com.cynolor.app.base.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.util.Patterns;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.store.ui.tabMaterial.utils.MaterialConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoUtils {
    
    public static String getVideoCoverStr(String videoUrl, String dir) {
        return saveBitmap(getVideoCover(videoUrl), dir, false);
    }

    public static Bitmap getVideoCover(String videoUrl) {
        FutureTarget<Bitmap> target = Glide.with(BaseApplication.getContext()).asBitmap().load(videoUrl).submit();
        try {
            // get() blocks until Glide delivers the bitmap. A failed load or an interrupt is
            // logged and gives null, which saveBitmap turns into a null path.
            return target.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String saveBitmap(Bitmap bm, String dir, boolean showToast) {
        if (bm == null) return null;
        // Nothing is written unless external storage is mounted; missing parent folders of dir are
        // created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String name = String.valueOf(System.currentTimeMillis());
                File f = new File(dir + File.separator + name + ".jpg");
                if (!f.exists()) {
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                }
                FileOutputStream fOut = new FileOutputStream(f);
                // The JPEG is written at quality 100. The returned path is the saved file's, and
                // with showToast the file is also handed to ImageUtils.onNotice.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                if (showToast) {
                    ImageUtils.onNotice(f);
                }
                return f.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断是否为视频：网络地址先按后缀匹配，再按媒体类型匹配
     */
    public static boolean isVideo(String url) {
        boolean match = false;
        try {
            // A null url makes the matcher throw; that is caught, and the check falls through to
            // the MIME test.
            match = Patterns.WEB_URL.matcher(url).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //网络匹配
        if (match) {
            String suf = parseSuffix(url);
            // The suffix test ignores case, so "clip.MP4" counts. A web URL with another suffix or
            // none is not rejected here and still goes to the MIME test.
            if ("mpeg".equalsIgnoreCase(suf) || "mp4".equalsIgnoreCase(suf) || "mov".equalsIgnoreCase(suf)
                    || "3gp".equalsIgnoreCase(suf) || "3g2".equalsIgnoreCase(suf) || "mkv".equalsIgnoreCase(suf)
                    || "webm".equalsIgnoreCase(suf) || "ts".equalsIgnoreCase(suf) || "avi".equalsIgnoreCase(suf)) {
                return true;
            }
        }
        //本地匹配
        String type = getMimeType(url);
        // getMimeType gives "text/plain" when the source cannot be opened and null when no MIME
        // type is reported; both make this return false.
        if (type == null) return false;
        return type.equalsIgnoreCase(MimeType.MPEG.toString()) || type.equalsIgnoreCase(MimeType.MP4.toString())
                || type.equalsIgnoreCase(MimeType.QUICKTIME.toString()) || type.equalsIgnoreCase(MimeType.THREEGPP.toString())
                || type.equalsIgnoreCase(MimeType.THREEGPP2.toString()) || type.equalsIgnoreCase(MimeType.MKV.toString())
                || type.equalsIgnoreCase(MimeType.WEBM.toString()) || type.equalsIgnoreCase(MimeType.TS.toString())
                || type.equalsIgnoreCase(MimeType.AVI.toString());
    }

    /**
     * 获取文件的媒体类型
     */
    public static String getMimeType(String path) {
        String mime = "text/plain";
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        // The retriever is released in finally on every path, including the early returns from the
        // catch blocks.
        if (path != null) {
            try {
                r.setDataSource(path);
                mime = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                return mime;
            } catch (IllegalArgumentException e) {
                return mime;
            } catch (RuntimeException e) {
                return mime;
            } finally {
                try {
                    r.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mime;
    }

    /**
     * The suffix is the text after the first dot of the last path segment, before any query.
     * ".../a.mp4?x=1" gives "mp4", and "v.1.mp4" gives "1". A segment without a dot gives null.
     */
    private static String parseSuffix(String url) {
        String suffix = null;
        Pattern pattern = Pattern.compile("\\S*[?]\\S*");
        Matcher matcher = pattern.matcher(url);
        // find succeeds whenever the URL contains a '?', so the query is cut off before the last
        // segment is split.
        if (matcher.find()) {
            String[] s = url.toString().split("/");
            String[] p = s[s.length - 1].split("\\?")[0].split("\\.");
            suffix = p.length > 1 ? p[1] : null;
        } else {
            String[] s = url.toString().split("/");
            String[] p = s[s.length - 1].split("\\.");
            suffix = p.length > 1 ? p[1] : null;
        }
        return suffix;
    }

    private static volatile HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            // This is double-checked locking: the volatile field makes the built server visible to
            // other threads. The monitor is MaterialConvertUtils.class, so any code locking that
            // class waits on the same lock.
            synchronized (MaterialConvertUtils.class) {
                if (proxy == null) {
                    proxy = newProxy();
                }
            }
        }
        return proxy;
    }

    private static HttpProxyCacheServer newProxy() {
        // Cached files go to the directory from ImageUtils.getCache and are named by
        // MyFileNameGenerator.
        return new HttpProxyCacheServer.Builder(BaseApplication.getContext())
                .cacheDirectory(new File(ImageUtils.getCache(BaseApplication.getContext())))
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    public static void preloadingVideo(List<String> list) {
        if (CollectionUtil.isEmptyOrNull(list)) return;
        // One thread walks the list and starts a separate download thread for each link every 200
        // ms, so the downloads overlap. An interrupt stops it from starting the rest.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    for (String str : list) {
                        preloadingVideo(str);
                        sleep(200);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 视频预加载
     *
     * @param videoLink   预加载视频path
     */
    public static void preloadingVideo(String videoLink) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String url = getProxy().getProxyUrl(videoLink);
                    // Reading the proxy URL to the end makes the proxy fetch the whole video into
                    // its cache. The bytes read are discarded, and the stream is closed even on
                    // error.
                    try (InputStream is = new URL(url).openStream()) {
                        byte[] bytes = new byte[5 * 1024];
                        while (true) {
                            if (is.read(bytes) == -1) break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
