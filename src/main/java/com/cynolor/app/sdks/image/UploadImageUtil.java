/*
 * Compresses each local image with Luban, uploads it, and hands the server urls to a listener in
 * path order. concatMapEager subscribes to every upload at once but emits the results in source
 * order, so no map or counter is needed to restore order. Any failure calls onError once and no
 * urls are delivered.
 */
package com.cynolor.app.sdks.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.util.HttpCodeUtils;
import com.cynolor.app.frame.net.BaseHttpResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class UploadImageUtil {
    //压缩过的文件和原url
    private static List<String> urlList = new ArrayList<>();
    private static List<String> filePathList = new ArrayList<>();

    /**
     * No null or empty check is made. An empty list completes at once and is reported through the
     * completion handler.
     */
    public static void uploadsRealTime(Context context, List<String> localPaths, final OnListener onListener) {
        // Local to this call, so separate batches do not share results.
        final List<String> urls = new ArrayList<>();
        Observable.fromIterable(localPaths)
                .concatMapEager(path -> Observable.create((ObservableEmitter<String> emitter) -> {
                    // There is no web-url or GIF check here; every path goes through Luban before
                    // upload.
                    final File compress = Luban.with(context).get(path);
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    // Every part is typed image/jpg, whatever the file's real format.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), compress);
                    builder.addFormDataPart("file", compress.getName(), requestBody);
                    List<MultipartBody.Part> parts = builder.build().parts();
                    RetrofitUtils.getCommonService().uploadPicsNew(parts)
                            .enqueue(new Callback<BaseHttpResult>() {
                                @Override
                                public void onResponse(@NonNull Call<BaseHttpResult> call,
                                                       @NonNull Response<BaseHttpResult> response) {
                                    if (response != null && response.body() != null) {
                                        if (response.body().code == 401) {
                                            // Passes false to onUnlogin, unlike ImageUploadSDK. As
                                            // with the other codes here, an error is emitted, so
                                            // the batch reports failure.
                                            HttpCodeUtils.onUnlogin(false);
                                            // The exception message carries the body code, such as
                                            // "429", rather than the HTTP message.
                                            emitter.onError(new IOException(String.valueOf(response.body().code)));
                                        } else if (response.body().code == 429) {
                                            HttpCodeUtils.onLimit();
                                            emitter.onError(new IOException(String.valueOf(response.body().code)));
                                        } else if (response.body().code == 500) {
                                            HttpCodeUtils.onUnkonw();
                                            emitter.onError(new IOException(String.valueOf(response.body().code)));
                                        } else {
                                            emitter.onNext(response.body().getData().toString());
                                            // onComplete is needed: concatMapEager emits the next
                                            // path's buffered result only after the current inner
                                            // source completes, so without it the batch would stop
                                            // after the first url.
                                            emitter.onComplete();
                                        }
                                    } else {
                                        emitter.onError(new IOException(response.message()));
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<BaseHttpResult> call,
                                                      @NonNull Throwable t) {
                                    emitter.onError(new IOException(t.getMessage()));
                                }
                            });
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // urls fill in path order, since concatMapEager keeps the source order.
                    // urls.get(i) belongs to localPaths.get(i).
                    urls.add(s);
                    // For three paths, onSuccess fires when the third url is added, with
                    // urls.get(i) matching localPaths.get(i).
                    if (urls.size() == localPaths.size()) {
                        if (onListener != null) {
                            onListener.onSuccess(localPaths, urls);
                        }
                    }
                }, throwable -> {
                    if (onListener != null) {
                        onListener.onError();
                    }
                }, () -> {
                    // Non-empty batches are reported from onNext when the last url arrives. This
                    // branch covers only an empty list, which emits nothing, so onSuccess runs
                    // exactly once either way.
                    if (localPaths.isEmpty() && onListener != null) {
                        onListener.onSuccess(localPaths, urls);
                    }
                });
    }

    public interface OnListener {
        void onSuccess(List<String> filePaths, List<String> urls);

        void onError();
    }
}
