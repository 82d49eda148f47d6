package com.cynolor.app.frame.rx;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Transformers that subscribe on io, observe on the main thread and end with the given lifecycle
 * provider; a null provider leaves the stream unbound. They are returned raw, so a caller may
 * name the element type or the data type inside BaseHttpResult alike.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RxSchedulers {

    /**
     * Bound to the provider's lifecycle: the stream ends at the event that closes the one in
     * which it was subscribed.
     */
    public static <T> ObservableTransformer applySchedulers(final LifecycleProvider<T> provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (provider != null) {
                    observable = observable.compose(provider.<T>bindToLifecycle());
                }
                return observable;
            }
        };
    }

    /**
     * Bound until the provider is destroyed.
     */
    public static <T> ObservableTransformer applyDestroySchedulers(final LifecycleProvider<T> provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return bindUntilDestroy(upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()), provider);
            }
        };
    }

    /**
     * Like applyDestroySchedulers, for providers that may be any LifecycleProvider or null.
     */
    public static <T> ObservableTransformer applySchedulers2(final LifecycleProvider<T> provider) {
        return applyDestroySchedulers(provider);
    }

    public static <T> FlowableTransformer applyFlowableSchedulers(final LifecycleProvider<T> provider) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                Flowable<T> flowable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (provider != null) {
                    flowable = flowable.compose(provider.<T>bindToLifecycle());
                }
                return flowable;
            }
        };
    }

    private static <T> Observable<T> bindUntilDestroy(Observable<T> observable, LifecycleProvider provider) {
        Object target = provider;
        if (target instanceof Activity) {
            return observable.compose(((LifecycleProvider<ActivityEvent>) provider).<T>bindUntilEvent(ActivityEvent.DESTROY));
        }
        if (target instanceof Fragment || target instanceof android.app.Fragment) {
            return observable.compose(((LifecycleProvider<FragmentEvent>) provider).<T>bindUntilEvent(FragmentEvent.DESTROY));
        }
        if (provider != null) {
            return observable.compose(provider.<T>bindToLifecycle());
        }
        return observable;
    }
}
