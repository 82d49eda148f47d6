/*
 * Turns an RxJava stream of BaseHttpResult into success, failure and cancel callbacks for a view,
 * and shows a loading indicator from subscription until the first result, error or completion.
 * onNext splits results on isSuccessFul. onError sorts exceptions into network errors, Retrofit
 * HTTP status errors and everything else, and passes each to the abstract onFailure with a code
 * and an isNetError flag. isCancel starts true and only onNext or onError clears it, so onComplete
 * calls onCancel only when the stream finished without delivering anything.
 */
package com.cynolor.app.base.api.net;

import android.accounts.NetworkErrorException;

import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.BaseHttpResult;
import com.cynolor.app.frame.net.exception.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {
    private IView mView;
    /**
     * When false, or when mView is null, the show and hide calls do nothing.
     */
    private boolean isShowDialog = true;
    /**
     * Stays true until a value or an error arrives, which lets onComplete tell an empty completion
     * from a normal one.
     */
    private boolean isCancel = true;

    public BaseObserver(IView mView) {
        this.mView = mView;
    }

    public BaseObserver(IView mView, boolean isShowDialog) {
        this.mView = mView;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();
    }

    @Override
    public void onNext(BaseHttpResult<T> tBaseHttpResult) {
        // Clearing this here means a later onComplete will not report onCancel.
        isCancel = false;
        hideLoadingDialog();
        if (tBaseHttpResult.isSuccessFul()) {
            onSuccess(tBaseHttpResult);
        } else {
            // An unsuccessful result fires both onFailure overloads in turn: first the abstract
            // one with a BsnlException carrying msg (null becomes an empty string), then the
            // message-and-data one, which does nothing unless overridden.
            onFailure(tBaseHttpResult.code, new BsnlException(tBaseHttpResult.msg == null ? "" : tBaseHttpResult.msg), false);
            onFailure(tBaseHttpResult.code, tBaseHttpResult.msg == null ? "" : tBaseHttpResult.msg, tBaseHttpResult.getData(), false);
        }
    }


    @Override
    public void onError(Throwable e) {
        isCancel = false;
        hideLoadingDialog();
        // Connection, timeout and unknown-host failures are reported with Default_Error and
        // isNetError set to true.
        if (e instanceof ConnectException ||
                e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            //网络错误
            onFailure(Default_Error, ServerException.handleException(e), true);
        } else {
            try {
                // HTTP status errors pass the real status (for example 401 or 500) and return, so
                // the generic Default_Error report below does not also fire.
                if (e instanceof retrofit2.HttpException) {//httpcode错误
                    retrofit2.HttpException httpException = ((retrofit2.HttpException) e);
                    onFailure(httpException.code(), httpException, false);
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Any other error, or a failure while reading the HTTP error, falls through to code
            // 99999 with isNetError false.
            onFailure(Default_Error, ServerException.handleException(e), false);
        }
    }

    /**
     * Code used whenever no HTTP or server status is available.
     */
    public final int Default_Error = 99999;

    @Override
    public void onComplete() {
        hideLoadingDialog();
        if (isCancel) {
            onCancel();
        }
    }

    private void showLoadingDialog() {
        if (isShowDialog && mView != null) {
            mView.showLoading();
        }
    }

    public void hideLoadingDialog() {
        if (isShowDialog && mView != null) {
            mView.hideLoading();
        }
    }

    public abstract void onSuccess(BaseHttpResult<T> entity);

    public void onCancel() {

    }

    public abstract boolean onFailure(int code, Exception e, boolean isNetError);

    public void onFailure(int code, String msg, T entity, boolean isServer) {

    }
}
