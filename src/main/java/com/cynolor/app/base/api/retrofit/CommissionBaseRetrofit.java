/*
 * Holds one shared Retrofit for the commission gateway, built lazily with double-checked locking
 * on the class lock. The base URL is read from the environment switcher on the first build, unless
 * setBaseUrl has already set one. setBaseUrl also drops the instance, so the next getRetrofit
 * builds it again with the new URL. Each request passes CommissionInterceptor first and then a
 * logger that writes to LogSDK, with 15-second connect, read and write timeouts.
 */
package com.cynolor.app.base.api.retrofit;

import com.cynolor.app.base.api.net.interceptor.CommissionInterceptor;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.frame.net.converter.GsonConverterBodyFactory;
import com.cynolor.app.sdks.log.LogSDK;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit of the commission gateway; CommissionInterceptor picks the host and signs each request.
 */
public class CommissionBaseRetrofit {

    /**
     * volatile, so a thread reading it outside the lock sees either a fully built instance or the
     * null left by setBaseUrl.
     */
    private static volatile Retrofit retrofit;
    /**
     * Read and written only under the class lock; it stays null until the first build or a
     * setBaseUrl call.
     */
    private static String baseUrl;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (CommissionBaseRetrofit.class) {
                if (retrofit == null) {
                    // A URL passed to setBaseUrl before the first build is kept; the environment
                    // default is read only when none was given.
                    if (baseUrl == null) {
                        baseUrl = EnvironmentSwitcher.getCommissionHelperAPIEnvironment(BaseApplication.getContext(), false);
                    }
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            LogSDK.d(message);
                        }
                    });
                    // BODY logs the headers and full bodies of both requests and responses.
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(new CommissionInterceptor())
                            .addInterceptor(logging)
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
     * Switches the gateway URL; the Retrofit is built anew on its next use.
     */
    public static void setBaseUrl(String url) {
        synchronized (CommissionBaseRetrofit.class) {
            baseUrl = url;
            // This waits for the same lock the builder holds, so a build already running finishes
            // first and is then thrown away. Callers still holding the old Retrofit keep sending
            // to the old URL.
            retrofit = null;
        }
    }
}
