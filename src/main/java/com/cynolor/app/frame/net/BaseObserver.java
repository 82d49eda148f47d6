/*
 * RxJava observer that unwraps BaseHttpResult responses into onSuccess or onFailure. It can show a
 * loading indicator on the given view from subscribe until the first onNext, onError or
 * onComplete. Unsuccessful results report the server's code and msg. Connection-type exceptions
 * report Default_Error with isNetError true. HTTP errors report the status code and the error body
 * text.
 */
package com.cynolor.app.frame.net;

import android.accounts.NetworkErrorException;

import com.cynolor.app.frame.mvp.IView;
import com.cynolor.app.frame.net.exception.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {

    /**
     * Code passed to onFailure when no server or HTTP status code is available.
     */
    public final int Default_Error = 99999;//默认错误

    private IView mView;
    private boolean isShowDialog = true;

    public BaseObserver(IView view) {
        mView = view;
    }

    public BaseObserver(IView view, boolean isShow) {
        mView = view;
        this.isShowDialog = isShow;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Hide runs in onNext, onError and onComplete, so after a normal success it runs twice;
        // the view's hideLoading must tolerate repeated calls.
        showLoadingDialog();
    }


    @Override
    public void onNext(BaseHttpResult<T> tBaseResult) {
        hideLoadingDialog();
        if (tBaseResult.isSuccessFul()) {
            onSuccess(tBaseResult);
        } else {//错误信息
            onFailure(tBaseResult.code, tBaseResult.msg, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {//服务端连接失败

            // This is the only branch that passes isNetError true, so subclasses can tell
            // connectivity problems from server or HTTP errors.
            onFailure(Default_Error, ServerException.handleException(e).getMessage(), true);
        } else if (e instanceof HttpException) {//HTTP错误
            try {
                HttpException httpException = (HttpException) e;
                // The raw error body becomes msg. If the response or body is missing or reading
                // fails, control falls to the generic message below, and the return keeps the call
                // from running twice.
                onFailure(httpException.code(), httpException.response().errorBody().string(), false);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            onFailure(Default_Error, ServerException.handleException(e).getMessage(), false);
        } else {
            onFailure(Default_Error, ServerException.handleException(e).getMessage(), false);
        }
    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }

    public abstract void onFailure(int code, String msg, boolean isNetError);

    public abstract void onSuccess(BaseHttpResult<T> resultInfo);

    private void showLoadingDialog() {
        // Both helpers do nothing when isShowDialog is false or the view is null, so a null view
        // is allowed.
        if (isShowDialog && mView != null)
            mView.showLoading();
    }

    private void hideLoadingDialog() {
        if (isShowDialog && mView != null)
            mView.hideLoading();
    }

}
