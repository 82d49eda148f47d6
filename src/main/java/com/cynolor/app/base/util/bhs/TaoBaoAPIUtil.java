/*
 * Bundles helpers for a product-detail screen. A lazily built Retrofit stack serves one GET
 * endpoint. Strings holding image tags are parsed into image URLs, and a URL list can be inflated
 * into a LinearLayout. Install checks cover the apps mapped to source codes ALI and PDD, and
 * openTaobao opens a URL through AlibcTrade. getService creates TaoBaoService on first use from
 * getRetrofit, which builds the shared OkHttpClient and Retrofit once; the list getImageUrl
 * returns has the type addImageViews takes.
 */
package com.cynolor.app.base.util.bhs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynolor.app.base.R;
import com.cynolor.app.base.util.AppUtils;
import com.cynolor.app.base.util.CollectionUtil;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.net.converter.GsonConverterBodyFactory;
import com.cynolor.app.frame.utils.ToastUtils;
import com.cynolor.app.sdks.log.LogSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TaoBaoAPIUtil {
    /**
     * Read once when the class loads, from the bsnl.server system property with a fallback.
     * Reassigning it only affects a Retrofit not yet built, because getRetrofit caches the first
     * one.
     */
    public static String baseUrl = System.getProperty("bsnl.server", "https://h5api.m.taobao.com/");
    private static OkHttpClient client;
    /**
     * volatile so that the double-checked locking in getRetrofit publishes a fully built instance
     * to other threads.
     */
    private static volatile Retrofit retrofit;
    private static TaoBaoAPIUtil.TaoBaoService taoBaoService;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (TaoBaoAPIUtil.class) {
                if (retrofit == null) {
                    // Logs at BODY level, so the headers and bodies of every request and response
                    // go to LogSDK.d.
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            LogSDK.d(message);
                        }
                    });
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    // 15-second connect, read and write timeouts; OkHttp itself does not retry
                    // failed connections.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(false)
                            .addInterceptor(interceptor)
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterBodyFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * 添加商品详情图
     */
    public static void addImageViews(Context context, LinearLayout ll, List<String> descImageUrl) {
        // A null or empty list returns before removeAllViews, so the old images stay. Otherwise
        // the children are replaced by one ImageView per URL, in list order.
        if (ll == null) return;
        if (CollectionUtil.isEmptyOrNull(descImageUrl)) return;
        ll.removeAllViews();
        int size = descImageUrl.size();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Full width, wrap-content height and adjustViewBounds let each image's height follow
            // its aspect ratio; default_logo shows until Glide has loaded it.
            imageView.setAdjustViewBounds(true);
            Glide.with(context).asBitmap().apply(new RequestOptions().placeholder(R.mipmap.default_logo)).load(descImageUrl.get(i)).into(imageView);
            ll.addView(imageView);
        }
    }

    public static List<String> getImageUrl(JSONArray pages) {
        List<String> imgUrls = new ArrayList<>();
        // Never returns null; empty or null input gives an empty list.
        if (CollectionUtil.isEmptyOrNull(pages)) return imgUrls;
        for (int i = 0; i < pages.size(); i++) {
            String url = pages.getString(i);
            if (TextUtils.isEmpty(url) || !url.startsWith("<img")) continue;
            try {
                // Takes the text between the first '>' and the last '<', so an item shaped like
                // <img>X</img> yields X. A malformed item makes substring throw and is skipped by
                // the catch.
                String imgUrl = url.substring(url.indexOf(">") + 1, url.lastIndexOf("<"));
                if (!imgUrl.startsWith("https:") && !imgUrl.endsWith(".gif")) imgUrl = "https:" + imgUrl;
                imgUrls.add(imgUrl);
            } catch (Exception e) {

            }
        }
        return imgUrls;
    }

    public static TaoBaoService getService() {
        // Created once from the shared Retrofit and reused after that; the first call also builds
        // the HTTP client. The request itself runs only when the returned Observable is
        // subscribed.
        if (taoBaoService == null) {
            taoBaoService = getRetrofit().create(TaoBaoAPIUtil.TaoBaoService.class);
        }
        return taoBaoService;
    }

    /**
     * 判断是否要打开第三方应用，没安装的情况跳转到下载页
     *
     * @return true已安装 false没安装
     */
    public static boolean OpenThirdAPP(Context context, String source) {
        // An empty source returns false; any source other than ALI or PDD returns true without an
        // install check.
        if (TextUtils.isEmpty(source)) return false;
        switch (source) {
            case "ALI":
                if (!AppUtils.checkHasInstalledApp(context, "com.taobao.taobao")) {
                    // When the app is missing, this opens the download page through whatever
                    // handles VIEW intents and reports false.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://h5.m.taobao.com/bcec/downloadTaobao.html");
                    intent.setData(content_url);
                    context.startActivity(intent);
                    return false;
                }
                break;
            case "PDD":
                if (!AppUtils.checkHasInstalledApp(context, "com.xunmeng.pinduoduo")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://lp.pinduoduo.com/download.html");
                    intent.setData(content_url);
                    context.startActivity(intent);
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * 对应source是否安装了
     *
     * @return true已安装 false没安装
     */
    public static boolean checkHasInstalledApp(Context context, String source) {
        // Same source-to-package mapping as OpenThirdAPP, but with no side effect: empty gives
        // false and unknown sources give true.
        if (TextUtils.isEmpty(source)) return false;
        switch (source) {
            case "ALI":
                if (!AppUtils.checkHasInstalledApp(context, "com.taobao.taobao"))
                    return false;
                break;
            case "PDD":
                if (!AppUtils.checkHasInstalledApp(context, "com.xunmeng.pinduoduo")) return false;
                break;
        }
        return true;
    }

    public static void openTaobao(Activity content, String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Asks AlibcTrade to open the URL natively with fail mode AlibcNativeFailModeNONE; the
        // taoke params are three empty strings and no extra params are sent.
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        Map<String, String> exParams = new HashMap<>();
        AlibcTrade.openByUrl(content, "", url, null,
                new WebViewClient(),
                new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int i, String s) {
                        // Only error code -1 reaches the user, as a short toast of the SDK's
                        // message; other failures and successes are silent.
                        if (i == -1) {
                            ToastUtils.showShort(s);
                        }
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    }
                });
    }

    /**
     * One GET endpoint. Retrofit appends the four arguments as URL-encoded query parameters, the
     * RxJava2 adapter wraps the call in an Observable, and GsonConverterBodyFactory converts the
     * body into BaseHttpResult.
     */
    public interface TaoBaoService {
        @GET("h5/mtop.taobao.detail.getdesc/6.0")
        Observable<BaseHttpResult<JSONObject>> getTaobaoDesc(@Query("jsv") String jsv,
                                                             @Query("api") String api,
                                                             @Query("v") String v,
                                                             @Query("data") String data);
    }
}
