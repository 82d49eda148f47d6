/*
 * Plugs an OkHttp-backed loader into Glide for GlideUrl models. registerComponents builds one
 * client and hands it to OkHttpUrlLoader.Factory. Its loaders create a fresh OkHttpStreamFetcher
 * for each load, which enqueues the request and reports the stream or the error to Glide's
 * callback from OkHttp's thread. Glide then calls cleanup to close the stream and body, and may
 * call cancel at any point.
 */
package com.cynolor.app.frame.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.cynolor.app.frame.glide.interceptor.GlideProgressInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's Glide module: network images are fetched by an OkHttp client that carries
 * GlideProgressInterceptor, so download progress reaches the listeners registered by url.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Built once and shared by every loader and fetcher, so all image requests share one
        // connection pool and pass through the progress interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new GlideProgressInterceptor())
                .build();
        // replace drops the GlideUrl-to-InputStream loaders already registered, so this one alone
        // serves those loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide modules declared in the manifest are not read; this annotated module is the only
        // configuration.
        return false;
    }

    /**
     * Loads GlideUrls through an OkHttp client.
     */
    static class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

        private final OkHttpClient client;

        OkHttpUrlLoader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
            // The GlideUrl is the source key, so its url and headers decide cache hits. The
            // fetcher is new for each load because it holds per-request state.
            return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
        }

        @Override
        public boolean handles(@NonNull GlideUrl url) {
            return true;
        }

        static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

            private final OkHttpClient client;

            Factory(OkHttpClient client) {
                this.client = client;
            }

            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new OkHttpUrlLoader(client);
            }

            /**
             * Nothing is released here; the shared client stays alive.
             */
            @Override
            public void teardown() {
            }
        }
    }

    static class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {

        private final OkHttpClient client;
        private final GlideUrl url;
        private InputStream stream;
        private ResponseBody responseBody;
        private DataCallback<? super InputStream> callback;
        /**
         * Volatile because cancel reads it, and Glide may call cancel from another thread.
         */
        private volatile Call call;

        OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                // The GlideUrl's headers go onto the request unchanged.
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            this.callback = callback;
            // Stored before enqueue, so a cancel after this point reaches the call; an earlier
            // cancel finds null and does nothing.
            call = client.newCall(requestBuilder.build());
            // Returns at once; OkHttp answers on its own thread through onResponse, or through
            // onFailure, which a cancelled call also reaches.
            call.enqueue(this);
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            callback.onLoadFailed(e);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // Kept even when the reply fails, so cleanup can still close it.
            responseBody = response.body();
            if (response.isSuccessful() && responseBody != null) {
                // ContentLengthInputStream reports an error if the stream ends before the declared
                // length.
                stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
                callback.onDataReady(stream);
            } else {
                // Any non-2xx status, for example 404, becomes an HttpException carrying the
                // response message and code.
                callback.onLoadFailed(new HttpException(response.message(), response.code()));
            }
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) {
                    // The stream is closed before the body; a close error is ignored because the
                    // load is already over.
                    stream.close();
                }
            } catch (IOException ignored) {
            }
            if (responseBody != null) {
                responseBody.close();
            }
            // Dropped so the fetcher no longer holds Glide's callback.
            callback = null;
        }

        @Override
        public void cancel() {
            Call local = call;
            if (local != null) {
                local.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came from the network, which its disk cache strategy
            // takes into account.
            return DataSource.REMOTE;
        }
    }
}
