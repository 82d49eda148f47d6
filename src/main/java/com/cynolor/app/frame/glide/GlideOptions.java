/*
 * Typed image-request options. The static xxxOf and transform factories each start a fresh
 * GlideOptions and apply one setting. The overrides of RequestOptions call the parent and cast the
 * result back, so chains keep the GlideOptions type. In a typical use, such as
 * GlideOptions.centerCropTransform().placeholder(id), the factory builds the instance and each
 * later call changes it, or changes a copy once autoClone is on. GlideRequest folds these options
 * into its request.
 */
package com.cynolor.app.frame.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose every method returns GlideOptions, as Glide's annotation processor makes it
 * for the app's module.
 */
@SuppressWarnings("unchecked")
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Each static factory starts from a new GlideOptions with default settings, so two calls never
     * share state, and the returned instance is unlocked and open to further calls.
     */
    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float value) {
        // The multiplier scales the target size, kept to 0..1 by the annotation; 0.5 on a 400 by
        // 300 target asks for about 200 by 150.
        return new GlideOptions().sizeMultiplier(value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        return new GlideOptions().diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        return new GlideOptions().priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
        return new GlideOptions().placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int resourceId) {
        return new GlideOptions().placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable drawable) {
        return new GlideOptions().error(drawable);
    }

    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int resourceId) {
        return new GlideOptions().error(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        // skipMemoryCacheOf(true) makes the load bypass the memory cache; false keeps the default
        // behaviour.
        return new GlideOptions().skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Both sizes must be 0 or more per the annotations; overrideOf(200, 100) asks for a 200 by
        // 100 result whatever size the target reports.
        return new GlideOptions().override(width, height);
    }

    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(@IntRange(from = 0) int size) {
        // Single-size form, so overrideOf(150) requests a 150 by 150 result.
        return new GlideOptions().override(size);
    }

    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull Key signature) {
        // The signature key becomes part of the cache key, so changing it makes data cached under
        // the old key miss.
        return new GlideOptions().signature(signature);
    }

    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        return new GlideOptions().fitCenter();
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerInsideTransform() {
        return new GlideOptions().centerInside();
    }

    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        return new GlideOptions().centerCrop();
    }

    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        // Each transform factory sets one Bitmap transformation; calling another transform on the
        // same instance afterwards replaces it rather than stacking.
        return new GlideOptions().circleCrop();
    }

    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        return new GlideOptions().transform(transformation);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noTransformation() {
        // dontTransform clears any transformation set so far, so the image is shown as decoded.
        return new GlideOptions().dontTransform();
    }

    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        // Generic setter that stores any Option key with its value, covering settings that have no
        // dedicated method.
        return new GlideOptions().set(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull Class<?> clazz) {
        return new GlideOptions().decode(clazz);
    }

    @CheckResult
    @NonNull
    public static GlideOptions formatOf(@NonNull DecodeFormat format) {
        return new GlideOptions().format(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        // The time is in microseconds, so frameOf(1_000_000) picks the video frame one second in.
        return new GlideOptions().frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
        return new GlideOptions().downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideOptions timeoutOf(@IntRange(from = 0) int timeout) {
        return new GlideOptions().timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        // Quality from 0 to 100 used when bitmaps are re-encoded for the disk cache; it only
        // matters for lossy formats such as JPEG.
        return new GlideOptions().encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
        return new GlideOptions().encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public static GlideOptions noAnimation() {
        // noAnimation turns off the transition animation for loads that use these options.
        return new GlideOptions().dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions sizeMultiplier(float value) {
        // Each override below delegates to RequestOptions and casts the result. The cast holds
        // because the parent returns either this instance or a clone, and a clone keeps the
        // GlideOptions runtime class.
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // When true, fetching source data uses an unbounded thread pool instead of the default
        // one.
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions onlyRetrieveFromCache(boolean flag) {
        // When true, the load succeeds only from the memory or disk cache and fails rather than
        // fetching the source.
        return (GlideOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions fallback(@Nullable Drawable drawable) {
        // The fallback shows when the model is null; error, by contrast, shows when a non-null
        // load fails.
        return (GlideOptions) super.fallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions fallback(@DrawableRes int resourceId) {
        return (GlideOptions) super.fallback(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions theme(@Nullable Resources.Theme theme) {
        // The theme used when resolving drawable resource ids such as the placeholder and error
        // ids.
        return (GlideOptions) super.theme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions override(int size) {
        return (GlideOptions) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions signature(@NonNull Key signature) {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public final <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Values are stored by key, so setting the same Option twice keeps only the later value.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideOptions) super.encodeFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideOptions) super.encodeQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideOptions) super.frame(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions format(@NonNull DecodeFormat format) {
        return (GlideOptions) super.format(format);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware config, for code that needs to read or draw
        // their pixels directly.
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions timeout(@IntRange(from = 0) int timeoutMs) {
        return (GlideOptions) super.timeout(timeoutMs);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalCenterCrop() {
        // The optional variant lets resource types that have no matching transformation pass
        // through unchanged; the required centerCrop instead fails the load for them.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Several Bitmap transformations are combined and run in array order; transforms(a, b)
        // feeds a's output to b.
        return (GlideOptions) super.transforms(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.optionalTransform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final <Y> GlideOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final <Y> GlideOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Sets the transformation for the given resource class only, as opposed to the Bitmap form
        // above.
        return (GlideOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions clone() {
        // Object.clone keeps the runtime class, so the copy is a GlideOptions and the cast holds.
        // The copy is unlocked and has its own option map.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    public final GlideOptions lock() {
        // Has no CheckResult because lock marks and returns this same instance. After lock, any
        // further change throws unless autoClone is enabled.
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    public final GlideOptions autoClone() {
        // After autoClone, each change works on a fresh copy and leaves this instance as it is.
        // autoClone also locks this instance.
        return (GlideOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions apply(@NonNull RequestOptions options) {
        // Copies onto this instance only the settings that were set on options; settings not set
        // there keep their current values here.
        return (GlideOptions) super.apply(options);
    }
}
