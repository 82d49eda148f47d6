package com.cynolor.app.frame.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view between attachView and detachView and creates the model once, on first use.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<V> {

    private M mModel;
    private V mView;

    protected abstract M createModel();

    @Override
    public void attachView(V view) {
        mView = view;
        if (mModel == null) {
            mModel = createModel();
        }
    }

    @Override
    public void detachView() {
        mView = null;
        unDispose();
    }

    /**
     * Releases what the presenter still runs once its view is gone; subclasses stop their own work
     * here.
     */
    public void unDispose() {
    }

    public V getView() {
        return mView;
    }

    public M getModel() {
        if (mModel == null) {
            mModel = createModel();
        }
        return mModel;
    }

    /**
     * The view itself when it is an Rx activity or fragment, otherwise null.
     */
    @SuppressWarnings("unchecked")
    protected <T> LifecycleProvider<T> getLifecycleProvider() {
        if (mView instanceof LifecycleProvider) {
            return (LifecycleProvider<T>) mView;
        }
        return null;
    }
}
