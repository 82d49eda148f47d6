/*
 * Uploads local files to the server with one multipart request per path and reports the results in
 * input order once every path is done. Paths that match Patterns.WEB_URL skip the upload and are
 * passed through. Both upload methods fan the paths out with flatMap, so uploads run at once and
 * finish in any order. A map keyed by the original path, together with a counter, puts the results
 * back in order. Images may first be compressed with Luban, while videos go through a separate
 * request that returns UploadShotEntity objects.
 */
package com.cynolor.app.sdks.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Patterns;

import com.cynolor.app.base.api.retrofit.RetrofitUtils;
import com.cynolor.app.base.functions.Actions;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.base.util.HttpCodeUtils;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.store.entity.UploadShotEntity;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

public class ImageUploadSDK {
    //压缩过的文件和原url
    private static List<String> urlList = new ArrayList<>();
    private static List<String> filePathList = new ArrayList<>();

    public static String MEDIA_TYPE_IMAGE = "image/*";
    public static String MEDIA_TYPE_VIDEO = "video/mp4";

    public static void uploadsRealTime(Context context, List<String> localPaths, final OnListener onListener) {
        uploadsRealTime(context, MEDIA_TYPE_IMAGE, localPaths, onListener);
    }

    /**
     * Delivers UploadShotEntity objects in localPaths order to action, or null once if any path
     * fails. A null or empty list returns without calling action.
     */
    public static void uploadsVideo(Context context, List<String> localPaths, final Actions.Action1<List<UploadShotEntity>> action) {
        if (CollectionUtil.isEmptyOrNull(localPaths)) {
            return;
        }
        //已经上传的快照
        Map<String, UploadShotEntity> map = new ConcurrentHashMap<>();
        //已经上传的量
        final int[] currentSize = {0};
        //总量
        final int totalSize = localPaths.size();

        // Each path starts out mapped to an entity that holds only its old path. Duplicate paths
        // share one key: for [a, a], totalSize is 2, both emissions count, and the final list
        // holds the same entity twice.
        for (String item : localPaths) {
            UploadShotEntity uploadShotEntity = new UploadShotEntity();
            uploadShotEntity.setOldFilePath(item);
            map.put(item, uploadShotEntity);
        }
        // The inner sources only emit and never complete, so the end of the batch is found by
        // counting emissions, not by onComplete. observeOn makes the counter and map updates run
        // on the main thread.
        Observable.fromIterable(localPaths)
                .flatMap((Function<String, ObservableSource<UploadShotEntity>>) s -> Observable.create(emitter -> {
                    //网络地址直接使用，不上传
                    if (Patterns.WEB_URL.matcher(s).matches()) {
                        // The web url serves as both old and new path, so the caller gets it back
                        // unchanged.
                        UploadShotEntity uploadShotEntity = new UploadShotEntity();
                        uploadShotEntity.setOldFilePath(s);
                        uploadShotEntity.setFilePath(s);
                        emitter.onNext(uploadShotEntity);
                    } else {
                        final File file = new File(s);
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // Every file is typed video/mp4 no matter its extension, and nothing is
                        // compressed on this path.
                        RequestBody requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_VIDEO), file);
                        builder.addFormDataPart("file", file.getName(), requestBody);
                        List<MultipartBody.Part> parts = builder.build().parts();
                        RetrofitUtils.getCommonService().uploadPicsShot(parts, true)
                                .enqueue(new Callback<BaseHttpResult<UploadShotEntity>>() {
                                    @Override
                                    public void onResponse(@NonNull Call<BaseHttpResult<UploadShotEntity>> call,
                                                           @NonNull Response<BaseHttpResult<UploadShotEntity>> response) {
                                        // A body code of 401, 429 or 500 is passed to
                                        // HttpCodeUtils and ends the stream with an error, so
                                        // action receives null.
                                        if (response != null && response.body() != null) {
                                            if (response.body().code == 401) {
                                                HttpCodeUtils.onUnlogin(true);
                                                emitter.onError(new IOException(response.message()));
                                            } else if (response.body().code == 429) {
                                                HttpCodeUtils.onLimit();
                                                emitter.onError(new IOException(response.message()));
                                            } else if (response.body().code == 500) {
                                                HttpCodeUtils.onUnkonw();
                                                emitter.onError(new IOException(response.message()));
                                            } else {
                                                UploadShotEntity data = response.body().getData();
                                                // Tagging the server result with the local path lets
                                                // the subscriber put it back under the right key in
                                                // the map.
                                                data.setOldFilePath(s);
                                                emitter.onNext(data);
                                            }
                                        } else {
                                            // A response with no body, such as an HTTP error
                                            // status, also fails the whole batch.
                                            emitter.onError(new IOException(response.message()));
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<BaseHttpResult<UploadShotEntity>> call, @NonNull Throwable t) {
                                        emitter.onError(new IOException(t.getMessage()));
                                    }
                                });
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shotEntity -> {
                    if (shotEntity == null) {
                        return;
                    }
                    // For three paths the counter reads 1, 2, 3 as results arrive. At 3 the list
                    // is built by walking localPaths, so its order follows the input, not the
                    // arrival.
                    currentSize[0]++;
                    map.put(shotEntity.getOldFilePath(), shotEntity);
                    if (currentSize[0] == totalSize) {
                        List<UploadShotEntity> listUrl = new ArrayList<>();
                        if (action != null) {
                            for (String item : localPaths) {
                                listUrl.add(map.get(item));
                            }
                            action.run(listUrl);
                        }
                    }
                }, throwable -> {
                    if (action != null) {
                        action.run(null);
                    }
                });
    }

    /**
     * The result urls reach onListener in localPaths order; a null or empty list returns without
     * any callback.
     */
    public static void uploadsRealTime(Context context, String fileType, List<String> localPaths, final OnListener onListener) {
        if (CollectionUtil.isEmptyOrNull(localPaths)) {
            return;
        }
        // Each path maps to itself until its uploaded url replaces it.
        Map<String, String> map = new ConcurrentHashMap<>();
        final int[] totalSize = {localPaths.size()};
        final int[] currentSize = {0};
        for (String item : localPaths) {
            map.put(item, item);
        }
        Observable.fromIterable(localPaths)
                .flatMap(path -> Observable.create((ObservableOnSubscribe<UploadsData>) emitter -> {
                    //网络地址直接使用，不上传
                    if (Patterns.WEB_URL.matcher(path).matches()) {
                        emitter.onNext(new UploadsData(path, path));
                    } else {
                        final File file;
                        switch (fileType) {
                            case "image/*":
                                boolean isGif;
                                // Glide's header parser reads the first bytes of the file to
                                // detect a GIF. A missing file throws inside create, and
                                // Observable.create turns that into onError for the whole batch.
                                try (FileInputStream inputStream = new FileInputStream(path)) {
                                    isGif = new DefaultImageHeaderParser().getType(inputStream) == ImageHeaderParser.ImageType.GIF;
                                }
                                if (isGif) {
                                    //如果是gif不压缩
                                    file = new File(path);
                                } else {
                                    // Luban.get compresses synchronously and returns the new file.
                                    // The inner sources are subscribed on the io thread that emits
                                    // the paths, so paths are compressed one at a time there, each
                                    // before its upload is enqueued.
                                    file = Luban.with(context).get(path);
                                }
                                break;
                            case "video/mp4":
                            default:
                                file = new File(path);
                                break;
                        }
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        RequestBody requestBody = RequestBody.create(MediaType.parse(fileType), file);
                        builder.addFormDataPart("file", file.getName(), requestBody);
                        List<MultipartBody.Part> parts = builder.build().parts();
                        RetrofitUtils.getCommonService().uploadPicsNew(parts)
                                .enqueue(new Callback<BaseHttpResult>() {
                                    @Override
                                    public void onResponse(@NonNull Call<BaseHttpResult> call,
                                                           @NonNull Response<BaseHttpResult> response) {
                                        if (response != null && response.body() != null) {
                                            if (response.body().code == 401) {
                                                HttpCodeUtils.onUnlogin(true);
                                                emitter.onError(new IOException(response.message()));
                                            } else if (response.body().code == 429) {
                                                HttpCodeUtils.onLimit();
                                                emitter.onError(new IOException(response.message()));
                                            } else if (response.body().code == 500) {
                                                HttpCodeUtils.onUnkonw();
                                                emitter.onError(new IOException(response.message()));
                                            } else {
                                                // The data's string form is the stored url paired
                                                // with the local path.
                                                emitter.onNext(new UploadsData(path, response.body().getData().toString()));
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
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadsData -> {
                    if (uploadsData == null) {
                        return;
                    }
                    currentSize[0]++;
                    map.put(uploadsData.path, uploadsData.url);
                    // Same counting as uploadsVideo: only when every path has reported is the url
                    // list built in localPaths order.
                    if (currentSize[0] == totalSize[0]) {
                        List<String> listUrl = new ArrayList<>();
                        if (onListener != null) {
                            for (String item : localPaths) {
                                listUrl.add(map.get(item));
                            }
                            onListener.onSuccess(localPaths, listUrl);
                        }
                    }
                }, throwable -> {
                    if (onListener != null) {
                        onListener.onError();
                    }
                });
    }

    public interface OnListener {
        void onSuccess(List<String> filePaths, List<String> urls);

        void onError();
    }

    public interface OnShotListener {
        void onSuccess(List<String> filePaths, List<String> urls, List<String> snapShots);

        void onError();
    }

    /**
     * Pairs a local path with its result url so the subscriber can key the url back; for web urls
     * both fields hold the same string.
     */
    public static class UploadsData {
        public String path;
        public String url;

        public UploadsData(String path, String url) {
            this.path = path;
            this.url = url;
        }
    }
}
