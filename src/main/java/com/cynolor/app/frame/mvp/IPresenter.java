/*
 * Presenter contract: attach a view of type V, later detach it.
 */
package com.cynolor.app.frame.mvp;

public interface IPresenter<V> {

    void attachView(V view);

    void detachView();
}
