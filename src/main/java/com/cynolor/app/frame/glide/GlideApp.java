/*
 * Static gateway to the Glide singleton. The cache-directory lookups, get, init and tearDown pass
 * straight through to Glide. Every with overload asks Glide for the request manager tied to the
 * given context, activity, fragment or view, then casts it to GlideRequests so callers get the
 * typed builders.
 */
package com.cynolor.app.frame.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Glide's entry points, handing back GlideRequests, as Glide's annotation processor makes them for
 * the app's module.
 */
public final class GlideApp {

    /**
     * Private, so the class offers only its static methods and is never instantiated.
     */
    private GlideApp() {
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns null when Glide cannot obtain a cache directory for this context.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Test hook that hands Glide a builder for its singleton; tearDown below clears the singleton
     * so the next get builds it again.
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only when Glide's request manager for this context is a GlideRequests;
        // any other type throws ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Overload for the platform fragment, as opposed to the support-library fragment above.
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // For a view, Glide finds the fragment or activity that holds it, so loads follow that
        // host's lifecycle.
        return (GlideRequests) Glide.with(view);
    }
}
