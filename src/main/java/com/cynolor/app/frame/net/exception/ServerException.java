/*
 * Maps any throwable from a network call to a ServerException whose message is a Chinese
 * user-facing text chosen by the throwable's type; the throwable becomes its cause. Branches are
 * tested in order and the first match wins.
 */
package com.cynolor.app.frame.net.exception;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * An exception whose message can be shown to the user; the original throwable is its cause.
 */
public class ServerException extends Exception {

    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }

    public static Exception handleException(Throwable e) {
        String msg;
        if (e instanceof UpdateApiException) {
            // An empty or null message, as when object was not an AppVersion, falls back to the
            // fixed upgrade text.
            msg = TextUtils.isEmpty(e.getMessage()) ? "当前版本过低，请升级到最新版本" : e.getMessage();
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            msg = "网络连接超时，请稍后再试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof NetworkErrorException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof SSLException) {
            msg = "证书验证失败";
        } else if (e instanceof HttpException) {
            // Retrofit's HttpException for a non-2xx reply; a 503 puts 503 in the parentheses.
            msg = "服务器异常(" + ((HttpException) e).code() + ")，请稍后再试";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            msg = "数据解析错误";
        } else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            msg = e.getMessage();
        } else {
            msg = "未知错误";
        }
        return new ServerException(msg, e);
    }
}
