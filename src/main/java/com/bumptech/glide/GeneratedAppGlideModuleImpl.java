/*
 * Passes each Glide setup call on to one MyAppGlideModule created with this instance, so the
 * options and components Glide uses are that module's. No module class is excluded. Request
 * managers handed out by Glide.with come from a GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cynolor.app.frame.glide.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Hands Glide the app's module, as Glide's annotation processor makes it; Glide finds this class
 * by name.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * The single module that every override hands off to; it is created once, in the constructor.
     */
    private final MyAppGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory on each call; that factory builds GlideRequests.
        return new GeneratedRequestManagerFactory();
    }
}
