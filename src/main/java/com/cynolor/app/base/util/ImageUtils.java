package com.cynolor.app.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import com.cynolor.app.base.base.BaseApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Where the app keeps images, saving bitmaps as JPEG files, and QR codes.
 */
public class ImageUtils {

    private static final String FOLDER = "bsnl";

    /**
     * The folder saved images go to (Pictures/bsnl on shared storage, the app's own pictures
     * folder when shared storage is not available). Made when missing.
     */
    public static String getPath(Context context) {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
        } else {
            dir = new File(context.getFilesDir(), "Pictures" + File.separator + FOLDER);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The temporary subfolder of getPath, for images that are only shared.
     */
    public static String getTemporaryPath(Context context) {
        File dir = new File(getPath(context) + File.separator + "temporary");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The app's cache folder (on shared storage when available).
     */
    public static String getCache(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Saves bitmap into getPath and shows it in the gallery. Returns the file path, or null when
     * the save fails.
     */
    public static String save(Context context, Bitmap bitmap) {
        return saveRealNotify(context, bitmap);
    }

    public static String saveRealNotify(Context context, Bitmap bitmap) {
        return saveRealNotify(context, bitmap, false);
    }

    /**
     * Saves bitmap into the temporary folder when isTemporary, else into getPath, and shows it in
     * the gallery. Returns the file path, or null when the save fails.
     */
    public static String saveRealNotify(Context context, Bitmap bitmap, boolean isTemporary) {
        File file = write(bitmap, isTemporary ? getTemporaryPath(context) : getPath(context));
        if (file == null) {
            return null;
        }
        onNotice(file);
        return file.getPath();
    }

    /**
     * Saves bitmap into getPath without telling the gallery. Returns the file path or null.
     */
    public static String saveReal(Context context, Bitmap bitmap) {
        File file = write(bitmap, getPath(context));
        return file == null ? null : file.getPath();
    }

    /**
     * Saves bitmap into the temporary folder and returns the file, or null.
     */
    public static File saveRealNotifyToPath(Context context, Bitmap bitmap) {
        return write(bitmap, getTemporaryPath(context));
    }

    private static File write(Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, System.currentTimeMillis() + "_" + Math.abs(bitmap.hashCode()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Makes the gallery pick up file (or the files of a folder).
     */
    public static void onNotice(File file) {
        Context context = BaseApplication.getContext();
        if (context == null || file == null) {
            return;
        }
        new SingleMediaScanner(context, file, null);
    }

    /**
     * A size x size QR code of content with logo drawn in its centre at a fifth of its width.
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        Bitmap qr = QRCode.get2(content, size, size);
        if (qr == null || logo == null) {
            return qr;
        }
        return QRCode.addLogo(qr, logo, 5F);
    }

    public static class QRCode {

        private static final int DEFAULT_SIZE = 500;

        public static Bitmap get(String content) {
            return get2(content, DEFAULT_SIZE, DEFAULT_SIZE);
        }

        /**
         * Black on white QR code of content, width x height px; null for empty content or when
         * encoding fails.
         */
        public static Bitmap get2(String content, int width, int height) {
            if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
                return null;
            }
            try {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 1);
                BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * src with logo drawn in its centre, the logo scaled to 1/ratio of src's width.
         */
        public static Bitmap addLogo(Bitmap src, Bitmap logo, float ratio) {
            if (src == null) {
                return null;
            }
            if (logo == null || ratio <= 0) {
                return src;
            }
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();
            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            if (srcWidth == 0 || srcHeight == 0 || logoWidth == 0 || logoHeight == 0) {
                return src;
            }
            float scale = srcWidth / ratio / logoWidth;
            Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
            return bitmap;
        }

        /**
         * Reads a QR code from the image file at path; null when there is none.
         */
        public static Result scanningImage(String path) {
            if (path == null || path.isEmpty()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = (int) (options.outHeight / 400f);
            options.inSampleSize = sample <= 0 ? 1 : sample;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
