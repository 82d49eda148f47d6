package com.cynolor.app.base.api.retrofit;

import com.cynolor.app.base.IConfig;
import com.cynolor.app.base.api.net.interceptor.BxApiInterceptor;
import com.cynolor.app.base.api.net.interceptor.ParameterInterceptor;
import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.frame.net.converter.GsonConverterBodyFactory;
import com.cynolor.app.sdks.log.LogSDK;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit of the app's own servers. Requests get the common parameters and their signature
 * (ParameterInterceptor), then the host their BX_Domain header names (BxApiInterceptor).
 */
public class BaseRetrofit {

    private static volatile Retrofit retrofit;

    /**
     * Built on first use, then shared. The base URL is the V1 environment; BxApiInterceptor
     * moves each request to the host it is meant for.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (BaseRetrofit.class) {
                if (retrofit == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            LogSDK.d(message);
                        }
                    });
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    // The parameters are read for each request, so the token
                                    // sent is the one stored at that moment.
                                    return new ParameterInterceptor(IConfig.getRequestParams()).intercept(chain);
                                }
                            })
                            .addInterceptor(new BxApiInterceptor())
                            .addInterceptor(logging)
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(EnvironmentSwitcher.getBxAPIV1Environment(BaseApplication.getContext(), false))
                            .client(client)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterBodyFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }
}
