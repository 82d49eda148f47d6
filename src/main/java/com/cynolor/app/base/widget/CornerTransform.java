/*
 * A Glide bitmap transformation that center-crops an image to the requested size, then draws it
 * through a bitmap shader as a rounded rectangle, leaving the corners transparent. Each corner
 * flagged in setExceptCorner gets a square of the same shader painted back over it. equals,
 * hashCode and updateDiskCacheKey all include the radius and the four flags, so Glide's memory and
 * disk caches keep images with different corner settings apart. Changing the flags after the
 * transformation is handed to a load changes its cache identity.
 */
package com.cynolor.app.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops to the target size and rounds the corners. Corners
 * named in setExceptCorner stay square.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.cynolor.app.base.widget.CornerTransform";
    /**
     * The class ID in UTF-8 is fed into the disk cache digest first, ahead of the radius and
     * flags.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * @param radius corner radius in pixels
     */
    public CornerTransform(Context context, float radius) {
        // The context is not kept; only the radius is stored.
        this.radius = radius;
    }

    /**
     * true keeps that corner square.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        // Only a bitmap of a different size is cropped, and one already at the target size is
        // drawn as it is.
        if (source.getWidth() != outWidth || source.getHeight() != outHeight) {
            source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // A null config falls back to ARGB_8888, which the result needs for its transparent
        // corners.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        // The result must carry alpha, or the cut corners would not stay transparent.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The result has the same size as the source, so the CLAMP shader maps source pixels one
        // to one.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // A square corner is painted over its rounded one.
        if (exceptLeftTop) {
            // Example: with radius 20 and the left-top corner excepted, the source is painted over
            // the 20x20 square at the origin, which fills in the rounded cutout.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the result from the canvas before it is returned.
        canvas.setBitmap(null);
        // Only the intermediate crop goes back to the pool. The input bitmap is not put back here.
        if (source != toTransform) {
            pool.put(source);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // Radii are compared exactly, so 10f and 10.0001f count as different transformations.
        return other.radius == radius && other.exceptLeftTop == exceptLeftTop
                && other.exceptRightTop == exceptRightTop && other.exceptLeftBottom == exceptLeftBottom
                && other.exceptRightBottom == exceptRightBottom;
    }

    @Override
    public int hashCode() {
        int hash = ID.hashCode();
        hash = 31 * hash + Float.floatToIntBits(radius);
        hash = 31 * hash + (exceptLeftTop ? 1 : 0);
        // Each flag uses its own weight (1, 2, 4, 8) before being folded into the hash.
        hash = 31 * hash + (exceptRightTop ? 2 : 0);
        hash = 31 * hash + (exceptLeftBottom ? 4 : 0);
        hash = 31 * hash + (exceptRightBottom ? 8 : 0);
        return hash;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // 8 bytes: 4 for the float radius and 4 for a flag bitmask. Example: left-top and
        // right-bottom excepted give 1 | 8 = 9.
        byte[] data = ByteBuffer.allocate(8).putFloat(radius)
                .putInt((exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0))
                .array();
        messageDigest.update(data);
    }
}
