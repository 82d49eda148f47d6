/*
 * Supplies the request manager that Glide builds for each lifecycle and tree node, returning a
 * GlideRequests instead of a plain RequestManager. RequestManagerRetriever calls it whenever it
 * needs a new manager.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cynolor.app.frame.glide.GlideRequests;

/**
 * Makes Glide.with(...) hand back GlideRequests, as Glide's annotation processor makes it.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments pass straight through, so GlideRequests must keep a constructor with
        // exactly this signature.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
