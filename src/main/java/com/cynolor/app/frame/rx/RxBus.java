/*
 * Process-wide publish/subscribe hub. post reaches only current subscribers, each filtering by
 * class. postSticky also keeps the latest event per exact class for later sticky subscribers.
 */
package com.cynolor.app.frame.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Event bus on one serialized subject. A sticky event is also kept by its class, and every later
 * toObservableSticky subscriber gets it first.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object> mBus;
    private final Map<Class<?>, Object> mStickyEventMap;

    public RxBus() {
        // Serialized so post may be called from several threads at once without breaking the
        // subject's contract.
        mBus = PublishSubject.create().toSerialized();
        mStickyEventMap = new ConcurrentHashMap<>();
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    public void postSticky(Object event) {
        // Keyed by the runtime class, so a subclass instance is not found under its parent's
        // class; a newer event of the same class replaces the older one.
        mStickyEventMap.put(event.getClass(), event);
        post(event);
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        Observable<T> observable = mBus.ofType(eventType);
        Object event = mStickyEventMap.get(eventType);
        if (event != null) {
            // The stored event comes first, then live events. It stays stored, so each new sticky
            // subscriber gets it again until removeStickyEvent.
            return Observable.just(eventType.cast(event)).concatWith(observable);
        }
        return observable;
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        // Returns the removed event, or null if none was stored for that class.
        return eventType.cast(mStickyEventMap.remove(eventType));
    }
}
