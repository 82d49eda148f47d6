/*
 * Observer for a zipped RxJava request whose results arrive together as one ResultZip; it
 * delegates subscription, loading dialog and error view to a MyBaseObserver. onNext walks arrayObj
 * in order and reports each item through onSuccess(Object) or the per-item onFail. It ends with
 * onSuccess(ResultZip), unless a failed item makes MyBaseObserver.onFailure return true, in which
 * case it calls the aggregate onFail instead. onError maps stream errors to onFail codes.
 * Subclasses implement the two abstract callbacks and may override the per-item ones.
 */
package com.cynolor.app.base.api.net.zip;

import android.accounts.NetworkErrorException;

import com.cynolor.app.base.api.net.BsnlException;
import com.cynolor.app.base.api.net.MyBaseObserver;
import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.net.exception.ServerException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class BaseZipObserver implements Observer<ResultZip> {
    /**
     * Holds subscription and UI state. Its onFailure(String, boolean) is stubbed out, and this
     * class reports failures through its own onFail methods.
     */
    MyBaseObserver myBaseObserver;

    /**
     * Delegates with isShowLoading false, which in turn passes flag true.
     */
    public BaseZipObserver(IView view) {
        this(view, false);
    }

    public BaseZipObserver(IView view, boolean isShowLoading) {
        this(view, isShowLoading, true);
    }

    public BaseZipObserver(IView view, boolean isShowLoading, boolean flag) {
        myBaseObserver = new MyBaseObserver(view, isShowLoading, flag) {
            @Override
            public void onFailure(String msg, boolean isNetError) {
            }
        };
    }

    @Override
    public void onSubscribe(Disposable d) {
        myBaseObserver.onSubscribe(d);
    }

    @Override
    public void onNext(ResultZip resultZip) {
        // The dialog is hidden before any callback runs, including when arrayObj is null.
        myBaseObserver.hideLoadingDialog();
        if (resultZip.arrayObj != null) {
            Object[] baseHttpResults = resultZip.arrayObj;
            boolean isError = false;
            BaseHttpResult baseHttpResultError = null;
            BaseHttpResult baseHttpResult;
            for (int i = 0; i < baseHttpResults.length; i++) {
                if (baseHttpResults[i] instanceof BaseHttpResult) {
                    baseHttpResult = ((BaseHttpResult) baseHttpResults[i]);
                    if (baseHttpResult.isSuccessFul()) {
                        // The static type BaseHttpResult selects onSuccess(Object), not the
                        // abstract onSuccess(ResultZip).
                        onSuccess(baseHttpResult);
                    } else {
                        BsnlException e = new BsnlException(baseHttpResult.msg);
                        // onFailure返回true时中断，统一回调onFail
                        isError = myBaseObserver.onFailure(baseHttpResult.code, e, false);
                        // Keeps the first result for which onFailure returns true and stops the
                        // loop, so items after it get no callbacks.
                        if (isError) {
                            baseHttpResultError = baseHttpResult;
                            break;
                        } else {
                            // A failure that does not stop the loop goes to the per-item onFail
                            // along with the result's data, and the loop continues.
                            onFail(baseHttpResult.code, baseHttpResult.msg, baseHttpResult.getData(), false);
                        }
                    }
                } else {
                    // Items that are not BaseHttpResult are passed to onSuccess(Object) unchanged.
                    onSuccess(baseHttpResults[i]);
                }
            }
            // Also reached when some items failed without stopping the loop, so
            // onSuccess(ResultZip) does not mean every item succeeded.
            if (!isError) {
                onSuccess(resultZip);
            } else {
                onFail(baseHttpResultError.code, baseHttpResultError.msg, false);
            }
        } else {
            // A null argument matches the more specific onSuccess(ResultZip) overload, so
            // subclasses still get the final callback, with null.
            onSuccess(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        myBaseObserver.setErrorView(ServerException.handleException(e));
        myBaseObserver.hideLoadingDialog();
        // 网络错误
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            // Connection, host and timeout errors are reported with code 99999 and isNetError
            // true.
            onFail(99999, ServerException.handleException(e).getMessage(), true);
        } else {
            try {
                // 服务器返回的http错误
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    // The HTTP status becomes the failure code; for example, a 404 response leads
                    // to onFail(404, message, false).
                    int httpCode = httpException.code();
                    String message = httpException.getMessage();
                    onFail(httpCode, message, false);
                    return;
                }
            } catch (Exception exception) {
                ThrowableExtension.printStackTrace(exception);
            }
            // All other errors, and an HttpException whose handling throws, are reported with code
            // 99999 and isNetError false.
            onFail(99999, ServerException.handleException(e).getMessage(), false);
        }
    }

    @Override
    public void onComplete() {
        myBaseObserver.onComplete();
    }

    /**
     * 所有请求处理完成后的回调
     *
     * @param resultZip
     */
    public abstract void onSuccess(ResultZip resultZip);

    public void onSuccess(Object o) {
    }

    /**
     * zip请求失败的回调
     *
     * @param code
     * @param msg
     * @param isNetError 是否为网络错误
     */
    public abstract void onFail(int code, String msg, boolean isNetError);

    /**
     * zip中单个请求失败的回调
     *
     * @param code
     * @param msg
     * @param objs
     * @param isNetError 是否为网络错误
     */
    public void onFail(int code, String msg, Object objs, boolean isNetError) {
    }
}
